/*
 * Holds three empty nested types: a view, a model, and a presenter typed on both; all behaviour is
 * inherited from the base classes.
 */
package com.nordalin.sxyp.auth;

import com.nordalin.sxyp.base.BaseModel;
import com.nordalin.sxyp.base.BasePresenter;
import com.nordalin.sxyp.base.BaseView;

public class BillPlanContract {
    public interface BillPlanView extends BaseView{

    }

    public static class BillPlanPresenter extends BasePresenter<BillPlanModel, BillPlanView> {

    }

    public static class BillPlanModel extends BaseModel {

    }
}

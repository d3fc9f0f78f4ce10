/*
 * Groups an empty view interface, a presenter typed on its model and view, and a model; every
 * behaviour comes from the base classes.
 */
package com.nordalin.sxyp.auth;

import com.nordalin.sxyp.base.BaseModel;
import com.nordalin.sxyp.base.BasePresenter;
import com.nordalin.sxyp.base.BaseView;

public class BillCenterContract {
    public interface BillCenterView extends BaseView{

    }

    public static class BillCenterPresenter extends BasePresenter<BillCenterModel, BillCenterView> {

    }

    public static class BillCenterModel extends BaseModel {

    }
}

/*
 * Pairs an empty view interface with an empty model and a presenter typed on both; nothing is
 * added beyond the base classes.
 */
package com.nordalin.sxyp.auth;

import com.nordalin.sxyp.base.BaseModel;
import com.nordalin.sxyp.base.BasePresenter;
import com.nordalin.sxyp.base.BaseView;

public class BillRepayContract {
    public interface BillRepayView extends BaseView{

    }

    public static class BillRepayPresenter extends BasePresenter<BillRepayModel, BillRepayView> {

    }

    public static class BillRepayModel extends BaseModel {

    }
}

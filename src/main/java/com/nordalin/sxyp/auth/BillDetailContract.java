/*
 * Declares a view interface, presenter and model with no members of their own; the presenter's
 * generics tie it to this model and view.
 */
package com.nordalin.sxyp.auth;

import com.nordalin.sxyp.base.BaseModel;
import com.nordalin.sxyp.base.BasePresenter;
import com.nordalin.sxyp.base.BaseView;

public class BillDetailContract {
    public interface BillDetailView extends BaseView{

    }

    public static class BillDetailPresenter extends BasePresenter<BillDetailModel, BillDetailView> {

    }

    public static class BillDetailModel extends BaseModel {

    }
}

/*
 * Fetches one page of repayment records for the logged-in user and hands them to the view. The
 * presenter builds the query from the user's open id, the page number and a fixed size of 10. It
 * sends the query through the inherited model and parses the reply as a list. Two flags then
 * decide the outcome: either a full-screen loading, content, empty or error state, or the end of a
 * refresh or load-more indicator.
 */
package com.nordalin.sxyp.auth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.nordalin.sxyp.AppContext;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseModel;
import com.nordalin.sxyp.base.BasePresenter;
import com.nordalin.sxyp.base.BaseView;
import com.nordalin.sxyp.callback.HttpCallback;
import com.nordalin.sxyp.model.ResponseBean1;
import com.nordalin.sxyp.model.WhiteBillRepayBean;
import com.nordalin.sxyp.network.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteBillRepayContract {
    public interface WhiteBillRepayView extends BaseView{
        void updateListView(List<WhiteBillRepayBean> list);
    }

    public static class WhiteBillRepayPresenter extends BasePresenter<WhiteBillRepayModel, WhiteBillRepayView> {
        /**
         * showLoading true marks a first, full-screen load; otherwise isRefresh true means refresh
         * and false means load-more. For example, (false, false, 3) requests page "3" with size
         * "10" and finishes by calling onFinishLoadMoreView.
         */
        public void getListData(final boolean showLoading, final boolean isRefresh, int pageNo) {
            Map<String, String> map = new HashMap<>();
            // AppContext.loginUser must be set before this runs, since it is dereferenced here.
            map.put("centerUserId", AppContext.loginUser.getOpenId());
            map.put("pageNo", pageNo+"");
            map.put("pageSize", 10+"");

            mModel.requestNetData(ApiClient.billStagListUrl, map, new HttpCallback(this) {

                @Override
                public void onResult(String ret) {
                    // The TypeReference keeps the generic List element type during parsing; bean
                    // may still be null, which the checks below allow for.
                    ResponseBean1<List<WhiteBillRepayBean>> bean = JSON.parseObject(ret, new TypeReference<ResponseBean1<List<WhiteBillRepayBean>>>() {
                    });
                    // Only status 1 counts as success; any other status or a null bean takes the
                    // failure branch.
                    if (bean != null && bean.getStatus() == 1) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            mView.updateListView(bean.getData());

                            // Only a first load switches the screen from loading to content;
                            // refresh and load-more just update the list.
                            if (showLoading) {
                                mView.showContent();
                            }
                        }
                        else {
                            // An empty page during load-more leaves the view as it was; on first
                            // load or refresh the empty state is shown instead.
                            if (showLoading||isRefresh) {
                                mView.setEmpty(R.mipmap.ic_default_empty, "暂无数据", false, null);
                                mView.showEmpty();
                            }
                        }

                    } else {
                        // A failure outside first load changes no view state
                        // here.
                        if (showLoading) {
                            // Uses code -1 with the server's status message, or fixed fallback
                            // text when the reply could not be parsed.
                            mView.setError(-1, bean != null ? bean.getStatusMessage() : "加载失败", false, null);
                            mView.showError();
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Only a first load puts up the full-screen loading state.
                    if (showLoading) {
                        mView.showLoading();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // A first load calls neither finisher, whatever isRefresh is, because its
                    // state was already set in onResult.
                    if (!showLoading && isRefresh) {
                        mView.onFinishReFreshView();
                    } else if (!showLoading && !isRefresh) {
                        mView.onFinishLoadMoreView();
                    }
                }
            });
        }
    }

    public static class WhiteBillRepayModel extends BaseModel {

    }
}

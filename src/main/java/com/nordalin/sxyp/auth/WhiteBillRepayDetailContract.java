/*
 * Fetches one page of detail rows for a single bill and passes them to the view. The query carries
 * the user's open id, the bill id, the page number and a fixed size of 10. It goes out through the
 * inherited model, and the reply is parsed as a list. The showLoading and isRefresh flags choose
 * between full-screen states and ending a refresh or load-more indicator. A null reply on first
 * load counts as empty rather than as an error.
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
import com.nordalin.sxyp.model.WhiteBillRepayDetailBean;
import com.nordalin.sxyp.network.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhiteBillRepayDetailContract {
    public interface WhiteBillRepayDetailView extends BaseView{
        void updateListView(List<WhiteBillRepayDetailBean> list);
    }

    public static class WhiteBillRepayDetailPresenter extends BasePresenter<WhiteBillRepayDetailModel, WhiteBillRepayDetailView> {
        /**
         * Flags work as in the list screen: showLoading for first load, otherwise isRefresh picks
         * refresh over load-more. billId is put into the map as given under the key "billid".
         */
        public void getListData(final boolean showLoading, final boolean isRefresh, int pageNo, String billId) {
            Map<String, String> map = new HashMap<>();
            // Requires AppContext.loginUser to be set, since it is dereferenced without a check.
            map.put("centerUserId", AppContext.loginUser.getOpenId());
            map.put("billid", billId);

            map.put("pageNo", pageNo+"");
            map.put("pageSize", 10+"");

            mModel.requestNetData(ApiClient.billStagListDetailUrl, map, new HttpCallback(this) {

                @Override
                public void onResult(String ret) {
                    // Parsing keeps the generic element type through the TypeReference; a null
                    // result is handled by the branches below.
                    ResponseBean1<List<WhiteBillRepayDetailBean>> bean = JSON.parseObject(ret, new TypeReference<ResponseBean1<List<WhiteBillRepayDetailBean>>>() {
                    });
                    // Success needs a non-null bean with status exactly 1.
                    if (bean != null && bean.getStatus() == 1) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            mView.updateListView(bean.getData());

                            // Refresh and load-more only append or replace rows; the screen
                            // switches from loading to content only on first load.
                            if (showLoading) {
                                mView.showContent();
                            }
                        }
                        else {
                            // An empty page on load-more changes nothing, so earlier pages are
                            // kept; first load and refresh show the empty state.
                            if (showLoading||isRefresh) {
                                mView.setEmpty(R.mipmap.ic_default_empty, "暂无数据", false, null);
                                mView.showEmpty();
                            }
                        }
                    } else {
                        // A failure during refresh or load-more leaves the view as it was. On first
                        // load a null bean shows the empty state.
                        if (bean!=null&&showLoading) {
                            // No fallback text is needed here because bean is known to be non-null
                            // in this branch.
                            mView.setError(-1, bean.getStatusMessage(), false, null);
                            mView.showError();
                        } else if (showLoading) {
                            mView.setEmpty(R.mipmap.ic_default_empty, "暂无数据", false, null);
                            mView.showEmpty();
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // The loading state appears only for a first load.
                    if (showLoading) {
                        mView.showLoading();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Exactly one finisher runs for refresh or load-more, and none for a first
                    // load.
                    if (!showLoading && isRefresh) {
                        mView.onFinishReFreshView();
                    } else if (!showLoading && !isRefresh) {
                        mView.onFinishLoadMoreView();
                    }
                }
            });
        }
    }

    public static class WhiteBillRepayDetailModel extends BaseModel {

    }
}

/*
 * Shows the outcome of a loan submission from two intent extras, "isSuccess" and "des". onCreate
 * binds the views, sets up the title bar and hides the back arrow, then loadResult reads the
 * extras and showResult picks the image, the texts and which set of buttons is visible. Each click
 * path finishes this activity, either on its own, after opening MainActivity, or after opening
 * RepaymentActivity.
 */
package com.nordalin.sxyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseActivity;
import com.nordalin.sxyp.util.TitleBarUtil;

public class LoanResultActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_issuccess)
    ImageView ivIssuccess;
    @BindView(R.id.tv_issuccess)
    TextView tvIssuccess;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccess;
    @BindView(R.id.btn_go_main)
    Button btnGoMain;
    @BindView(R.id.btn_fail_index)
    Button btnFailIndex;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_cat_code)
    Button btnCatCode;


    /**
     * Read with a default of false, so a missing extra is shown as a failure.
     */
    private boolean isSuccess;
    private String desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_resultpage);

        // Must run after setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        TitleBarUtil.setTitle(context,llTitle);
        ivBack.setVisibility(View.GONE);
        loadResult();
    }

    private void loadResult() {
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        desc = getIntent().getStringExtra("des");
        showResult();
    }

    private void showResult() {
        if (!isSuccess) {

            ivIssuccess.setImageResource(R.drawable.fail);

            // A null or empty desc, e.g. "", falls back to the default failure sentence, so the
            // line is never blank.
            tvDes.setText(desc != null && !desc.isEmpty() ? desc : "您的借款未提交成功");
            rlSuccess.setVisibility(View.GONE);
            btnFailIndex.setVisibility(View.VISIBLE);
            tvIssuccess.setText("提交失败");
            tvTitle.setText("提交失败");

        } else if (isSuccess) {

            // On success the passed desc is ignored and a fixed message is shown.
            ivIssuccess.setImageResource(R.drawable.success);

            tvDes.setText("您的借款已提交成功，您可以在“我的-借还订单”中查询");
            rlSuccess.setVisibility(View.VISIBLE);
            btnFailIndex.setVisibility(View.GONE);
            tvIssuccess.setText("提交成功");
            tvTitle.setText("提交成功");
        }
    }

    @Override
    protected String getPageTitle() {
        // Returns null, while the visible title text is set in showResult instead.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.btn_go_main, R.id.btn_fail_index, R.id.btn_cat_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_go_main:
                launchMyAccountFragment();
                break;
            case R.id.btn_fail_index:
                launchMyAccountFragment();
                break;
            case R.id.btn_cat_code:
                // Finishing right after starting RepaymentActivity removes this result page from
                // the back stack.
                RepaymentActivity.start(this);
                finish();
                break;
        }
    }
    public void launchMyAccountFragment(){
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("bottomMenuKey",1);
        startActivity(intent);
        // Finishing here means pressing back from MainActivity does not return to the result page.
        finish();
    }
}

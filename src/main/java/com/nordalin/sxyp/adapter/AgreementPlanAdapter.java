/*
 * Shows each repayment period of a loan as one RecyclerView row, reading the row's data straight
 * from the loan's cash loan plan list by position. onBindViewHolder fills in the period number,
 * due date, amount due and amount actually paid, then picks the status label and background.
 * Periods flagged overdue ("1") always get the overdue label, and every other period gets its
 * label from getAgreementStatus. The row count follows the plan list's size, and a null list gives
 * zero rows.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.LoanDetailBean;

public class AgreementPlanAdapter extends RecyclerView.Adapter<AgreementPlanAdapter.AgreementPlanViewHolder> {

    private Context context;
    private LoanDetailBean loanDetail;
    /**
     * Holds only the most recently bound position. Every bind overwrites it, and inside
     * onBindViewHolder it always equals the position parameter.
     */
    private int position;

    public AgreementPlanAdapter(Context context, LoanDetailBean loanDetail) {
        this.context = context;
        this.loanDetail = loanDetail;
    }

    @Override
    public AgreementPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_ attributes on the item layout's root are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_agreement_plan2, null, false);
        return new AgreementPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgreementPlanViewHolder holder, int position) {
        this.position = position;

        //如果逾期 则显示“已逾期”并禁用状态控件
        if (isOverdue(this.position)) {

            holder.tvAgreementStatus.setText("已逾期");
            // Overdue rows reuse the same solid background that settled ("2") periods get.
            holder.tvAgreementStatus.setBackground(context.getResources().getDrawable(R.drawable.btn_solid_cornor_shap));
            holder.tvAgreementStatus.setEnabled(false);

            // For example, period 3 renders as "第3期", and both amount lines end in "元".
            holder.tvNum.setText("第" + loanDetail.getCashLoanPlan().get(position).getPeriod() + "期");
            holder.tvAgreementTime.setText(loanDetail.getCashLoanPlan().get(this.position).getRepayDate());
            holder.tvPrincipal.setText("应还款 " + loanDetail.getCashLoanPlan().get(this.position).getTotalMoney() + "元");
            holder.tvActualprincipal.setText(loanDetail.getCashLoanPlan().get(this.position).getActualTotalMoney() + "元");

        } else {

            holder.tvNum.setText("第" + loanDetail.getCashLoanPlan().get(position).getPeriod() + "期");

            holder.tvAgreementTime.setText(loanDetail.getCashLoanPlan().get(this.position).getRepayDate());
            holder.tvPrincipal.setText("应还款 " + loanDetail.getCashLoanPlan().get(this.position).getTotalMoney() + "元");
            holder.tvActualprincipal.setText(loanDetail.getCashLoanPlan().get(this.position).getActualTotalMoney() + "元");

            // Status "0" and any unrecognised status get the default background. Only "2" gets the
            // solid one. The status view is enabled for every non-overdue period.
            holder.tvAgreementStatus.setEnabled(true);
            if ("0".equals(loanDetail.getCashLoanPlan().get(position).getRepayStatus())) {
                holder.tvAgreementStatus.setBackground(context.getResources().getDrawable(R.drawable.btn_solid_cornor_dafultshap));
            } else if ("2".equals(loanDetail.getCashLoanPlan().get(position).getRepayStatus())) {
                holder.tvAgreementStatus.setBackground(context.getResources().getDrawable(R.drawable.btn_solid_cornor_shap));
            } else {
                holder.tvAgreementStatus.setBackground(context.getResources().getDrawable(R.drawable.btn_solid_cornor_dafultshap));
            }

            // Status "1" keeps the default background set above but gets the label "部分结清". An
            // unrecognised status gets an empty label.
            holder.tvAgreementStatus.setText(getAgreementStatus(this.position));
        }
    }

    /**
     * 获取当前期还款状态文字
     *
     * @return 还款状态文字，状态未知时为空字符串
     */
    public String getAgreementStatus(int position) {
        // equals is called on the literal, so a null status falls through to the empty string
        // instead of throwing. For example, a status of "2" returns "已结清".
        if ("0".equals(loanDetail.getCashLoanPlan().get(position).getRepayStatus())) {
            return "未结清";
        } else if ("1".equals(loanDetail.getCashLoanPlan().get(position).getRepayStatus())) {
            return "部分结清";
        } else if ("2".equals(loanDetail.getCashLoanPlan().get(position).getRepayStatus())) {
            return "已结清";
        }
        return "";
    }

    /**
     * 当前期是否逾期
     */
    public boolean isOverdue(int position) {
        // Same literal-first check as above. A null flag or any value other than "1" counts as not
        // overdue, so the "0" branch returns the same result as the fallthrough.
        if ("1".equals(loanDetail.getCashLoanPlan().get(position).getOverdue())) {
            return true;
        } else if ("0".equals(loanDetail.getCashLoanPlan().get(position).getOverdue())) {
            return false;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null plan list gives zero rows, so no bind call reads from it. loanDetail itself must
        // be non-null.
        return loanDetail.getCashLoanPlan() != null ? loanDetail.getCashLoanPlan().size() : 0;
    }

    /**
     * Its five fields are filled from the row layout by the annotated ids when the holder is
     * constructed.
     */
    class AgreementPlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_agreement_time)
        TextView tvAgreementTime;
        @BindView(R.id.tv_principal)
        TextView tvPrincipal;
        @BindView(R.id.tv_agreement_status)
        TextView tvAgreementStatus;
        @BindView(R.id.tv_actualprincipal)
        TextView tvActualprincipal;

        public AgreementPlanViewHolder(View itemView) {
            super(itemView);
            // Binding happens once per inflated row. Recycled holders keep their views and are
            // only refilled in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}

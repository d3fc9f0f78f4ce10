/*
 * Shows loan records in one of two forms, chosen once by the type string given to the constructor.
 * "1" gives borrow records with order number, date, amount, a kind icon and a colored status; any
 * other value gives repayment records with order number, date and amount under a fixed icon. The
 * list arrives through updata, can be extended by addData, and both refresh every row.
 * onCreateViewHolder and onBindViewHolder branch on the same type, so the holder cast in binding
 * always matches the holder that was created. Only borrow rows handle clicks, reporting the
 * record's appid and id to the listener set by setOnItemClickLister.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.CashLoanBean;

import java.util.List;

public class BorrowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until updata is called; getItemCount treats null as zero rows.
     */
    private List<CashLoanBean.DataBean> items;
    /**
     * Fixed for the adapter's life; it alone picks the layout, since the viewType argument is
     * ignored.
     */
    private String type;
    private BorrowClickListener clickListener;

    public BorrowAdapter(Context context,String type){
        this.context = context;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if ("1".equals(type)){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_borrow,parent,false);
            viewHolder = new BorrowViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_borrow2,parent,false);
            viewHolder = new RepayRecordViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return (items!=null?items.size():0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if ("1".equals(type)){
            //借款记录
            String appid = items.get(position).getAppid();
            // A missing appid or the value "-1" hides the whole order-number row instead of
            // showing an empty field.
            if (!TextUtils.isEmpty(appid) && !"-1".equals(appid)){
                ((BorrowViewHolder) holder).appIdLayout.setVisibility(View.VISIBLE);
                ((BorrowViewHolder) holder).orderNumberText.setText(appid);
            }else {
                ((BorrowViewHolder) holder).appIdLayout.setVisibility(View.GONE);
            }
            String appayDate = items.get(position).getAppayDate();
            if (!TextUtils.isEmpty(appayDate)){
                ((BorrowViewHolder) holder).dateText.setText(appayDate);
            }else {
                ((BorrowViewHolder) holder).dateText.setText("");
            }

            // The icon is cleared before the status check so that a recycled row whose new record
            // has no matching status does not keep the previous record's icon.
            String loanStatus = items.get(position).getLoanStatus();
            ((BorrowViewHolder) holder).typeImage.setImageDrawable(null);
            if (!TextUtils.isEmpty(loanStatus)){
                // Only "1" and "2" set an icon; other values show no icon.
                if ("1".equals(loanStatus)){
                    ((BorrowViewHolder) holder).typeImage.setImageResource(R.drawable.ic_xiaofei);
                }else if ("2".equals(loanStatus)){
                    ((BorrowViewHolder) holder).typeImage.setImageResource(R.drawable.ic_jiekuan);
                }
            }
            String appayAmt = items.get(position).getAppayAmt();
            if (!TextUtils.isEmpty(appayAmt)){
                ((BorrowViewHolder) holder).moneyText.setText(appayAmt);
            }else {
                ((BorrowViewHolder) holder).moneyText.setText("");
            }
            // Status codes map to four text colors: 2, 3, 6, 7, 8 and 13 use color_FA3232; 0, 1
            // and 14 use color_ff833b; 4 uses c_blue; 5 uses c_999999. Other codes use the
            // layout's default color.
            String borrowStatus = items.get(position).getBorrowStatus();
            // A switch on a null String throws, so a null status is mapped to "", which falls to
            // default and gets the layout's color.
            switch (borrowStatus == null ? "" : borrowStatus){
                case "2":
                case "3":
                case "6":
                case "7":
                case "8":
                case "13":
                    ((BorrowViewHolder) holder).statusText.setTextColor(ContextCompat.getColor(context, R.color.color_FA3232));
                    break;
                case "0":
                case "1":
                case "14":
                    ((BorrowViewHolder) holder).statusText.setTextColor(ContextCompat.getColor(context,R.color.color_ff833b));
                    break;
                case "4":
                    ((BorrowViewHolder) holder).statusText.setTextColor(ContextCompat.getColor(context,R.color.c_blue));
                    break;
                case "5":
                    ((BorrowViewHolder) holder).statusText.setTextColor(ContextCompat.getColor(context,R.color.c_999999));
                    break;
                // Restores the colors captured when the holder was built, so a recycled row does
                // not keep a color set for an earlier record.
                default:
                    ((BorrowViewHolder) holder).statusText.setTextColor(((BorrowViewHolder) holder).defaultStatusColors);
                    break;
            }

            String borrowStatusDes = items.get(position).getBorrowStatusDes();
            ((BorrowViewHolder) holder).statusText.setText(borrowStatusDes);
            ((BorrowViewHolder) holder).contentLayout.setOnClickListener(view -> {
                // The position captured at bind time is looked up in the list when the click
                // happens; clickListener is used without a null check, so setOnItemClickLister
                // must be called before any borrow row is clicked.
                CashLoanBean.DataBean dataBean = items.get(position);
                String appid1 = dataBean.getAppid();
                String id = dataBean.getId();
                clickListener.OnItemClickListener(appid1,id);
            });

        }else {
            //还款记录
            ((RepayRecordViewHolder) holder).typeImage.setImageResource(R.drawable.ic_huankuan);
            // Repayment rows always show the same icon and have no status or click handling; an
            // empty appid leaves the field blank rather than hiding it.
            String appid = items.get(position).getAppid();
            if (!TextUtils.isEmpty(appid)){
                ((RepayRecordViewHolder) holder).orderNumberText.setText(appid);
            }else {
                ((RepayRecordViewHolder) holder).orderNumberText.setText("");
            }
            String appayDate = items.get(position).getAppayDate();
            if (!TextUtils.isEmpty(appayDate)){
                ((RepayRecordViewHolder) holder).dateText.setText(appayDate);
            }else {
                ((RepayRecordViewHolder) holder).dateText.setText("");
            }
            String appayAmt = items.get(position).getAppayAmt();
            if (!TextUtils.isEmpty(appayAmt)){
                ((RepayRecordViewHolder) holder).moneyText.setText(appayAmt);
            }else {
                ((RepayRecordViewHolder) holder).moneyText.setText("");
            }
        }

    }

    class BorrowViewHolder extends RecyclerView.ViewHolder{

        private final LinearLayout contentLayout;
        private final TextView orderNumberText;
        private final TextView moneyText;
        private final TextView statusText;
        private final TextView dateText;
        private final ImageView typeImage;
        private final LinearLayout appIdLayout;
        /**
         * Text colors of the status view as inflated, kept so the default branch of the status
         * switch can restore them.
         */
        private final ColorStateList defaultStatusColors;

        public BorrowViewHolder(View view) {
            super(view);
            contentLayout = (LinearLayout)view.findViewById(R.id.llRepayContent);
            orderNumberText = (TextView)view.findViewById(R.id.tvOrderNumber);
            moneyText = (TextView)view.findViewById(R.id.tvMoney);
            statusText = (TextView)view.findViewById(R.id.tvStatus);
            dateText = (TextView)view.findViewById(R.id.tvDate);
            typeImage = (ImageView)view.findViewById(R.id.ivType);
            appIdLayout = (LinearLayout)view.findViewById(R.id.llAppId);
            defaultStatusColors = statusText.getTextColors();
        }
    }

    class RepayRecordViewHolder extends RecyclerView.ViewHolder{

        private final LinearLayout contentLayout;
        private final TextView orderNumberText;
        private final TextView moneyText;
        private final TextView dateText;
        private final ImageView typeImage;

        public RepayRecordViewHolder(View view) {
            super(view);
            contentLayout = (LinearLayout) view.findViewById(R.id.llRepayContent);
            orderNumberText = (TextView)view.findViewById(R.id.tvOrderNumber);
            moneyText = (TextView)view.findViewById(R.id.tvMoney);
            dateText = (TextView)view.findViewById(R.id.tvDate);
            typeImage = (ImageView)view.findViewById(R.id.ivType);
        }
    }

    public void updata(List<CashLoanBean.DataBean> items){
        // The list is kept by reference, so later addData calls append to the caller's own list
        // object; passing null shows zero rows.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addData(List<CashLoanBean.DataBean> data){
        // Needs a prior updata call with a non-null list, because items is otherwise null.
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 获取最后一条数据的ID
     */
    public String getLastOneData(){
        // Returns the id of the last record, or "" when there is no list or it is empty.
        if (items!=null && items.size() > 0){
            return items.get(items.size() - 1).getId();
        }else {
            return "";
        }
    }

    public void setOnItemClickLister(BorrowClickListener listener){
        this.clickListener = listener;
    }

    public interface BorrowClickListener{
        /**
         * Receives the record's appid and id exactly as stored, so either may be null or empty.
         */
        void OnItemClickListener(String appid,String id);
    }
}

/*
 * Lists the name of each option as a tappable label, reusing the repayment-type row layout, and on
 * a tap passes the option's name and its numeric index to a listener. updata supplies the options
 * and refreshes every row.
 */
package com.nordalin.sxyp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.CashLoanApplyInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UseTypeAdapter extends RecyclerView.Adapter<UseTypeAdapter.UseTypeViewHolder> {
    /**
     * Null until updata is first called; getItemCount then reports zero rows.
     */
    private List<CashLoanApplyInfoBean.UseDataBean> useDataList;
    private UseTypeClickListener clickListener;

    @Override
    public UseTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repayment_type,parent,false);
        return new UseTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UseTypeViewHolder holder, int position) {
        holder.typeText.setText(useDataList.get(position).getName());
        holder.typeText.setOnClickListener(null);
        holder.typeText.setOnClickListener(view -> {
            // getIndex must hold an integer string, since Integer.parseInt throws otherwise; the
            // int passed as "position" is that index, not the row position, and clickListener must
            // be set before any tap.
            clickListener.onItemClickListener(useDataList.get(position).getName(),
                    Integer.parseInt(useDataList.get(position).getIndex()));
        });
    }

    class UseTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView typeText;

        public UseTypeViewHolder(View view) {
            super(view);
            typeText = (TextView)view.findViewById(R.id.tvType);
        }
    }

    public void updata(List<CashLoanApplyInfoBean.UseDataBean> dataList){
        // A null list becomes an empty one, so binding and getItemCount see zero rows.
        if (dataList!=null){
            this.useDataList = dataList;
        }else{
            this.useDataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (useDataList!=null?useDataList.size():0);
    }

    public void setOnItemClickListener(UseTypeClickListener listener){
        this.clickListener = listener;
    }

    public interface UseTypeClickListener{
        void onItemClickListener(String name, int position);
    }
}

/*
 * Lists numeric choices as tappable labels, formatted by the constructor's mode either as a term
 * count or as a day of each month, and passes the chosen value to a listener. updata supplies the
 * strings and refreshes every row; until then getItemCount reports zero rows.
 */
package com.nordalin.sxyp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordalin.sxyp.R;

import java.util.ArrayList;
import java.util.List;

public class RepaymentTypeAdapter extends RecyclerView.Adapter<RepaymentTypeAdapter.RepaymentTypeViewHolder> {
    private List<String> types;
    private int mode;
    private RepaymentTypeClickListener clickListener;

    public RepaymentTypeAdapter(int mode){
        this.mode = mode;
    }

    @Override
    public RepaymentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repayment_type,parent,false);
        return new RepaymentTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepaymentTypeViewHolder holder, int position) {
        if (mode == 1){
            // With mode 1 the value "6" reads "6期"; any other mode turns it into "每月6日".
            holder.typeText.setText(types.get(position)+"期");
        }else{
            holder.typeText.setText("每月"+types.get(position)+"日");
        }
        holder.typeText.setOnClickListener(null);
        holder.typeText.setOnClickListener(view -> {
            // Each string must parse as an int or the tap throws; the second argument is that
            // number, not the row position, and clickListener must be set before any tap.
            clickListener.onItemClickListener(types.get(position),Integer.parseInt(types.get(position)));
        });
    }

    class RepaymentTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView typeText;

        public RepaymentTypeViewHolder(View view) {
            super(view);
            typeText = (TextView)view.findViewById(R.id.tvType);
        }
    }

    public void updata(List<String> types){
        // A null list becomes an empty one, so getItemCount and binding see zero rows.
        if (types!=null){
            this.types = types;
        }else{
            this.types = new ArrayList<String>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (types!=null?types.size():0);
    }

    public void setOnItemClickListener(RepaymentTypeClickListener listener){
        this.clickListener = listener;
    }

    public interface RepaymentTypeClickListener{
        void onItemClickListener(String type,int position);
    }
}

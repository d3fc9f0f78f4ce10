/*
 * Shows search suggestion words as a list and reports a tapped word with its row index to a
 * listener; update swaps in a new word list and refreshes every row.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordalin.sxyp.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCompletionAdapter extends RecyclerView.Adapter<SearchCompletionAdapter.SearchCompletionViewHolder> {
    private Context context;
    /**
     * Starts empty so the adapter works before update is called; getItemCount has no null check,
     * so update must not be given null.
     */
    private List<String> words = new ArrayList<>();
    private SearchCompletionListener clickListener;

    public SearchCompletionAdapter(Context context){
        this.context = context;
    }

    @Override
    public SearchCompletionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_completion,parent,false);
        return new SearchCompletionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchCompletionViewHolder holder, int position) {
        holder.textView.setText(words.get(position));
        holder.textView.setOnClickListener(view -> {
            // Taps made before a listener is set are ignored.
            if (clickListener != null){
                // The word is looked up when the tap happens, using the position captured at bind
                // time.
                String word = words.get(position);
                clickListener.onItemActionLinster(position,word);
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    class SearchCompletionViewHolder extends RecyclerView.ViewHolder{
        private final TextView textView;

        public SearchCompletionViewHolder(View view) {
            super(view);
            textView = (TextView)view.findViewById(R.id.tvCompre);
        }
    }

    public void update(List<String> words){
        // The caller's list is kept by reference rather than copied.
        this.words = words;
        notifyDataSetChanged();
    }

    public void setOnItemActionLinster(SearchCompletionListener listener){
        this.clickListener = listener;
    }

    public interface SearchCompletionListener{
        void onItemActionLinster(int position,String word);
    }
}

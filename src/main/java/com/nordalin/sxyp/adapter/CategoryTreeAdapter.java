/*
 * Fills a grid of tag tiles, each with a name and an image that Picasso loads, showing a
 * placeholder in the meantime. Data arrives through refreshData as a label bean, and the tag list
 * is read from that bean. Tapping a tile opens the category product screen with a search key from
 * the tag and a code from the label.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.activity.CategroyProductActivity;
import com.nordalin.sxyp.model.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryTreeAdapter extends RecyclerView.Adapter<CategoryTreeAdapter.TreeViewHolder> {

    private Context context;
    /**
     * Starts as an empty list so getItemCount works before the first refreshData.
     */
    private List<CategoryBean.DataBean.LabelListBean.TaglistDataBean> items = new ArrayList<>();
    private CategoryBean.DataBean.LabelListBean labelBean;

    public CategoryTreeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_category_subclass_tree, parent, false);
        return new TreeViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(TreeViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());
        String url = items.get(position).getImage();
        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.ic_error)
                .into(holder.imageView);

        holder.container.setOnClickListener(v -> {
            // Tiles exist only after refreshData has received a non-null bean with tags, so
            // labelBean is set whenever this runs.
            String code = labelBean.getUpTagType();
            CategoryBean.DataBean.LabelListBean.TaglistDataBean taglistDataBean = items.get(position);
            String keyWord = taglistDataBean.getKeyWord();
            final String productKey;
            // The tag's keyword is preferred; when it is null or empty, the model type is used
            // instead. "1" is always passed as the last argument.
            if (TextUtils.isEmpty(keyWord)) {
                productKey = taglistDataBean.getModelType();
            } else {
                productKey = keyWord;
            }
            CategroyProductActivity.start(context, productKey, code, "1");
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TreeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameText;
        private LinearLayout container;

        public TreeViewHolder(View rootView) {
            super(rootView);
            this.imageView = (ImageView) rootView.findViewById(R.id.ivSubclass);
            this.nameText = (TextView) rootView.findViewById(R.id.tvSubclass);
            this.container = (LinearLayout) rootView.findViewById(R.id.llSubclassTree);
        }
    }

    public void refreshData(CategoryBean.DataBean.LabelListBean labelListBean) {
        this.labelBean = labelListBean;
        // A null bean and a bean with no tag list both leave items as an empty list, so the grid
        // shows nothing instead of failing.
        if (labelListBean != null) {
            this.items = labelListBean.getTaglistData();
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
        } else {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}

/*
 * Drives the shopping-cart list: for each product it binds title, image, price, a selection
 * checkbox and a quantity picker. Selection state is kept twice, as a position-to-Boolean map that
 * bind reads for the checkbox and as a list of selected products handed to the listener. update,
 * deleteItem, selectAll, getSelectMap and reverseSelect each change these together. Because the
 * map is keyed by position, any change to products must rebuild it, as update and deleteItem do.
 * The quantity picker, title and image forward user actions to the CartItemListener.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.model.ShopCartBean;
import com.nordalin.sxyp.widget.CenteredImageSpan;
import com.nordalin.sxyp.widget.NumberPickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter2 extends RecyclerView.Adapter<ShopCartAdapter2.CartViewHolder> {

    private List<ShopCartBean.ProductListBean> products;//商品列表
    private List<ShopCartBean.ProductListBean> selectedProducts;//被选中的商品列表
    /**
     * Keys are expected to be exactly 0..products.size()-1, because bind and selectAll look
     * positions up by index.
     */
    private Map<Integer, Boolean> selectMap;//多选选中列表
    private Context context;
    private CartItemListener listener;
    private Fragment fragment;

    public ShopCartAdapter2(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        products = new ArrayList<>();
        selectedProducts = new ArrayList<>();
        selectMap = new HashMap<>();
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_cart, parent, false);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        String title = products.get(position).getQualityProduct().getProductName();
        String isCrossBorder = products.get(position).getIsCrossBorder();
        // A missing or empty cross-border flag and any value other than "1" all show the plain
        // title. A value of "1" puts the badge span over the leading space placeholder.
        if (TextUtils.isEmpty(isCrossBorder)) {
            holder.titleView.setText(title);
        } else if ("1".equals(isCrossBorder)) {
            String titleStr = " " + title;
            SpannableString spannableString = new SpannableString(titleStr);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_crossborder);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, 1);
            holder.titleView.setText(spannableString);
        } else {
            holder.titleView.setText(title);
        }
        // The placeholder image shows while the image loads.
        Picasso.with(context).load(products.get(position).getQualityProduct().getMainImagePath()).placeholder(R.drawable.ic_error).into(holder.simpleImageView);
        holder.priceView.setText(context.getString(R.string.str_button_shop_2) + products.get(position).getQualityProduct().getPrice());
        // Unboxes the stored Boolean, so every bound position needs an entry. update() puts false
        // and deleteItem() puts an entry for each product.
        if (selectMap.get(position)) {
            holder.selectView.setImageResource(R.drawable.ic_address_choose_checked);
        } else {
            holder.selectView.setImageResource(R.drawable.ic_shop_select);
        }
        holder.selectView.setOnClickListener(null);
        holder.selectView.setOnClickListener(v -> {
            // With no listener set, tapping the checkbox does not change the selection at all.
            if (listener != null) {
                getSelectMap(position);
                listener.selectOnItemClickLinster(selectedProducts);
                // Redraws only this row, so its checkbox reflects the toggled value in the map.
                notifyItemChanged(position);
            }
        });
        // The input listener is detached while the stored quantity is applied, then a listener for
        // this position is attached.
        holder.numberPicker.setmOnClickInputListener(null);
        // The quantity is stored as a string, so a non-numeric value throws NumberFormatException
        // during bind.
        holder.numberPicker.setCurrentNum(Integer.parseInt(products.get(position).getQuantity()));
        holder.numberPicker.setmOnClickInputListener(new NumberPickerView.OnClickInputListener() {
            @Override
            public void onWarningForInventory(int i) {

            }

            @Override
            public void onWarningMinInput(int i) {
                Toast.makeText(context, "商品已达最小数量，不能继续减少", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onWarningMaxInput(int i) {
                Toast.makeText(context, "不能再添加更多了哦！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInputNum(int i) {
                ShopCartBean.ProductListBean listBean = products.get(position);
                if (listener != null) {
                    // The picker itself is passed along so the listener can act on the control
                    // that raised the change. The flag is always true from this path.
                    listener.selectNumOnitemClickLinster(listBean, i, position, true, holder.numberPicker);
                }
            }
        });
        holder.titleView.setOnClickListener(null);
        holder.titleView.setOnClickListener(v -> {
            if (listener != null) {
                ShopCartBean.ProductListBean listBean = products.get(position);
                listener.onItemClickLinster(listBean);
            }
        });
        holder.numberPicker.setAdapter(this);
        holder.simpleImageView.setOnClickListener(null);
        holder.simpleImageView.setOnClickListener(v -> {
            if (listener != null) {
                ShopCartBean.ProductListBean listBean = products.get(position);
                listener.onItemClickLinster(listBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void nofsetData(int position, ShopCartBean.ProductListBean listBean) {
        // The bean is sent as a change payload, but no payload-aware bind is overridden here, so
        // the row goes through the full onBindViewHolder again.
        notifyItemChanged(position, listBean);
    }

    class CartViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView, priceView;
        private final ImageView simpleImageView, selectView;
        private final NumberPickerView numberPicker;
        private final LinearLayout contentLayout;

        public CartViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            simpleImageView = (ImageView) itemView.findViewById(R.id.ivSimaple);
            selectView = (ImageView) itemView.findViewById(R.id.ivSelect);
            priceView = (TextView) itemView.findViewById(R.id.tvTotalPrice);
            numberPicker = (NumberPickerView) itemView.findViewById(R.id.nvSelectNum);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.llShopContent);
            // Limits the picker to quantities 1 to 10; going past either end triggers the warning
            // toasts set up in bind.
            numberPicker.setMaxValue(10);
            numberPicker.setMinDefaultNum(1);
        }
    }

    /**
     * Selecting all copies every product into selectedProducts, and deselecting empties it. The
     * map is then updated to match for every position.
     */
    public void selectAll(boolean isSelow) {
        //1.处理数据
        selectedProducts.clear();
        if (isSelow) {
            selectedProducts.addAll(products);
        } else {
            selectedProducts.clear();
        }
        //2.处理集合Map
        for (int i = 0; i < selectMap.size(); i++) {
            // The stored Boolean is unboxed for the comparison, so keys 0..size-1 must all be
            // present.
            if (selectMap.get(i) != isSelow) {
                selectMap.put(i, isSelow);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the selection of one row and keeps the list in step. For example, if position 2 maps
     * to false, products[2] is appended and the map becomes true. A second tap removes it by
     * equals and sets the map back to false. It returns the live map, not a copy.
     */
    public Map<Integer, Boolean> getSelectMap(int position) {
        //根据位置取出Map中的选中状态
        boolean selected = selectMap.get(position);
        //把选中状态取反存入selectMap集合，使刷新后取反
        if (selected) {
            //如果是已选中的需要从列表中删掉
            selectedProducts.remove(products.get(position));
        } else {
            //如果是未选中，且被点了，需要添加
            selectedProducts.add(products.get(position));
        }
        selectMap.put(position, !selected);
        return selectMap;
    }

    /**
     * 设置反选中
     */
    public void reverseSelect(int position, boolean isSelow) {
        // Acts only when the product is not already in selectedProducts. In that case it appends
        // the product and records isSelow for that position.
        ShopCartBean.ProductListBean listBean = products.get(position);
        //先判断是否存在，若存在则不作处理
        if(!selectedProducts.contains(listBean)) {
            //1.处理数据
            selectedProducts.add(listBean);
            //2.处理集合Map
            selectMap.put(position, isSelow);
        }
    }

    public List<ShopCartBean.ProductListBean> getSelectCartData() {
        // Returns the live list, so the caller sees later changes and any change it makes affects
        // the adapter's selection.
        return selectedProducts;
    }

    /**
     * 格式化价格保留两位小数
     *
     * @param price 价格
     * @return 格式化后的价格
     */
    private String formatPrice(float price) {
        // Rounds to two decimals with at least one integer digit, so 3.5f becomes "3.50" and
        // 0.456f becomes "0.46".
        return new DecimalFormat("#0.00").format(price);
    }

    /**
     * 刷新数据
     */
    public void update(List<ShopCartBean.ProductListBean> listBeen) {
        // A null or empty list leaves the current products and selections in place, though the
        // view is still refreshed. A non-empty list replaces everything and starts with nothing
        // selected.
        if (listBeen != null && listBeen.size() > 0) {
            products = listBeen;
            selectMap.clear();
            selectedProducts.clear();
            for (int i = 0; i < listBeen.size(); i++) {
                selectMap.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除数据并刷新
     */
    public void deleteItem(List<ShopCartBean.ProductListBean> selectList) {
        // Removal matches by equals. When products remain, every position is rebuilt from
        // selectedProducts; when none remain, nothing is bound because getItemCount is 0.
        products.removeAll(selectList);
        selectedProducts.removeAll(selectList);
        if (products.size() > 0) {
            selectMap.clear();
            for (int i = 0; i < products.size(); i++) {
                selectMap.put(i, selectedProducts.contains(products.get(i)));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 多选回调设置监听器
     */
    public interface CartItemListener {
        void selectOnItemClickLinster(List<ShopCartBean.ProductListBean> selectedProducts);

        void selectNumOnitemClickLinster(ShopCartBean.ProductListBean listBean, int selectNum, int position, boolean isEdit, NumberPickerView numberPickerView);

        void onItemClickLinster(ShopCartBean.ProductListBean listBean);
    }

    /**
     * 设置ItemOnClickListener
     */
    public void setSelectOnItemClickLinster(CartItemListener listener) {
        this.listener = listener;
    }

    /**
     * 获取购物车全部商品数量
     */
    public int getAllNumber() {
        int number = 0;
        for (ShopCartBean.ProductListBean listBean : products) {
            // Sums the quantity strings as ints, so quantities "2" and "3" give 5. A non-numeric
            // quantity throws NumberFormatException.
            number += Integer.parseInt(listBean.getQuantity());
        }
        return number;
    }

    /**
     * A BitmapDrawable that first draws itself and then draws an extra bitmap centered
     * horizontally at the top. For example, a canvas 100 wide and a bitmap 40 wide put the bitmap
     * at x = 30.
     */
    private class CrossBorderDrawable extends BitmapDrawable {
        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                int w = canvas.getWidth() - bitmap.getWidth();
                canvas.drawBitmap(bitmap, w / 2, 0, getPaint());
            }
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

}

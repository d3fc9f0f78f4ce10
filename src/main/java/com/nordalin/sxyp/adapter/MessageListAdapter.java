/*
 * Renders a feed of messages in two layouts and turns taps on actionable messages into an
 * (appPage, appParams) callback. getItemViewType maps each message's appPage to the order layout
 * or the plain one, and onCreateViewHolder inflates the matching holder. onBindViewHolder
 * recomputes the type to cast the holder, then fills time, image, title and content. A row is
 * clickable, and shows its arrow and separator, when it has app parameters or its page is the bill
 * or an after-sale page. update replaces the list, while addData appends a page and animates only
 * the new rows.
 */
package com.nordalin.sxyp.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nordalin.sxyp.R;
import com.nordalin.sxyp.adapter.viewholder.MailFrameViewHolder;
import com.nordalin.sxyp.adapter.viewholder.MailViewHolder;
import com.nordalin.sxyp.model.MessageListBean;
import com.nordalin.sxyp.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_ORDER = 2;
    /**
     * Possible values of a message's appPage. They decide the layout and whether the row is
     * clickable, and they are passed unchanged to the click listener.
     */
    public static final String PAGE_WEB_ONLY = "WEBONLY";
    public static final String PAGE_CLASSIFY = "CLASSIFY";
    public static final String PAGE_ORDER_NUMBER = "ORDERNUMBER";
    public static final String PAGE_AFTER_SALE_PROGRESS = "AFTERSALEPROGRESS";
    public static final String PAGE_AFTER_SALE_LIST = "AFTERSALELIST";
    public static final String PAGE_BILL = "BILLPAGE";
    private List<MessageListBean.DataBean> messages;
    private MessageItemClickListener itemClickListener;

    public MessageListAdapter() {
        messages = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is exact and case-sensitive, and a null, empty or unknown page falls back to
        // the plain layout. So "ORDERNUMBER" gets the order layout, while "bill" in lower case
        // gets the plain one.
        int type = TYPE_NORMAL;
        String appPage = messages.get(position).getAppPage();
        if (!TextUtils.isEmpty(appPage)) {
            switch (appPage) {
                case PAGE_ORDER_NUMBER:
                case PAGE_AFTER_SALE_PROGRESS:
                case PAGE_AFTER_SALE_LIST:
                    type = TYPE_ORDER;
                    break;
                case PAGE_WEB_ONLY:
                case PAGE_CLASSIFY:
                case PAGE_BILL:
                    type = TYPE_NORMAL;
                    break;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ORDER:
                holder = new MailFrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_4, parent, false));
                break;
            case TYPE_NORMAL:
                holder = new MailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_1, parent, false));
                break;
            // Never reached with the two codes getItemViewType returns, but it keeps holder
            // assigned for any other value.
            default:
                holder = new MailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_1, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the same type getItemViewType gave when the holder was created, which is what
        // makes the casts below match the holder class.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_NORMAL:
                ((MailViewHolder) holder).time.setText(messages.get(position).getCreateTime());
                // The H5Url field is what is loaded as the picture here, with the banner drawable
                // passed to ImageLoader. Without a URL the image view is hidden, so a recycled row
                // does not show an old picture.
                if (!TextUtils.isEmpty(messages.get(position).getH5Url())) {
                    ((MailViewHolder) holder).image.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(holder.itemView.getContext(), ((MailViewHolder) holder).image, messages.get(position).getH5Url(), R.drawable.banner);
                } else {
                    ((MailViewHolder) holder).image.setVisibility(View.GONE);
                }
                // An empty title or content hides its view instead of leaving it blank, which
                // collapses the row.
                if (!TextUtils.isEmpty(messages.get(position).getTitle())) {
                    ((MailViewHolder) holder).title.setVisibility(View.VISIBLE);
                    ((MailViewHolder) holder).title.setText(messages.get(position).getTitle());
                } else {
                    ((MailViewHolder) holder).title.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(messages.get(position).getContent())) {
                    ((MailViewHolder) holder).content.setVisibility(View.VISIBLE);
                    ((MailViewHolder) holder).content.setText(messages.get(position).getContent());
                } else {
                    ((MailViewHolder) holder).content.setVisibility(View.GONE);
                }
                // A row is actionable when it carries app parameters or names the bill or an
                // after-sale page. The page test ignores case, unlike getItemViewType, so a
                // lowercase "bill" row still shows the arrow and takes taps.
                if (!TextUtils.isEmpty(messages.get(position).getAppParams())
                        || PAGE_BILL.equalsIgnoreCase(messages.get(position).getAppPage())
                        || PAGE_AFTER_SALE_LIST.equalsIgnoreCase(messages.get(position).getAppPage())
                        || PAGE_AFTER_SALE_PROGRESS.equalsIgnoreCase(messages.get(position).getAppPage())) {
                    ((MailViewHolder) holder).more.setVisibility(View.VISIBLE);
                    ((MailViewHolder) holder).separator.setVisibility(View.VISIBLE);
                    ((MailViewHolder) holder).mailView.setOnClickListener(null);
                    ((MailViewHolder) holder).mailView.setOnClickListener(v -> {
                        // Reads the message again at tap time through the position captured at
                        // bind time, then hands its raw page and parameters to the listener.
                        if (itemClickListener != null) {
                            MessageListBean.DataBean data = messages.get(position);
                            String appPage = data.getAppPage();
                            String appParams = data.getAppParams();
                            itemClickListener.onItemClickListener(appPage, appParams);
                        }
                    });
                } else {
                    ((MailViewHolder) holder).mailView.setOnClickListener(null);
                    ((MailViewHolder) holder).more.setVisibility(View.GONE);
                    ((MailViewHolder) holder).separator.setVisibility(View.GONE);
                }
                break;
            case TYPE_ORDER:
                ((MailFrameViewHolder) holder).time.setText(messages.get(position).getCreateTime());
                // Order rows show the order image inside a frame, and both views are hidden
                // together when there is no image.
                if (!TextUtils.isEmpty(messages.get(position).getOrderImage())) {
                    ((MailFrameViewHolder) holder).image.setVisibility(View.VISIBLE);
                    ((MailFrameViewHolder) holder).frame.setVisibility(View.VISIBLE);
                    // The x120 dimension is converted to pixels and truncated to int, then used as
                    // both width and height of the decoded image. The banner drawable serves as
                    // placeholder and error image, no fade is applied, and the original downloaded
                    // data is kept in the disk cache.
                    int size = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.x120);
                    Glide.with(holder.itemView.getContext()).load(messages.get(position).getOrderImage()).error(R.drawable.banner).placeholder(R.drawable.banner).dontAnimate().override(size, size).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(((MailFrameViewHolder) holder).image);
                } else {
                    ((MailFrameViewHolder) holder).frame.setVisibility(View.GONE);
                    ((MailFrameViewHolder) holder).image.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(messages.get(position).getTitle())) {
                    ((MailFrameViewHolder) holder).title.setVisibility(View.VISIBLE);
                    ((MailFrameViewHolder) holder).title.setText(messages.get(position).getTitle());
                } else {
                    ((MailFrameViewHolder) holder).title.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(messages.get(position).getContent())) {
                    ((MailFrameViewHolder) holder).content.setVisibility(View.VISIBLE);
                    ((MailFrameViewHolder) holder).content.setText(messages.get(position).getContent());
                } else {
                    ((MailFrameViewHolder) holder).content.setVisibility(View.GONE);
                }
                // Same rule as the plain layout. For example, appPage "ORDERNUMBER" with empty
                // appParams uses the order layout but fails every test here, so it shows no arrow
                // and ignores taps.
                if (!TextUtils.isEmpty(messages.get(position).getAppParams())
                        || PAGE_BILL.equalsIgnoreCase(messages.get(position).getAppPage())
                        || PAGE_AFTER_SALE_LIST.equalsIgnoreCase(messages.get(position).getAppPage())
                        || PAGE_AFTER_SALE_PROGRESS.equalsIgnoreCase(messages.get(position).getAppPage())) {

                    ((MailFrameViewHolder) holder).more.setVisibility(View.VISIBLE);
                    ((MailFrameViewHolder) holder).separator.setVisibility(View.VISIBLE);
                    ((MailFrameViewHolder) holder).mailView.setOnClickListener(null);
                    ((MailFrameViewHolder) holder).mailView.setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            MessageListBean.DataBean data = messages.get(position);
                            String appPage = data.getAppPage();
                            String appParams = data.getAppParams();
                            itemClickListener.onItemClickListener(appPage, appParams);
                        }
                    });
                } else {
                    ((MailFrameViewHolder) holder).mailView.setOnClickListener(null);
                    ((MailFrameViewHolder) holder).more.setVisibility(View.GONE);
                    ((MailFrameViewHolder) holder).separator.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void update(List<MessageListBean.DataBean> messages) {
        // A null or empty list is ignored, so the old messages stay on screen. A non-empty list
        // replaces the reference outright rather than being copied.
        if (messages != null && messages.size() > 0) {
            this.messages = messages;
            notifyDataSetChanged();
        }
    }

    public void addData(List<MessageListBean.DataBean> messages) {
        if (messages != null && messages.size() > 0) {
            this.messages.addAll(messages);
            // The new rows start where the old list ended. With 10 messages and 5 added, the size
            // becomes 15, so the insert is reported at index 10 for 5 items.
            notifyItemRangeInserted(this.messages.size() - messages.size(), messages.size());
        }
    }

    public void setOnItemClickListener(MessageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface MessageItemClickListener {
        void onItemClickListener(String appPage, String appParams);
    }
}

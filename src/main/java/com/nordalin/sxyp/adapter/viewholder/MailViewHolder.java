/*
 * Looks up the views of one message row once, when the holder is built, so binding code can set
 * them directly.
 */
package com.nordalin.sxyp.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalin.sxyp.R;

/**
 * Row of a plain message (item_mail_1): time, title, optional picture, content and the "more" link.
 */
public class MailViewHolder extends RecyclerView.ViewHolder {
    public TextView time;
    public ImageView image;
    public TextView title;
    public TextView content;
    /**
     * more, separator and mailView are plain Views, used without a cast.
     */
    public View more;
    public View separator;
    public View mailView;

    /**
     * findViewById returns null for any id the inflated layout lacks, and that field then stays
     * null.
     */
    public MailViewHolder(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.tvTime);
        image = (ImageView) itemView.findViewById(R.id.ivImage);
        title = (TextView) itemView.findViewById(R.id.tvTitle);
        content = (TextView) itemView.findViewById(R.id.tvContent);
        more = itemView.findViewById(R.id.tvMore);
        separator = itemView.findViewById(R.id.viewSeparator);
        mailView = itemView.findViewById(R.id.llMail);
    }
}

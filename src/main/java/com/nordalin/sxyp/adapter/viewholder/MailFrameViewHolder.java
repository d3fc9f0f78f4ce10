/*
 * Looks up the views of one message row once, when the holder is built, so binding code can set
 * them directly. It has one more view than MailViewHolder, the frame around the picture.
 */
package com.nordalin.sxyp.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordalin.sxyp.R;

/**
 * Row of an order message (item_mail_4): like MailViewHolder, with the order picture in a frame.
 */
public class MailFrameViewHolder extends RecyclerView.ViewHolder {
    public TextView time;
    public ImageView image;
    /**
     * Typed as plain View, so only View methods, such as visibility, apply without a cast.
     */
    public View frame;
    public TextView title;
    public TextView content;
    public View more;
    public View separator;
    public View mailView;

    /**
     * findViewById returns null for any id the inflated layout lacks, and that field then stays
     * null.
     */
    public MailFrameViewHolder(View itemView) {
        super(itemView);
        time = (TextView) itemView.findViewById(R.id.tvTime);
        image = (ImageView) itemView.findViewById(R.id.ivImage);
        frame = itemView.findViewById(R.id.flFrame);
        title = (TextView) itemView.findViewById(R.id.tvTitle);
        content = (TextView) itemView.findViewById(R.id.tvContent);
        more = itemView.findViewById(R.id.tvMore);
        separator = itemView.findViewById(R.id.viewSeparator);
        mailView = itemView.findViewById(R.id.llMail);
    }
}

/*
 * Shows three full-screen guide images in a ViewPager and reports when the last one is tapped.
 * Each instantiateItem call runs initPages, which rebuilds all three ImageViews, then adds the
 * view for the requested position to the container and returns it as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes it. The click handler on
 * the third page reads the listener only when tapped, so setOnSplashFinishListener can be called
 * before or after pages appear.
 */
package com.nordalin.sxyp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordalin.sxyp.R;

public class GuidePagerAdapter extends PagerAdapter {
    private ImageView[] pages;
    private Context context;
    private GuideFinishListener listener;

    public GuidePagerAdapter(Context context) {
        this.context = context;
    }

    public void setOnSplashFinishListener(GuideFinishListener listener) {
        this.listener = listener;
    }

    private void initPages() {
        // The array is sized from getCount, which has to stay at 3 so the three fixed slots below
        // fit it.
        pages = new ImageView[getCount()];
        ImageView page1 = new ImageView(context);
        page1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView page2 = new ImageView(context);
        page2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView page3 = new ImageView(context);
        page3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page1.setImageResource(R.drawable.ic_come_first);
        page2.setImageResource(R.drawable.ic_come_second);
        page3.setImageResource(R.drawable.ic_come_three);
        pages[0] = page1;
        pages[1] = page2;
        pages[2] = page3;
        // Only the third page gets a click handler; tapping the first two does nothing.
        page3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The whole pages array is rebuilt here on every call, so each instantiated page is a
        // fresh view that was never attached to a parent.
        initPages();
        ImageView page = pages[position];
        container.addView(page);
        return page;
    }

    public interface GuideFinishListener {
        void onFinish();
    }
}

// Stand-in for the com.youth.banner library, which no registry here serves: the banner's click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

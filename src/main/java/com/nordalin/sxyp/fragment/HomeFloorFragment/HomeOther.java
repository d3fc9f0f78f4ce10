/*
 * Fragment whose only contribution is the fragment_floor3 layout id returned by getLayout.
 * initView does nothing, and onCreateView passes straight to SimlpFragment, so view handling is
 * left to the superclass.
 */
package com.nordalin.sxyp.fragment.HomeFloorFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.SimlpFragment;

public class HomeOther extends SimlpFragment {
    @Override
    public void initView() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_floor3;
    }
}

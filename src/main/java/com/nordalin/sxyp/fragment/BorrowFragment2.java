/*
 * Inflates the fragment_borrow_2 layout and returns it unchanged; it binds no views and adds no
 * listeners or data loading.
 */
package com.nordalin.sxyp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordalin.sxyp.R;
import com.nordalin.sxyp.base.BaseFragment;

public class BorrowFragment2 extends BaseFragment {

    /**
     * Always attaches an empty arguments Bundle, so getArguments() returns that Bundle later
     * rather than null.
     */
    public static BorrowFragment2 newInstance() {
        Bundle bundle = new Bundle();
        BorrowFragment2 fragment = new BorrowFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_borrow_2,container,false);
        return view;
    }

    @Override
    public String getPageName() {
        return null;
    }
}

/*
 * Subclasses provide a title and an adapter. onCreateView builds the sheet from them and the
 * fragment's arguments, and onStart then places the dialog window at the bottom of the screen at
 * full width.
 */
package com.nordalin.sxyp.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.nordalin.sxyp.R;

/**
 * Bottom sheet of the loan form's pickers: a title, the choices and a cancel button. The choices
 * are read from the arguments each time the sheet opens, so new arguments show on the next
 * opening.
 */
abstract class SelectListDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_list, container, false);
        ((TextView) view.findViewById(R.id.tvSelectListTitle)).setText(getTitle());
        RecyclerView list = view.findViewById(R.id.rvSelectList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Missing arguments become an empty Bundle, so createAdapter never receives null.
        list.setAdapter(createAdapter(getArguments() != null ? getArguments() : new Bundle()));
        // Cancel only dismisses; no listener is told.
        view.findViewById(R.id.tvSelectListCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // These settings come after super.onStart, which shows the dialog, so they apply to the
        // shown sheet; the transparent background leaves only the layout's own background.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    abstract String getTitle();

    /**
     * Called each time the view is built, always with non-null arguments.
     */
    abstract RecyclerView.Adapter createAdapter(Bundle arguments);
}

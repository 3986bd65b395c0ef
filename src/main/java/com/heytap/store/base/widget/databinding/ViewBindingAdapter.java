package com.heytap.store.base.widget.databinding;

import android.view.View;

/** The store widgets' view binding adapters. */
public final class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    /** Sets [resId] as the view's background (0 clears it). */
    public static void bindBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }
}

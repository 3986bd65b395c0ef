/*
 * Wraps an existing mask view in a LinearLayout-rooted binding. Because the constructor is
 * private, bind is the only way to build one.
 */
package com.example.sfxplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class VMaskBinding implements ViewBinding {
    private final LinearLayout root;

    private VMaskBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * A null view throws NullPointerException with the message rootView. A non-null view that is
     * not a LinearLayout fails the cast instead.
     */
    public static VMaskBinding bind(View view) {
        if (view != null) {
            return new VMaskBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}

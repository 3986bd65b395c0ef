/*
 * Concrete binding for fragment_web_browser. It resolves views only and tracks no variables or
 * observables. The public constructor has mapBindings walk the view tree into an 11-slot array,
 * with slot 0 for the root and slots 1 to 10 for the ids in sViewsWithIds. The private constructor
 * casts each slot into the parent's fields. invalidateAll sets a dirty bit and executeBindings
 * clears it without touching any view.
 */
package com.oppo.store.web.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.core.view.LoadingView2;
import com.oplus.member.R;

public class FragmentWebBrowserBindingImpl extends FragmentWebBrowserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array. It must stay below the 11 passed to
        // mapBindings and match the index cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_cart_bar, 1);
        sViewsWithIds.put(R.id.web_cart_text, 2);
        sViewsWithIds.put(R.id.divider_line, 3);
        sViewsWithIds.put(R.id.cart_bg, 4);
        sViewsWithIds.put(R.id.browser_layout, 5);
        sViewsWithIds.put(R.id.browser_toolbar, 6);
        sViewsWithIds.put(R.id.browser_toolbar_back, 7);
        sViewsWithIds.put(R.id.browser_toolbar_share, 8);
        sViewsWithIds.put(R.id.loading_view, 9);
        sViewsWithIds.put(R.id.progress_bar_browser, 10);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll in the
     * constructor narrows it to a single bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentWebBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentWebBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[3]
            , (LoadingView2) bindings[9]
            , (ProgressBar) bindings[10]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // Removes the layout tag from the root once mapping is done; setRootTag then stores this
        // binding on the root view.
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything; there is no variable field to set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock that invalidateAll and hasPendingBindings use,
            // so after this no bindings are reported as pending.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds a layout that holds a recycler view and a title view under a LinearLayout root. inflate
 * creates the layout and passes the root to bind. bind finds the recycler view and then the title
 * by id, throws naming the first missing id, and otherwise builds the binding through the private
 * constructor.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalLinearRecycleviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final COUIRecyclerView linearRecycleview;

    /**
     * bind only requires that a view with the title id exists under the root. If that view is not
     * a VipCardTitleView, the assignment throws ClassCastException.
     */
    @NonNull
    public final VipCardTitleView title;

    @NonNull
    public static UcvipPortalLinearRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalLinearRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but without attaching; the root is added below
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_linear_recycleview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private UcvipPortalLinearRecycleviewBinding(
            @NonNull LinearLayout rootView,
            @NonNull COUIRecyclerView linearRecycleview,
            @NonNull VipCardTitleView title) {
        this.rootView = rootView;
        this.linearRecycleview = linearRecycleview;
        this.title = title;
    }

    @NonNull
    public static UcvipPortalLinearRecycleviewBinding bind(@NonNull View rootView) {
        // Updated before each of the two lookups, so when either breaks out, the throw names the
        // id that was not found.
        int id;
        missingId: {
            id = R.id.linear_recycleview;
            COUIRecyclerView linearRecycleview = ViewBindings.findChildViewById(rootView, id);
            if (linearRecycleview == null) {
                break missingId;
            }

            id = R.id.title;
            VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other type throws ClassCastException even
            // when both children exist.
            return new UcvipPortalLinearRecycleviewBinding((LinearLayout) rootView, linearRecycleview, title);
        }
        // Example: if the recycler view is found but the title is not, id holds the title's id,
        // and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

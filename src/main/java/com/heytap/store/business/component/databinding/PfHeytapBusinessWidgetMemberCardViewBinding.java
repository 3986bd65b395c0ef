/*
 * Binds the views of a member card layout to typed fields: a container, a background image, left
 * and right images, a title, and three image-and-text item pairs. inflate adds the layout's views
 * directly into the given parent and then calls bind on that parent, so the parent itself becomes
 * the root returned by getRoot. bind looks up all eleven children by id in a fixed order and
 * either builds the binding or throws naming the first absent view.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class PfHeytapBusinessWidgetMemberCardViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clyRoot;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivItem1;

    @NonNull
    public final AppCompatImageView ivItem2;

    @NonNull
    public final AppCompatImageView ivItem3;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivRight;

    /**
     * This is whatever view bind was given. After inflate it is the caller's parent, not a view
     * from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvItem1;

    @NonNull
    public final AppCompatTextView tvItem2;

    @NonNull
    public final AppCompatTextView tvItem3;

    @NonNull
    public final AppCompatTextView tvMemberTitle;

    private PfHeytapBusinessWidgetMemberCardViewBinding(@NonNull View rootView,
            @NonNull ConstraintLayout clyRoot, @NonNull AppCompatImageView ivBg,
            @NonNull AppCompatImageView ivItem1, @NonNull AppCompatImageView ivItem2,
            @NonNull AppCompatImageView ivItem3, @NonNull AppCompatImageView ivLeft,
            @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView tvItem1,
            @NonNull AppCompatTextView tvItem2, @NonNull AppCompatTextView tvItem3,
            @NonNull AppCompatTextView tvMemberTitle) {
        this.rootView = rootView;
        this.clyRoot = clyRoot;
        this.ivBg = ivBg;
        this.ivItem1 = ivItem1;
        this.ivItem2 = ivItem2;
        this.ivItem3 = ivItem3;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvMemberTitle = tvMemberTitle;
    }

    @NonNull
    public static PfHeytapBusinessWidgetMemberCardViewBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup, so the first null sends the nested checks
        // to the throw with that id. For example, if tv_item2 is absent, the message names it and
        // tv_item3 and tv_member_title are never looked up.
        String missingId;
        int id = R.id.cly_root;
        // Lookups search only the descendants of rootView, so cly_root must belong to a child
        // inside the root, not to the root itself.
        ConstraintLayout clyRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clyRoot != null) {
            id = R.id.iv_bg;
            AppCompatImageView ivBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.iv_item1;
                AppCompatImageView ivItem1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivItem1 != null) {
                    id = R.id.iv_item2;
                    AppCompatImageView ivItem2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivItem2 != null) {
                        id = R.id.iv_item3;
                        AppCompatImageView ivItem3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivItem3 != null) {
                            id = R.id.iv_left;
                            AppCompatImageView ivLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivLeft != null) {
                                id = R.id.iv_right;
                                AppCompatImageView ivRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivRight != null) {
                                    id = R.id.tv_item1;
                                    AppCompatTextView tvItem1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvItem1 != null) {
                                        id = R.id.tv_item2;
                                        AppCompatTextView tvItem2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvItem2 != null) {
                                            id = R.id.tv_item3;
                                            AppCompatTextView tvItem3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvItem3 != null) {
                                                id = R.id.tv_member_title;
                                                AppCompatTextView tvMemberTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvMemberTitle != null) {
                                                    // This is reached only after all eleven lookups
                                                    // return views. The root passed in is stored as it
                                                    // is.
                                                    return new PfHeytapBusinessWidgetMemberCardViewBinding(rootView, clyRoot, ivBg, ivItem1, ivItem2, ivItem3, ivLeft, ivRight, tvItem1, tvItem2, tvItem3, tvMemberTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failing id becomes its full resource name for the exception message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PfHeytapBusinessWidgetMemberCardViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // The parameter is marked non-null, but this check still runs. A null parent therefore
        // fails with a NullPointerException whose message is parent, rather than failing inside
        // the inflater.
        if (viewGroup != null) {
            // With a non-null root and no attach flag, the inflater attaches the new views to
            // viewGroup. Its return value is not kept because bind is handed viewGroup itself.
            layoutInflater.inflate(R.layout.pf_heytap_business_widget_member_card_view, viewGroup);
            // Lookups start at viewGroup, so ids must be unique among all its descendants. A
            // matching id in a child added earlier would be found first.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}

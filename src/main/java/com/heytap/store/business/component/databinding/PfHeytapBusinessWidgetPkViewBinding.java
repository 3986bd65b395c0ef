/*
 * Keeps direct references to the twenty views of the PK card so callers can reach them without
 * looking each one up again. inflate adds the layout's views to a parent it is given, then hands
 * that parent to bind. bind looks up each view by id in a fixed order. It either builds the
 * binding or throws, naming the first id it could not find. The binding holds only these final
 * references, so one instance stays usable for as long as those views stay under the same parent.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.widget.pk.PkProgressView;

import com.oplus.member.R;

/**
 * Binding of the PK card (pf_heytap_business_widget_pk_view), merged into the PkView it is inflated into.
 */
public final class PfHeytapBusinessWidgetPkViewBinding implements ViewBinding {
    /**
     * The view the lookups ran under. After inflate this is the caller's parent, not a view from
     * the layout, so getRoot hands back a container that the caller already owns.
     */
    @NonNull
    private final View rootView;

    /**
     * The four containers of the card: left option area, PK middle, right option area and card
     * root. Like every other field, they are set only once bind has found all twenty views.
     */
    @NonNull
    public final ConstraintLayout clyLeftContent;

    @NonNull
    public final ConstraintLayout clyPk;

    @NonNull
    public final ConstraintLayout clyRightContent;

    @NonNull
    public final ConstraintLayout clyRoot;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivLeftCheck;

    @NonNull
    public final ImageView ivRightCheck;

    /**
     * These are typed as PkProgressView. If the layout put another view class under left_view or
     * right_view, the generic lookup in bind would fail with a ClassCastException at the
     * assignment, not with the missing-view exception.
     */
    @NonNull
    public final PkProgressView leftView;

    @NonNull
    public final PkProgressView rightView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLeftOption;

    @NonNull
    public final TextView tvLeftOptionSmall;

    @NonNull
    public final TextView tvLeftPercentage;

    @NonNull
    public final TextView tvPk;

    @NonNull
    public final TextView tvRightOption;

    @NonNull
    public final TextView tvRightOptionSmall;

    @NonNull
    public final TextView tvRightPercentage;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotal;

    /**
     * This is private, so bind is the only way to build an instance, and it calls this only after
     * every lookup has returned non-null.
     */
    private PfHeytapBusinessWidgetPkViewBinding(@NonNull View rootView, @NonNull ConstraintLayout clyLeftContent, @NonNull ConstraintLayout clyPk, @NonNull ConstraintLayout clyRightContent, @NonNull ConstraintLayout clyRoot, @NonNull ImageView ivBg, @NonNull ImageView ivLeftCheck, @NonNull ImageView ivRightCheck, @NonNull PkProgressView leftView, @NonNull PkProgressView rightView, @NonNull TextView tvContent, @NonNull TextView tvLeftOption, @NonNull TextView tvLeftOptionSmall, @NonNull TextView tvLeftPercentage, @NonNull TextView tvPk, @NonNull TextView tvRightOption, @NonNull TextView tvRightOptionSmall, @NonNull TextView tvRightPercentage, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.clyLeftContent = clyLeftContent;
        this.clyPk = clyPk;
        this.clyRightContent = clyRightContent;
        this.clyRoot = clyRoot;
        this.ivBg = ivBg;
        this.ivLeftCheck = ivLeftCheck;
        this.ivRightCheck = ivRightCheck;
        this.leftView = leftView;
        this.rightView = rightView;
        this.tvContent = tvContent;
        this.tvLeftOption = tvLeftOption;
        this.tvLeftOptionSmall = tvLeftOptionSmall;
        this.tvLeftPercentage = tvLeftPercentage;
        this.tvPk = tvPk;
        this.tvRightOption = tvRightOption;
        this.tvRightOptionSmall = tvRightOptionSmall;
        this.tvRightPercentage = tvRightPercentage;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view passed to bind. On the inflate path that is the parent, so detaching
        // "the root" would remove the whole parent rather than just the card.
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetPkViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so this explicit check makes a null parent fail
        // before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the inflated views to parent.
        // Calling inflate twice on the same parent therefore adds a second copy of the card.
        inflater.inflate(R.layout.pf_heytap_business_widget_pk_view, parent);
        // Binds against parent itself, because the card's views now sit under it.
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetPkViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still names the view that was missing,
        // and the message below is built from it.
        int id;
        // Labelled block: a missing view jumps to the end of the block, past the return. The code
        // after the block therefore runs only on failure.
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if tv_pk and
            // tv_time are both absent, only tv_pk is reported, because tv_time is never looked up.
            id = R.id.cly_left_content;
            ConstraintLayout clyLeftContent = ViewBindings.findChildViewById(rootView, id);
            if (clyLeftContent == null) {
                break missingId;
            }
            id = R.id.cly_pk;
            ConstraintLayout clyPk = ViewBindings.findChildViewById(rootView, id);
            if (clyPk == null) {
                break missingId;
            }
            id = R.id.cly_right_content;
            ConstraintLayout clyRightContent = ViewBindings.findChildViewById(rootView, id);
            if (clyRightContent == null) {
                break missingId;
            }
            id = R.id.cly_root;
            ConstraintLayout clyRoot = ViewBindings.findChildViewById(rootView, id);
            if (clyRoot == null) {
                break missingId;
            }
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }
            id = R.id.iv_left_check;
            ImageView ivLeftCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftCheck == null) {
                break missingId;
            }
            id = R.id.iv_right_check;
            ImageView ivRightCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivRightCheck == null) {
                break missingId;
            }
            id = R.id.left_view;
            PkProgressView leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }
            id = R.id.right_view;
            PkProgressView rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_left_option;
            TextView tvLeftOption = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftOption == null) {
                break missingId;
            }
            id = R.id.tv_left_option_small;
            TextView tvLeftOptionSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftOptionSmall == null) {
                break missingId;
            }
            id = R.id.tv_left_percentage;
            TextView tvLeftPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftPercentage == null) {
                break missingId;
            }
            id = R.id.tv_pk;
            TextView tvPk = ViewBindings.findChildViewById(rootView, id);
            if (tvPk == null) {
                break missingId;
            }
            id = R.id.tv_right_option;
            TextView tvRightOption = ViewBindings.findChildViewById(rootView, id);
            if (tvRightOption == null) {
                break missingId;
            }
            id = R.id.tv_right_option_small;
            TextView tvRightOptionSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvRightOptionSmall == null) {
                break missingId;
            }
            id = R.id.tv_right_percentage;
            TextView tvRightPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvRightPercentage == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            // Reached only when all twenty lookups succeeded.
            return new PfHeytapBusinessWidgetPkViewBinding(rootView, clyLeftContent, clyPk, clyRightContent, clyRoot, ivBg, ivLeftCheck, ivRightCheck, leftView, rightView, tvContent, tvLeftOption, tvLeftOptionSmall, tvLeftPercentage, tvPk, tvRightOption, tvRightOptionSmall, tvRightPercentage, tvTime, tvTitle, tvTotal);
        }
        // getResourceName turns the int id into its package:type/name form, so the message names
        // the view instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is signalled as a NullPointerException, so code that catches a different
        // exception type will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

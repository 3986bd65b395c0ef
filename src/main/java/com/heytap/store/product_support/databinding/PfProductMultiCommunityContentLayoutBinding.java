/*
 * Declares the view references of the community content item layout and the static entry points
 * that create a binding for it. The views include text views, images, a Lottie animation and an
 * ExposureConstraintLayout. The inflate overloads inflate the layout resource, and the bind
 * overloads attach to a view that is already inflated. Both end in ViewDataBinding helpers that
 * produce the concrete binding for this layout. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.heytap.store.product_support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.store.product_support.widget.ExposureConstraintLayout;
import com.oplus.member.R;

public abstract class PfProductMultiCommunityContentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clLeftName;

    @NonNull
    public final ConstraintLayout clLikeprise;

    @NonNull
    public final ExposureConstraintLayout exposureLayout;

    @NonNull
    public final AppCompatImageView imgCommunityContent;

    @NonNull
    public final AppCompatImageView imgCommunityUser;

    @NonNull
    public final AppCompatImageView imgCommunityVideo;

    @NonNull
    public final View liveTagContainer;

    @NonNull
    public final ConstraintLayout llInformationBottom;

    @NonNull
    public final LottieAnimationView lottieLikeNum;

    @NonNull
    public final AppCompatTextView tvCommunityLikeNum;

    @NonNull
    public final AppCompatTextView tvCommunityTitle;

    @NonNull
    public final AppCompatTextView tvCommunityUserName;

    /**
     * Subclasses must pass the views in this parameter order. Each field is final and set only
     * here, so the references stay fixed for the binding's whole life.
     */
    protected PfProductMultiCommunityContentLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clLeftName, ConstraintLayout clLikeprise,
            ExposureConstraintLayout exposureLayout, AppCompatImageView imgCommunityContent,
            AppCompatImageView imgCommunityUser, AppCompatImageView imgCommunityVideo,
            View liveTagContainer, ConstraintLayout llInformationBottom,
            LottieAnimationView lottieLikeNum, AppCompatTextView tvCommunityLikeNum,
            AppCompatTextView tvCommunityTitle, AppCompatTextView tvCommunityUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLeftName = clLeftName;
        this.clLikeprise = clLikeprise;
        this.exposureLayout = exposureLayout;
        this.imgCommunityContent = imgCommunityContent;
        this.imgCommunityUser = imgCommunityUser;
        this.imgCommunityVideo = imgCommunityVideo;
        this.liveTagContainer = liveTagContainer;
        this.llInformationBottom = llInformationBottom;
        this.lottieLikeNum = lottieLikeNum;
        this.tvCommunityLikeNum = tvCommunityLikeNum;
        this.tvCommunityTitle = tvCommunityTitle;
        this.tvCommunityUserName = tvCommunityUserName;
    }

    @NonNull
    public static PfProductMultiCommunityContentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by going through the component overload
        // below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfProductMultiCommunityContentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller chooses the parent and whether the inflated root is added to it; the default
        // component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductMultiCommunityContentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the layout resource and returns the binding linked to it, cast to this type.
        return ViewDataBinding.<PfProductMultiCommunityContentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_multi_community_content_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PfProductMultiCommunityContentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent here, so the XML layout parameters of the root are not resolved
        // against a container, and the view is not attached.
        return ViewDataBinding.<PfProductMultiCommunityContentLayoutBinding>inflateInternal(inflater, R.layout.pf_product_multi_community_content_layout, null, false, component);
    }

    public static PfProductMultiCommunityContentLayoutBinding bind(@NonNull View view) {
        // For a view that is already inflated from this layout, the default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductMultiCommunityContentLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Passing the layout id here lets the lookup return this layout's binding, which is then
        // cast to the abstract type.
        return (PfProductMultiCommunityContentLayoutBinding)bind(component, view, R.layout.pf_product_multi_community_content_layout);
    }
}

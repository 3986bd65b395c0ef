/*
 * Binds the views of the near-store layout to typed fields: two ConstraintLayouts, two images, a
 * label row, an OStoreHeaderView, four text views and a plain background View. inflate places the
 * layout's views straight into the given parent and binds that parent, so getRoot returns the
 * caller's container. bind checks the eleven required ids in a fixed order. It builds the binding
 * once all are present and otherwise throws naming the first absent view.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.view.OStoreHeaderView;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetNearStoreLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clNearStore;

    @NonNull
    public final ConstraintLayout clNearStoreNameInfo;

    @NonNull
    public final AppCompatImageView imgLocation;

    @NonNull
    public final AppCompatImageView imgNearStoreBg;

    @NonNull
    public final LinearLayoutCompat llNearStoreLabel;

    @NonNull
    public final OStoreHeaderView nearStoreHeader;

    /**
     * This is the view handed to bind. After inflate it is the parent container rather than
     * anything the layout created.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvNearStoreDistance;

    @NonNull
    public final AppCompatTextView tvNearStoreName;

    @NonNull
    public final AppCompatTextView tvNearStoreNoContent;

    @NonNull
    public final AppCompatTextView tvNearStoreTime;

    /**
     * Typed as a plain View, so bind applies no cast and accepts any view type with this id.
     */
    @NonNull
    public final View vNearStoreBg;

    private PfHeytapBusinessWidgetNearStoreLayoutBinding(@NonNull View rootView,
            @NonNull ConstraintLayout clNearStore, @NonNull ConstraintLayout clNearStoreNameInfo,
            @NonNull AppCompatImageView imgLocation, @NonNull AppCompatImageView imgNearStoreBg,
            @NonNull LinearLayoutCompat llNearStoreLabel, @NonNull OStoreHeaderView nearStoreHeader,
            @NonNull AppCompatTextView tvNearStoreDistance, @NonNull AppCompatTextView tvNearStoreName,
            @NonNull AppCompatTextView tvNearStoreNoContent, @NonNull AppCompatTextView tvNearStoreTime,
            @NonNull View vNearStoreBg) {
        this.rootView = rootView;
        this.clNearStore = clNearStore;
        this.clNearStoreNameInfo = clNearStoreNameInfo;
        this.imgLocation = imgLocation;
        this.imgNearStoreBg = imgNearStoreBg;
        this.llNearStoreLabel = llNearStoreLabel;
        this.nearStoreHeader = nearStoreHeader;
        this.tvNearStoreDistance = tvNearStoreDistance;
        this.tvNearStoreName = tvNearStoreName;
        this.tvNearStoreNoContent = tvNearStoreNoContent;
        this.tvNearStoreTime = tvNearStoreTime;
        this.vNearStoreBg = vNearStoreBg;
    }

    @NonNull
    public static PfHeytapBusinessWidgetNearStoreLayoutBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so when the nested checks fall through it names the
        // first absent view. For example, if ll_near_store_label is absent, the message names it
        // and near_store_header and the five lookups after it never run.
        String missingId;
        int id = R.id.cl_near_store;
        // Each cast assumes the view found under that id has the declared type. A view of another
        // type throws ClassCastException rather than the missing-view error.
        ConstraintLayout clNearStore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clNearStore != null) {
            id = R.id.cl_near_store_name_info;
            ConstraintLayout clNearStoreNameInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clNearStoreNameInfo != null) {
                id = R.id.img_location;
                AppCompatImageView imgLocation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgLocation != null) {
                    id = R.id.img_near_store_bg;
                    AppCompatImageView imgNearStoreBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgNearStoreBg != null) {
                        id = R.id.ll_near_store_label;
                        LinearLayoutCompat llNearStoreLabel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                        if (llNearStoreLabel != null) {
                            id = R.id.near_store_header;
                            // The cast requires the view under this id to be an OStoreHeaderView
                            // or a subclass.
                            OStoreHeaderView nearStoreHeader = (OStoreHeaderView) ViewBindings.findChildViewById(rootView, id);
                            if (nearStoreHeader != null) {
                                id = R.id.tv_near_store_distance;
                                AppCompatTextView tvNearStoreDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvNearStoreDistance != null) {
                                    id = R.id.tv_near_store_name;
                                    AppCompatTextView tvNearStoreName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvNearStoreName != null) {
                                        id = R.id.tv_near_store_no_content;
                                        AppCompatTextView tvNearStoreNoContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvNearStoreNoContent != null) {
                                            id = R.id.tv_near_store_time;
                                            AppCompatTextView tvNearStoreTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvNearStoreTime != null) {
                                                id = R.id.v_near_store_bg;
                                                View vNearStoreBg = ViewBindings.findChildViewById(rootView, id);
                                                if (vNearStoreBg != null) {
                                                    // This is reached only when all eleven lookups
                                                    // succeed. The root is stored unchanged.
                                                    return new PfHeytapBusinessWidgetNearStoreLayoutBinding(rootView, clNearStore, clNearStoreNameInfo, imgLocation, imgNearStoreBg, llNearStoreLabel, nearStoreHeader, tvNearStoreDistance, tvNearStoreName, tvNearStoreNoContent, tvNearStoreTime, vNearStoreBg);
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
        // Builds the full resource name of the failing id so the exception says which view the
        // layout lacks.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PfHeytapBusinessWidgetNearStoreLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // A null parent fails here with a NullPointerException carrying the message parent, before
        // it reaches the inflater.
        if (viewGroup != null) {
            // Two-argument inflate with a non-null root attaches the new views as children of
            // viewGroup.
            layoutInflater.inflate(R.layout.pf_heytap_business_widget_near_store_layout, viewGroup);
            // Lookups start at viewGroup, so ids must be unique across all its children, including
            // any added before this call.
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

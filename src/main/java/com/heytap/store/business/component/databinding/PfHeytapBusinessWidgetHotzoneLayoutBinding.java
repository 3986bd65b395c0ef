package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.view.OStoreHeaderView;
import com.heytap.store.business.component.widget.hotzone.HotZoneView;
import com.oplus.member.R;

/**
 * Binding of the hot zone floor (pf_heytap_business_widget_hotzone_layout), merged into the OStoreHotZoneView
 * it is inflated into: the header and the hot zone picture.
 */
public final class PfHeytapBusinessWidgetHotzoneLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final HotZoneView cvHotZone;

    @NonNull
    public final OStoreHeaderView headLayout;

    private PfHeytapBusinessWidgetHotzoneLayoutBinding(@NonNull View rootView, @NonNull HotZoneView cvHotZone, @NonNull OStoreHeaderView headLayout) {
        this.rootView = rootView;
        this.cvHotZone = cvHotZone;
        this.headLayout = headLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetHotzoneLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.pf_heytap_business_widget_hotzone_layout, parent);
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetHotzoneLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cv_hot_zone;
            HotZoneView cvHotZone = ViewBindings.findChildViewById(rootView, id);
            if (cvHotZone == null) {
                break missingId;
            }
            id = R.id.head_layout;
            OStoreHeaderView headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }
            return new PfHeytapBusinessWidgetHotzoneLayoutBinding(rootView, cvHotZone, headLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

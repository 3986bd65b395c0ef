package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.view.OStoreHeaderView;
import com.oplus.member.R;

/**
 * Binding of the picture cube floor (pf_heytap_business_widget_cube_layout), merged into the OStorePicCube
 * it is inflated into: the background picture, the header and the list of picture rows.
 */
public final class PfHeytapBusinessWidgetCubeLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView cubeBg;

    @NonNull
    public final OStoreHeaderView cubeHeader;

    @NonNull
    public final RecyclerView idCubeContentView;

    private PfHeytapBusinessWidgetCubeLayoutBinding(@NonNull View rootView, @NonNull ImageView cubeBg, @NonNull OStoreHeaderView cubeHeader, @NonNull RecyclerView idCubeContentView) {
        this.rootView = rootView;
        this.cubeBg = cubeBg;
        this.cubeHeader = cubeHeader;
        this.idCubeContentView = idCubeContentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetCubeLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.pf_heytap_business_widget_cube_layout, parent);
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetCubeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cube_bg;
            ImageView cubeBg = ViewBindings.findChildViewById(rootView, id);
            if (cubeBg == null) {
                break missingId;
            }
            id = R.id.cube_header;
            OStoreHeaderView cubeHeader = ViewBindings.findChildViewById(rootView, id);
            if (cubeHeader == null) {
                break missingId;
            }
            id = R.id.id_cube_content_view;
            RecyclerView idCubeContentView = ViewBindings.findChildViewById(rootView, id);
            if (idCubeContentView == null) {
                break missingId;
            }
            return new PfHeytapBusinessWidgetCubeLayoutBinding(rootView, cubeBg, cubeHeader, idCubeContentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

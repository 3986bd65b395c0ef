/*
 * Gives typed access to a RelativeLayout card and six of its children: two ImageViews, three
 * TextViews and a LinearLayout. Both inflate overloads create the card from its layout resource
 * and hand it to bind, which is also the entry point for views inflated elsewhere. bind looks the
 * six children up one by one and constructs the binding only when every lookup succeeds, so a
 * binding never holds a null field. Otherwise the first absent id becomes the exception message.
 * All fields are final and public, so callers read the views directly but cannot replace them.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalItemDevicePhoneCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ucvipPortalItemVipDeviceHomePhoneCardPhone;

  @NonNull
  public final TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneModel;

  @NonNull
  public final TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage;

  @NonNull
  public final TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate;

  @NonNull
  public final LinearLayout ucvipPortalPhoneCardWarrantyLayout;

  @NonNull
  public final ImageView ucvipPortalPhoneCardWarrantyOn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private UcvipPortalItemDevicePhoneCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ucvipPortalItemVipDeviceHomePhoneCardPhone,
      @NonNull TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneModel,
      @NonNull TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage,
      @NonNull TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate,
      @NonNull LinearLayout ucvipPortalPhoneCardWarrantyLayout,
      @NonNull ImageView ucvipPortalPhoneCardWarrantyOn) {
    this.rootView = rootView;
    this.ucvipPortalItemVipDeviceHomePhoneCardPhone = ucvipPortalItemVipDeviceHomePhoneCardPhone;
    this.ucvipPortalItemVipDeviceHomePhoneCardPhoneModel = ucvipPortalItemVipDeviceHomePhoneCardPhoneModel;
    this.ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage = ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage;
    this.ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate = ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate;
    this.ucvipPortalPhoneCardWarrantyLayout = ucvipPortalPhoneCardWarrantyLayout;
    this.ucvipPortalPhoneCardWarrantyOn = ucvipPortalPhoneCardWarrantyOn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemDevicePhoneCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemDevicePhoneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, and attachToRoot is false. The addView
    // call below is the single place the card joins parent, which must then be non-null.
    View root = inflater.inflate(R.layout.ucvip_portal_item_device_phone_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemDevicePhoneCardBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id that was not found.
    int id;
    // Six lookups run in field order, and each assigns id before searching, so a break leaves id
    // at the failing lookup. For example, if the model and storage texts exist but the used-date
    // text does not, id is the used-date id. The two warranty views are then never searched, and
    // the message names the used-date id.
    missingId: {
      id = R.id.ucvip_portal_item_vip_device_home_phone_card_phone;
      ImageView ucvipPortalItemVipDeviceHomePhoneCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceHomePhoneCardPhone == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_device_home_phone_card_phone_model;
      TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceHomePhoneCardPhoneModel == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_device_home_phone_card_phone_storage;
      TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_item_vip_device_home_phone_card_phone_used_date;
      TextView ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_phone_card_warranty_layout;
      LinearLayout ucvipPortalPhoneCardWarrantyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalPhoneCardWarrantyLayout == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_phone_card_warranty_on;
      ImageView ucvipPortalPhoneCardWarrantyOn = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalPhoneCardWarrantyOn == null) {
        break missingId;
      }  

      // Reached only when all six lookups returned non-null. The cast is the last step, so a wrong
      // root type raises ClassCastException only after the children were found.
      return new UcvipPortalItemDevicePhoneCardBinding((RelativeLayout) rootView,
          ucvipPortalItemVipDeviceHomePhoneCardPhone, ucvipPortalItemVipDeviceHomePhoneCardPhoneModel,
          ucvipPortalItemVipDeviceHomePhoneCardPhoneStorage, ucvipPortalItemVipDeviceHomePhoneCardPhoneUsedDate,
          ucvipPortalPhoneCardWarrantyLayout, ucvipPortalPhoneCardWarrantyOn);
    }
    // getResourceName maps the integer id back to its package:type/entry name, so the thrown
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

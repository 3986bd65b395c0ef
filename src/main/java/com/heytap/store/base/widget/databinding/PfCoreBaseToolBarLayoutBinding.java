/*
 * Holds typed references to the twenty views of pf_core_base_tool_bar_layout, among them an
 * AppBarLayout root, a toolbar, a TabLayout, search, cart-count and message-count views, and a
 * group of web_brower views, plus static factories to inflate or bind that layout. Each factory
 * ends in ViewDataBinding.inflateInternal or bind, keyed by this layout id and cast to this type.
 * The views arrive once through the protected constructor and stay in public final fields, so the
 * set of referenced views cannot change after construction.
 */
package com.heytap.store.base.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.heytap.store.base.widget.search.SearchLayout;
import com.heytap.store.base.widget.view.AlphaControlConstraintLayout;
import com.heytap.store.base.widget.view.CartCountView;
import com.heytap.store.base.widget.view.MessageCountView;
import com.oplus.member.R;

public abstract class PfCoreBaseToolBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final AlphaControlConstraintLayout baseToolbarLayout;

  @NonNull
  public final ConstraintLayout baseToolbarLayoutWebview;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final CartCountView cartCountView;

  @NonNull
  public final TextView idMainTitle;

  @NonNull
  public final ConstraintLayout mainSearchLayout;

  @NonNull
  public final MessageCountView messageCountView;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final COUIToolbar tb;

  @NonNull
  public final ImageView webBrowerBack;

  @NonNull
  public final TextView webBrowerBackTitel;

  @NonNull
  public final ImageView webBrowerBg;

  @NonNull
  public final ConstraintLayout webBrowerBgOut;

  @NonNull
  public final LinearLayout webBrowerCenterTab;

  @NonNull
  public final ImageView webBrowerRightIcon;

  @NonNull
  public final ImageView webBrowerRightSignIcon;

  @NonNull
  public final TextView webBrowerRightText;

  @NonNull
  public final LinearLayout webCustomLl;

  /**
   * Binds to an existing view; the cast assumes the view was inflated from
   * pf_core_base_tool_bar_layout.
   */
  @Deprecated
  public static PfCoreBaseToolBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PfCoreBaseToolBarLayoutBinding)bind(component, view, R.layout.pf_core_base_tool_bar_layout);
  }

  @NonNull
  public static PfCoreBaseToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent; the caller has to attach getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfCoreBaseToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the toolbar is added to root as well as taking its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfCoreBaseToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PfCoreBaseToolBarLayoutBinding)inflateInternal(inflater, R.layout.pf_core_base_tool_bar_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfCoreBaseToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied to the app bar root.
    return (PfCoreBaseToolBarLayoutBinding)inflateInternal(inflater, R.layout.pf_core_base_tool_bar_layout, null, false, component);
  }

  public static PfCoreBaseToolBarLayoutBinding bind(@NonNull View view) {
    // Preferred way to bind an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  protected PfCoreBaseToolBarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout abl, AlphaControlConstraintLayout baseToolbarLayout,
      ConstraintLayout baseToolbarLayoutWebview, TextView bottomLine,
      CartCountView cartCountView, TextView idMainTitle, ConstraintLayout mainSearchLayout,
      MessageCountView messageCountView, SearchLayout searchLayout, TabLayout tab, COUIToolbar tb,
      ImageView webBrowerBack, TextView webBrowerBackTitel, ImageView webBrowerBg,
      ConstraintLayout webBrowerBgOut, LinearLayout webBrowerCenterTab,
      ImageView webBrowerRightIcon, ImageView webBrowerRightSignIcon, TextView webBrowerRightText,
      LinearLayout webCustomLl) {
    // Superclass state is set first, then each view reference; since the fields are final, this is
    // the only place they are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.abl = abl;
    this.baseToolbarLayout = baseToolbarLayout;
    this.baseToolbarLayoutWebview = baseToolbarLayoutWebview;
    this.bottomLine = bottomLine;
    this.cartCountView = cartCountView;
    this.idMainTitle = idMainTitle;
    this.mainSearchLayout = mainSearchLayout;
    this.messageCountView = messageCountView;
    this.searchLayout = searchLayout;
    this.tab = tab;
    this.tb = tb;
    this.webBrowerBack = webBrowerBack;
    this.webBrowerBackTitel = webBrowerBackTitel;
    this.webBrowerBg = webBrowerBg;
    this.webBrowerBgOut = webBrowerBgOut;
    this.webBrowerCenterTab = webBrowerCenterTab;
    this.webBrowerRightIcon = webBrowerRightIcon;
    this.webBrowerRightSignIcon = webBrowerRightSignIcon;
    this.webBrowerRightText = webBrowerRightText;
    this.webCustomLl = webCustomLl;
  }
}

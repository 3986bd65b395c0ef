package com.store.tool.preview.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_preview_list_layout: the preview tool's entry list and its three top-bar buttons. */
public abstract class ActivityPreviewListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPreviewBack;

  @NonNull
  public final ImageView imgPreviewScan;

  @NonNull
  public final ImageView imgPreviewTimeSelect;

  @NonNull
  public final RecyclerView recyclerPreviewLists;

  protected ActivityPreviewListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPreviewBack, ImageView imgPreviewScan, ImageView imgPreviewTimeSelect,
      RecyclerView recyclerPreviewLists) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPreviewBack = imgPreviewBack;
    this.imgPreviewScan = imgPreviewScan;
    this.imgPreviewTimeSelect = imgPreviewTimeSelect;
    this.recyclerPreviewLists = recyclerPreviewLists;
  }
}

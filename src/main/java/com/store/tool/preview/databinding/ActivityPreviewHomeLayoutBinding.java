package com.store.tool.preview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_preview_home_layout: the list of home pages to preview. */
public abstract class ActivityPreviewHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerPreviewHomeLists;

  protected ActivityPreviewHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerPreviewHomeLists) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerPreviewHomeLists = recyclerPreviewHomeLists;
  }
}

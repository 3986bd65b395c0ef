/*
 * Finds the back, scan and time-select buttons and the entry list of the preview list layout at
 * construction and exposes them as final fields. The public constructor looks up the four ids in
 * one findViews call, and the private one casts array slots 1 to 4 in the same order as those ids
 * before binding the root.
 */
package com.store.tool.preview.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;

/** Binding of activity_preview_list_layout: the preview tool's entry list and its three top-bar buttons. */
public class ActivityPreviewListLayoutBinding extends PreviewLayoutBinding {
  @NonNull
  public final ImageView imgPreviewBack;

  @NonNull
  public final ImageView imgPreviewScan;

  @NonNull
  public final ImageView imgPreviewTimeSelect;

  @NonNull
  public final RecyclerView recyclerPreviewLists;

  public ActivityPreviewListLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The order of the ids fixes the slots read below: back, scan, time select, list; reordering
    // one side without the other would cast the wrong view.
    this(bindingComponent, root, findViews(bindingComponent, root, R.id.img_preview_back, R.id.img_preview_scan,
        R.id.img_preview_time_select, R.id.recycler_preview_lists));
  }

  private ActivityPreviewListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root);
    imgPreviewBack = (ImageView) views[1];
    imgPreviewScan = (ImageView) views[2];
    imgPreviewTimeSelect = (ImageView) views[3];
    recyclerPreviewLists = (RecyclerView) views[4];
    // Called only after all four fields are assigned.
    bindRoot(root);
  }
}

/*
 * Looks up the home preview layout's single list view once at construction, keeps it in a final
 * field, and then binds the root through the base binding.
 */
package com.store.tool.preview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;

/** Binding of activity_preview_home_layout: the list of home pages to preview. */
public class ActivityPreviewHomeLayoutBinding extends PreviewLayoutBinding {
  @NonNull
  public final RecyclerView recyclerPreviewHomeLists;

  public ActivityPreviewHomeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The private constructor reads the list from index 1 of the array found here.
    this(bindingComponent, root, findViews(bindingComponent, root, R.id.recycler_preview_home_lists));
  }

  private ActivityPreviewHomeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root);
    recyclerPreviewHomeLists = (RecyclerView) views[1];
    // Called last, once the view field is assigned.
    bindRoot(root);
  }
}

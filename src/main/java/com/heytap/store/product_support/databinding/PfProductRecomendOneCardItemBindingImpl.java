/*
 * Fills the one-card item binding: it collects the layout's views into numbered slots and copies
 * RecommendCardViewModel values into five of them. mDirtyFlags records pending work: 0x1 is set
 * when the view model is replaced, and 0x2 is set by invalidateAll. executeBindings takes and
 * clears these flags under the object lock. When either bit is set, it reads the data and three
 * visibility values from the model and applies them to the more button, price, second title and
 * goods label. The views listed only in sViewsWithIds are located but never bound.
 */
package com.heytap.store.product_support.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product_support.BR;
import com.heytap.store.product_support.adpter.ProductSupportBindingAdapterKt;
import com.heytap.store.product_support.data.RecommendProductCardInfoBean;
import com.heytap.store.product_support.viewmodel.RecommendCardViewModel;
import com.oplus.member.R;

public class PfProductRecomendOneCardItemBindingImpl extends PfProductRecomendOneCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to array slots for views that have ids but no bound expressions. Slots 0,
        // 1, 3, 8 and 9 are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.pf_product_recommend_card_label_layout, 2);
        sViewsWithIds.put(R.id.pf_product_recommend_card_product_image, 4);
        sViewsWithIds.put(R.id.pf_product_recommend_card_product_name, 5);
        sViewsWithIds.put(R.id.pf_product_recommend_card_product_name_label, 6);
        sViewsWithIds.put(R.id.pf_product_recommend_card_product_name_label_ll, 7);
    }

    public PfProductRecomendOneCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of slots, matching indexes 0 to 9 used in the cast list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PfProductRecomendOneCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.store.product_support.widget.ExposureConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (com.heytap.store.product_support.widget.DiscountLabelLayout) bindings[2]
            , (com.heytap.store.base.widget.view.PriceTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.heytap.store.base.widget.view.OStoreGoodsLabelView) bindings[9]
            );
        // Clears the tags used to locate the bound views, which leaves each view's tag free for
        // other use.
        this.exposureLayout.setTag(null);
        this.pfProductRecommendCardBtnMore.setTag(null);
        this.pfProductRecommendCardPrice.setTag(null);
        this.pfProductRecommendCardSecondTitle.setTag(null);
        this.tvGoodsLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass runs even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 is lost, but executeBindings tests the
                // mask 0x3, so the update still runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RecommendCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RecommendCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // notifyPropertyChanged tells observers of this binding first; the view update itself
        // waits for the rebind requested here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setViewModel call made during
        // binding sets a flag again and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendCardViewModel viewModel = mViewModel;
        RecommendProductCardInfoBean viewModelData = null;
        int viewModelMoreVis = 0;
        int viewModelSecondTitleVis = 0;
        int viewModelPlaceholderLabelVis = 0;
        java.lang.String viewModelDataSecondTitle = null;

        // With a null view model, data stays null and all three visibilities stay 0, which is
        // View.VISIBLE. The more button, second title and goods label then show, with the second
        // title's text set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelData = viewModel.getData();
                    viewModelMoreVis = viewModel.getMoreVis();
                    viewModelSecondTitleVis = viewModel.getSecondTitleVis();
                    viewModelPlaceholderLabelVis = viewModel.getPlaceholderLabelVis();
                }
                if (viewModelData != null) {
                    viewModelDataSecondTitle = viewModelData.getSecondTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.pfProductRecommendCardBtnMore.setVisibility(viewModelMoreVis);
            // data may be null here, so the adapters receive null whenever there is no model or
            // the model has no data.
            ProductSupportBindingAdapterKt.bindPriceConfig(this.pfProductRecommendCardPrice, viewModelData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pfProductRecommendCardSecondTitle, viewModelDataSecondTitle);
            this.pfProductRecommendCardSecondTitle.setVisibility(viewModelSecondTitleVis);
            ProductSupportBindingAdapterKt.bindPlaceholderLabel(this.tvGoodsLabel, viewModelData);
            this.tvGoodsLabel.setVisibility(viewModelPlaceholderLabelVis);
        }
    }
    /**
     * The all-ones start value lasts only until the constructor calls invalidateAll, which sets it
     * to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

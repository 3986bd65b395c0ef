/*
 * Inflates three data-binding layouts through DataBindingUtil and checks the generated bindings.
 * The store tab page must yield the store.home Impl, with its views nested as the layout declares.
 * The home tab page must bind its included button layout and a ViewStub. The store home fragment
 * layout must place its content below the toolbar after a measure and layout pass. The store.home
 * DataBinderMapperImpl is also called directly with a root whose tag names another variant, and it
 * must throw IllegalArgumentException instead of binding.
 */
package com.platform.usercenter.store.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.heytap.store.home.databinding.PfHomeSubFragmentLayoutBinding;
import com.oplus.member.R;
import com.platform.usercenter.store.home.databinding.UcStoreHomeFragmentLayoutBinding;
import com.platform.usercenter.store.home.databinding.UcStoreHomeSubFragmentLayoutBinding;
import com.platform.usercenter.store.home.databinding.UcStoreHomeSubFragmentLayoutBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store home's page bindings come from the module mappers (store.home and the home module's), which check each
 * layout's root tag and bind what the layout includes.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeBindingTest {

    @Test
    public void storeTabPageBindsThroughTheModuleMapperAndItsTag() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        UcStoreHomeSubFragmentLayoutBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.uc_store_home_sub_fragment_layout, null, false);

        // The Impl class shows the mapper picked the generated binding for this layout rather than
        // one from another module.
        assertTrue(binding instanceof UcStoreHomeSubFragmentLayoutBindingImpl);
        assertSame(binding.subRecommendRefresh, binding.subRecommendGoods.getParent());
        assertSame(binding.subRecommendParent, binding.subRecommendRefresh.getParent());
        assertFalse(binding.subRecommendScrollTop.isShown());
        // getBinding on the root returns the same object, so the binding is attached to its root
        // view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        View wrongTag = new FrameLayout(RuntimeEnvironment.getApplication());
        // The tag ends in _1, a different variant name from the one the mapper expects for this
        // layout id.
        wrongTag.setTag("layout/uc_store_home_sub_fragment_layout_1");
        try {
            // Calling the mapper directly, with a null component, reaches its tag check without
            // going through DataBindingUtil.
            new DataBinderMapperImpl().getDataBinder(null, wrongTag, R.layout.uc_store_home_sub_fragment_layout);
            fail("a root tagged for another layout must not be bound");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void homeTabPageBindsItsIncludedButtonAndWebStub() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        PfHomeSubFragmentLayoutBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.pf_home_sub_fragment_layout, null, false);

        assertNotNull(binding.ilBlackcardBtn.tvBlackcardPrice);
        assertSame(binding.getRoot(), binding.ilBlackcardBtn.getRoot().getParent());
        // The web fragment is a ViewStubProxy and stays uninflated until its ViewStub is inflated
        // by hand.
        assertFalse(binding.pfHomeWebFragment.isInflated());
        binding.pfHomeWebFragment.getViewStub().inflate();
        assertTrue(binding.pfHomeWebFragment.isInflated());
        // After inflation, the stub's layout sits under subRecommendParent, where
        // pf_home_web_frame can be found.
        assertNotNull(binding.subRecommendParent.findViewById(R.id.pf_home_web_frame));
    }

    @Test
    public void storeTabContentStartsBelowItsTopBar() {
        UcStoreHomeFragmentLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.uc_store_home_fragment_layout, null, false);
        View root = binding.getRoot();
        // Exact 720 x 1280 specs give fixed bounds, so the toolbar and content positions are
        // deterministic.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);

        int barBottom = binding.storeHomeToolbar.getBottom();
        int contentTop = binding.pfHomeContainerLayout.getTop();
        // barBottom > 0 rules out a toolbar that was never laid out, and contentTop >= barBottom
        // means the content does not overlap the bar.
        assertTrue("bar bottom " + barBottom + ", content top " + contentTop, barBottom > 0 && contentTop >= barBottom);
    }
}

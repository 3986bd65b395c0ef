package com.platform.usercenter.store.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.oplus.member.R;
import com.platform.usercenter.store.home.databinding.UcStoreHomeSubFragmentLayoutBinding;
import com.platform.usercenter.store.home.databinding.UcStoreHomeSubFragmentLayoutBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store tab page's binding comes from the store.home mapper, which checks each layout's root tag. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeBindingTest {

    @Test
    public void storeTabPageBindsThroughTheModuleMapperAndItsTag() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        UcStoreHomeSubFragmentLayoutBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.uc_store_home_sub_fragment_layout, null, false);

        assertTrue(binding instanceof UcStoreHomeSubFragmentLayoutBindingImpl);
        assertSame(binding.subRecommendRefresh, binding.subRecommendGoods.getParent());
        assertSame(binding.subRecommendParent, binding.subRecommendRefresh.getParent());
        assertFalse(binding.subRecommendScrollTop.isShown());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        View wrongTag = new FrameLayout(RuntimeEnvironment.getApplication());
        wrongTag.setTag("layout/uc_store_home_sub_fragment_layout_1");
        try {
            new DataBinderMapperImpl().getDataBinder(null, wrongTag, R.layout.uc_store_home_sub_fragment_layout);
            fail("a root tagged for another layout must not be bound");
        } catch (IllegalArgumentException expected) {
        }
    }
}

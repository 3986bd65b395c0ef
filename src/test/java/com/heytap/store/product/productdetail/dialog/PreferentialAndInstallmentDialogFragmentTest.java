/*
 * Shows the panel fragment on a fresh AppCompatActivity and drives it only through the
 * activity-scoped PreferentialAndInstallmentModel. Each setForm puts a GoodsDetailForm into the
 * model's LiveData and drains the main looper, so observers rebuild the tabs and child pages. The
 * tests check that a form with both installment and promotion data gives two tabs, installments
 * first. They also check that dropping the installment info leaves a single Offers tab backed by
 * one PreferentialFragment. The model and panel fields are set by showPanelWithBothTerms, which
 * each test must call first.
 */
package com.heytap.store.product.productdetail.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.heytap.store.product.productdetail.data.GoodsDetailForm;
import com.heytap.store.product.productdetail.data.PayPeriodInfo;
import com.heytap.store.product.productdetail.data.Promotions;
import com.heytap.store.product.productdetail.fragment.PreferentialFragment;
import com.heytap.store.product.productdetail.viewmodel.PreferentialAndInstallmentModel;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The product's preferential and installment panel shows a tab for each kind of selling term the product has. */
@RunWith(RobolectricTestRunner.class)
public class PreferentialAndInstallmentDialogFragmentTest {

    private PreferentialAndInstallmentModel model;
    private PreferentialAndInstallmentDialogFragment panel;

    @Test
    public void panelFollowsTheTermsOfThePagesForm() {
        showPanelWithBothTerms();
        TabLayout tabs = panel.getBinding().tabLayout;
        // With both terms present, Installments is the first tab and Offers the second.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Installments", title(tabs, 0));
        assertEquals("Offers", title(tabs, 1));

        // A null PayPeriodInfo removes the installment term. The TabLayout fetched earlier is
        // still the one asserted on, so the panel must update its tabs in place.
        setForm(new GoodsDetailForm(null, new Promotions(Collections.singletonList("100 off 1000"))));
        assertEquals(1, tabs.getTabCount());
        assertEquals("Offers", title(tabs, 0));
    }

    @Test
    public void offersTabShowsTheOffersPageWhenInstallmentsGo() {
        showPanelWithBothTerms();

        setForm(new GoodsDetailForm(null, new Promotions(Collections.singletonList("100 off 1000"))));
        // Counting child fragments checks that the installment page itself is gone, not only its
        // tab.
        List<Fragment> pages = panel.getChildFragmentManager().getFragments();
        assertEquals(1, pages.size());
        assertTrue(pages.get(0) instanceof PreferentialFragment);
    }

    /** Shows the panel on a new page and hands it a form with both installments and offers. */
    private void showPanelWithBothTerms() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The ViewModel comes from the activity's provider, so the panel must share this activity
        // scope to see the forms set here.
        model = new ViewModelProvider(activity).get(PreferentialAndInstallmentModel.class);
        panel = new PreferentialAndInstallmentDialogFragment();
        panel.show(activity.getSupportFragmentManager(), "panel");
        // Drains the looper so the dialog's view and its observers exist before the first form
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        setForm(new GoodsDetailForm(new PayPeriodInfo("12 x 100"), new Promotions(Collections.singletonList("100 off 1000"))));
    }

    private void setForm(GoodsDetailForm form) {
        model.getGoodsDetailForm().setValue(form);
        // LiveData delivers on the main thread. Draining here makes the tab and page changes
        // visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(TabLayout tabs, int position) {
        // Reads the label from each tab's custom view, so a tab without a custom view makes this
        // throw a NullPointerException.
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(R.id.title)).getText().toString();
    }
}

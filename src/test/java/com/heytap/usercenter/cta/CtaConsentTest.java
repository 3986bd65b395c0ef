/*
 * Exercises the consent gate through the provider found by its route path. Before consent, the
 * provider reports not passed with status 0. The consent dialog answers through the LiveData that
 * showCtaView returns, and the positive or negative button decides the status, the event posted on
 * the bus and the provider's later answers. setUp initialises the base app, registers the route
 * table and starts the router before navigating to the provider, then re-inits the consent manager
 * and builds a live activity to host the dialog. A last test checks that the revoke dialog does
 * not survive a recreation of its activity.
 */
package com.heytap.usercenter.cta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.usercenter.cta.fragment.RevokeAlterFragment;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.router.RouteTableRegister;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The consent (CTA) rule the start and the pages wait on, through the provider at /cta/provider.
 */
@RunWith(RobolectricTestRunner.class)
public class CtaConsentTest {

    private IPublicCtaProvider provider;
    private AppCompatActivity activity;
    /**
     * Collects each value the consent LiveData emits; an empty list after idling means the dialog
     * has not answered yet.
     */
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        RouteTableRegister.register(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        // Navigating by path needs the route table registered and the router initialised first,
        // hence the order of the three calls above.
        provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        // The state stored by this fresh install: nothing agreed yet.
        CtaManager.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private DialogFragment showConsent() {
        provider.showCtaView(activity, false).observeForever(results::add);
        // Idling the main looper runs the posted fragment transaction, so the dialog is attached
        // and can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BottomStatementFragment");
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void withoutConsentTheProviderSaysSoAndTheDialogWaitsForTheUser() {
        assertFalse(provider.isPassCta());
        assertEquals(0, provider.getCtaStatus());

        showConsent();

        assertTrue(results.isEmpty());
        assertFalse(provider.isPassCta());
    }

    @Test
    public void agreeingPassesTheCheckPostsTheStatusEventAndIsKept() {
        List<Boolean> events = new ArrayList<>();
        LiveEventBus.get("cta_status_event", Boolean.class).observeForever(events::add);

        DialogFragment dialog = showConsent();
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle again so that the button's result, the LiveData value and the bus event are
        // delivered before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(1), results);
        assertEquals(Collections.singletonList(true), events);
        assertTrue(provider.isPassCta());
        assertEquals(1, provider.getCtaStatus());
        // Re-initialising the manager reloads the stored state, so a pass after it shows that the
        // consent was persisted and not only held in memory.
        CtaManager.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(provider.isPassCta());
    }

    @Test
    public void refusingKeepsTheCheckClosedAndPostsFalse() {
        List<Boolean> events = new ArrayList<>();
        LiveEventBus.get("cta_status_event", Boolean.class).observeForever(events::add);

        DialogFragment dialog = showConsent();
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Refusal reports 0 through the dialog's LiveData and false on the bus, and it leaves the
        // provider at the status it had before the dialog.
        assertEquals(Collections.singletonList(0), results);
        assertEquals(Collections.singletonList(false), events);
        assertFalse(provider.isPassCta());
        assertEquals(0, provider.getCtaStatus());
    }

    @Test
    public void theRevokeDialogClosesWhenItsScreenIsRecreated() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new RevokeAlterFragment().show(controller.get().getSupportFragmentManager(), "revokeAlterFragment");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("revokeAlterFragment"));

        // recreate destroys and rebuilds the activity; a shown DialogFragment would normally be
        // restored by the fragment manager, so its absence afterwards is what the test checks.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("revokeAlterFragment"));
    }
}

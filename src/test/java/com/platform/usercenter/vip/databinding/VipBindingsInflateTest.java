/*
 * Inflates several generated bindings and custom widgets in a Material Components theme and checks
 * the view structure their callers rely on. FeatureTaskButton and VipCardTitleView are built
 * directly and driven through their setters. The member card, the notification setting and the
 * lantern item are inflated through their bindings, and the lantern item gets a RecyclerView as
 * its parent.
 */
package com.platform.usercenter.vip.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.FeatureTaskButton;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts hold what the bindings and their callers look up: merged, stubbed, included and list-item roots. */
@RunWith(RobolectricTestRunner.class)
public class VipBindingsInflateTest {

    /**
     * All inflation goes through this themed context, so theme attributes used by the layouts
     * resolve against the Material light theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void featureTaskButtonMergesBothButtonsAndShowsTheOneForItsState() {
        // Both buttons can be found by id right after construction, before any text is set.
        FeatureTaskButton button = new FeatureTaskButton(context);
        TextView light = button.findViewById(R.id.btn_light);
        TextView normal = button.findViewById(R.id.btn_normal);

        // LIGHT puts the text on btn_light and shows only that button.
        button.setText("Claim", FeatureTaskButton.State.LIGHT);
        assertEquals("Claim", light.getText().toString());
        assertEquals(View.VISIBLE, light.getVisibility());
        assertEquals(View.GONE, normal.getVisibility());

        // NORMAL swaps which button is visible.
        button.setText("Done", FeatureTaskButton.State.NORMAL);
        assertEquals(View.VISIBLE, normal.getVisibility());
        assertEquals(View.GONE, light.getVisibility());
    }

    @Test
    public void stubsIncludesAndListRootsBindAsTheirCallersExpect() {
        // The member card inflates its stub and binds the result, as MemberInfoViewHolder does.
        UcvipPortalMemberInfoBinding info = UcvipPortalMemberInfoBinding.inflate(inflater, new FrameLayout(context), false);
        // Inflating the stub replaces it in the hierarchy, so it has no parent afterwards, and the
        // inflated root sits under userContent.
        UcvipPortalMemberUnloginBinding unLogin = UcvipPortalMemberUnloginBinding.bind(info.unLogin.inflate());
        assertNull(info.unLogin.getParent());
        assertSame(info.userContent, unLogin.getRoot().getParent());

        // The included hint takes the include's id, which MinePushCategoryListFragment looks up.
        UcvipPortalVipFragmentSettingNotificationBinding setting =
                UcvipPortalVipFragmentSettingNotificationBinding.inflate(inflater);
        // A lookup by the include's id on the page root finds the included layout's own root.
        assertSame(setting.ucvipPortalVipFragmentSettingNotificationHint.getRoot(),
                setting.getRoot().findViewById(R.id.ucvip_portal_vip_fragment_setting_notification_hint));

        // ViewUtil resizes the lantern cell through RecyclerView.LayoutParams on its root.
        RecyclerView list = new RecyclerView(context);
        // RecyclerView needs a layout manager to generate layout params, and inflating with the
        // list as parent asks for them.
        list.setLayoutManager(new LinearLayoutManager(context));
        // Inflating with the list as parent, without attaching, gives the root
        // RecyclerView.LayoutParams.
        UcvipPortalItemLanternBinding lantern = UcvipPortalItemLanternBinding.inflate(inflater, list, false);
        // The binding's root is the lanternFl view itself.
        assertSame(lantern.getRoot(), lantern.lanternFl);
        assertTrue(lantern.lanternFl.getLayoutParams() instanceof RecyclerView.LayoutParams);
    }

    @Test
    public void cardTitleShowsTheMoreButtonOnlyWithTextAndLink() {
        VipCardTitleView titleView = new VipCardTitleView(context);
        titleView.setTitle("Rights", null);
        // With a title and no button text, no view with the btn id is in the hierarchy at all.
        assertNull(titleView.findViewById(R.id.btn));

        // With button text given, the btn view appears, visible and showing that text.
        titleView.setTitle("Rights", "More");
        TextView more = titleView.findViewById(R.id.btn);
        assertEquals("More", more.getText().toString());
        assertEquals(View.VISIBLE, more.getVisibility());

        // No link: the button that setTitle just showed is hidden again.
        titleView.setTitleAndLinkInfo(null, "More", false, "Rights", null, null);
        assertEquals(View.GONE, more.getVisibility());
        // The img view is hidden as well.
        assertEquals(View.GONE, titleView.findViewById(R.id.img).getVisibility());
    }
}

/*
 * Builds VipBootRegActivity under Robolectric and checks two things: that the toolbar is present,
 * and that the privacy statement text carries exactly one clickable span over the policy link
 * wording, starting where that wording starts.
 */
package com.platform.usercenter.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The setup wizard's enhanced services page: the common toolbar frame around the statement, whose
 * privacy policy words are a link.
 */
@RunWith(RobolectricTestRunner.class)
public class VipBootRegActivityTest {

    @Test
    public void statementLinksThePrivacyPolicy() {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        VipBootRegActivity activity = Robolectric.buildActivity(VipBootRegActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.toolbar));
        CharSequence text = ((TextView) activity.findViewById(R.id.booot_reg_privacy_agreement)).getText();
        String link = activity.getString(R.string.ucvip_portal_privacy_agreement_policy_link);
        // The link wording comes from its own string resource and is located inside the full
        // statement; an index of -1 means it is not in the text at all.
        int start = text.toString().indexOf(link);
        assertTrue(start >= 0);
        // Only spans that touch the link's range are fetched; exactly one is allowed, and it must
        // begin at the link's first character.
        ClickableSpan[] spans = ((Spanned) text).getSpans(start, start + link.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, ((Spanned) text).getSpanStart(spans[0]));
    }
}

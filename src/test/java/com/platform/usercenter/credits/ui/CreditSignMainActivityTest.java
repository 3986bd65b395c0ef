/*
 * Runs the daily sign-in activity against a local answer server whose address is placed in the
 * "credits.base.url" system property. The server answers the daily-info path with a not-signed
 * state and one rule, and the user-sign path with success. The test waits for the button to be
 * enabled and checks the status and the first rule row. It then presses sign-in, waits for the
 * signed status and checks the POST that was sent.
 */
package com.platform.usercenter.credits.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.oplus.member.R;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.mctools.McBaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily sign-in page against the credits server the setting names: its rules and state, then a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CreditSignMainActivityTest {
    private LocalAnswerServer server;

    @Before
    public void setUp() throws Exception {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        server = new LocalAnswerServer();
        // The property is set before the activity is built so that its requests reach this server.
        System.setProperty("credits.base.url", server.url());
        // The rule's template "+%s" filled with credits "5" gives the "+5" checked later;
        // "signedDays" and "todaySigned" set up the not-signed state.
        server.answer("/api/credits/v1/sign/daily-info", "{\"success\":true,\"data\":{\"todaySigned\":false,"
                + "\"signedDays\":[1],\"ruleList\":[{\"daysRangeDesc\":\"Days 1-3\",\"creditsDesc\":\"5\",\"unitDescTemplate\":\"+%s\"}]}}");
        server.answer("/api/credits/v1/sign/user-sign", "{\"success\":true,\"data\":{}}");
    }

    @After
    public void tearDown() {
        // Clearing the property and stopping the server after each test leaves no address pointing
        // at a closed port.
        System.clearProperty("credits.base.url");
        server.close();
    }

    @Test
    public void showsTheDaysRulesThenSignsIn() throws Exception {
        CreditSignMainActivity activity = Robolectric.buildActivity(CreditSignMainActivity.class).setup().get();
        Button sign = activity.findViewById(R.id.credits_sign_button);
        TextView status = activity.findViewById(R.id.credits_sign_status);
        // The button becoming enabled marks the daily info as loaded; settleUntil idles the main
        // looper for up to 10 s until then.
        LocalAnswerServer.settleUntil(sign::isEnabled);

        assertEquals(activity.getString(R.string.credits_sign_not_signed), status.getText().toString());
        ListView rules = activity.findViewById(R.id.credits_sign_guide_list);
        // The first row is built straight from the adapter, so no layout pass is needed to read
        // it.
        View rule = rules.getAdapter().getView(0, null, rules);
        assertEquals("+5", ((TextView) rule.findViewById(R.id.credit_amount)).getText().toString());
        assertEquals("Days 1-3", ((TextView) rule.findViewById(R.id.credits_sign_guide_date)).getText().toString());
        // The first logged request is the daily-info call, and its body must contain a "sign"
        // field.
        assertTrue(server.requests.get(0).contains("\"sign\":\""));

        sign.performClick();
        String signed = activity.getString(R.string.credits_sign_signed_today);
        LocalAnswerServer.settleUntil(() -> signed.equals(status.getText().toString()));

        assertEquals(signed, status.getText().toString());
        assertFalse(sign.isEnabled());
        // The second logged request must be the sign-in POST; the trailing space separates the
        // path from the body in the log format.
        assertTrue(server.requests.get(1).startsWith("POST /api/credits/v1/sign/user-sign "));
    }
}

/*
 * Checks that MemberEquityView hides benefit slots it used earlier when the same view is refreshed
 * with fewer benefits. The grade helper turns a seq and a list of titles into a one-floor list
 * parsed by Gson, and each title becomes one benefit.
 */
package com.platform.usercenter.store.me.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.Gson;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.platform.usercenter.store.me.bean.LanternData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The "me" page's member card: the benefits of the member's grade, at most three. */
@RunWith(RobolectricTestRunner.class)
public class MemberEquityViewTest {

    /**
     * Builds the JSON by hand: each title becomes a detail with that title and a link of a slash
     * plus the title. For example, grade(2, "coupon") parses
     * {"seq":2,"details":[{"title":"coupon","link":"/coupon"}]}.
     */
    private static List<LanternData> grade(int seq, String... titles) {
        StringBuilder details = new StringBuilder();
        for (String title : titles) {
            // A comma goes before every detail but the first; the first is detected by the builder
            // still being empty.
            details.append(details.length() == 0 ? "" : ",")
                    .append("{\"title\":\"").append(title).append("\",\"link\":\"/").append(title).append("\"}");
        }
        return Arrays.asList(new Gson().fromJson("{\"seq\":" + seq + ",\"details\":[" + details + "]}", LanternData.class));
    }

    @Test
    public void aGradeWithFewerBenefitsHidesTheSlotsItDoesNotUse() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        MemberEquityView view = new MemberEquityView(RuntimeEnvironment.getApplication());
        // Three benefits fill all three slots, so the third one, jfView, is visible before the
        // second refresh.
        view.refrenshMemberEquity(grade(1, "coupon", "gift", "points"), 1);
        assertEquals(View.VISIBLE, view.getBinding().jfView.getVisibility());

        // Refreshing the same view with one benefit shows that a slot shown earlier is hidden
        // again, not merely never shown.
        view.refrenshMemberEquity(grade(2, "coupon"), 2);

        // Only the first slot stays visible; the second and third become GONE.
        assertEquals(View.VISIBLE, view.getBinding().scView.getVisibility());
        assertEquals(View.GONE, view.getBinding().tmView.getVisibility());
        assertEquals(View.GONE, view.getBinding().jfView.getVisibility());
    }
}

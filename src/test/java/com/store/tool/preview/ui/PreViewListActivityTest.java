/*
 * Two cases on PreViewListActivity. In the first, the laid-out list has four entries; the fourth
 * row hides its preview switch, and clicking it shows an AlertDialog holding the code input field.
 * In the second, the scan button starts a screen for a result. Answering it with a link whose
 * timeStamp value is empty still starts an activity carrying that exact link.
 */
package com.store.tool.preview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The preview tool's list: its four preview entries; the event-page entry asks for the page's code in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class PreViewListActivityTest {

    @Test
    public void listsThePreviewsAndTheEventEntryAsksForACode() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        PreViewListActivity activity = Robolectric.buildActivity(PreViewListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_preview_lists);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The adapter count is checked separately from the children, since a row exists as a view
        // only after layout.
        assertEquals(4, list.getAdapter().getItemCount());
        // Index 3 is the fourth and last row; it is a child only because of the measure and layout
        // above.
        View eventRow = list.getChildAt(3);
        assertEquals("原生活动页", ((TextView) eventRow.findViewById(R.id.item_title)).getText().toString());
        // INVISIBLE rather than GONE: the switch is hidden on this row but still takes its space.
        assertEquals(View.INVISIBLE, eventRow.findViewById(R.id.preview_switch).getVisibility());

        eventRow.performClick();
        // Idles the main looper so the dialog that the click shows exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog; the cast expects the androidx
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.input_preview_home_code));
    }

    @Test
    public void scannedLinkWithAnEmptyTimeStampStillOpens() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        PreViewListActivity activity = Robolectric.buildActivity(PreViewListActivity.class).setup().get();
        activity.findViewById(R.id.img_preview_scan).performClick();
        // The scan screen's intent is taken back so that receiveResult can answer that same
        // request.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The empty timeStamp value is the edge case here: the link must still be opened
        // unchanged.
        String link = "https://shop.example/sale?timeStamp=";

        // Delivers RESULT_OK with the link under SCAN_RESULT, as a scan result for the request
        // started above.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", link));
        // The next started activity carries the link as its data string, exactly as scanned.
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

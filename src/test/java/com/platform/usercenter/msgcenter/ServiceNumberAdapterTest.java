/*
 * Checks that the rows a RecyclerView actually lays out match ServiceNumberAdapter's list after
 * updateList or delete. show fills the adapter and drains the main looper so posted updates run.
 * firstRowTitle then measures and lays out the list at a fixed size, so rows get bound, and
 * returns the title of the view at adapter position 0.
 */
package com.platform.usercenter.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.msgcenter.adapter.ServiceNumberAdapter;
import com.platform.usercenter.msgcenter.entity.MessageEntity;
import com.platform.usercenter.msgcenter.entity.MessageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A service account's message list: the rows on screen follow the adapter's list after a new page or a delete. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNumberAdapterTest {
    private final COUIRecyclerView list = new COUIRecyclerView(RuntimeEnvironment.getApplication());
    /**
     * The fetch-more and delete listeners are empty lambdas, so only the adapter's own list
     * handling has any effect.
     */
    private final ServiceNumberAdapter adapter = new ServiceNumberAdapter().setRecyclerView(list, null)
            .addFetchMoreDataListener(() -> { }).addFetchDeleteInerface(() -> { });

    /**
     * Builds items from entities that carry nothing but a title.
     */
    private static List<MessageItem> items(String... titles) {
        List<MessageItem> items = new ArrayList<>();
        for (String title : titles) {
            MessageEntity entity = new MessageEntity();
            entity.title = title;
            items.add(entity.toMessageItem(entity));
        }
        return items;
    }

    private String firstRowTitle() {
        // 1080 by 4000 pixels is tall enough for the few rows in these tests to be laid out
        // together, as the count of three children confirms.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_msg_title)).getText().toString();
    }

    private void show(String... titles) {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        adapter.updateList(items(titles));
        // Runs any work the adapter posted to the main thread before the first layout binds the
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        firstRowTitle();
    }

    @Test
    public void aNewPageReplacingTheListRedrawsTheRowsAlreadyShown() {
        show("Old one", "Old two");

        adapter.updateList(items("New one", "New two", "New three"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("New one", firstRowTitle());
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void aLayoutRightAfterADeleteNoLongerShowsTheDeletedRow() {
        show("First", "Second", "Third");

        // No looper idle follows the delete, so the next layout on its own must already put Second
        // at position 0.
        adapter.delete(0);

        assertEquals("Second", firstRowTitle());
    }
}

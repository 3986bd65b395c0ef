/*
 * Exercises MessageCenterAdapter without any layout pass. A server page is parsed with Gson into
 * MessageEntity objects, each one is turned into a MessageItem, and the list goes to an adapter
 * that has a footer enabled. View holders are then created and bound by hand and clicks are fired
 * directly, while lambdas record the read reports and the fetch-more calls.
 */
package com.platform.usercenter.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.msgcenter.adapter.MessageCenterAdapter;
import com.platform.usercenter.msgcenter.entity.MessageEntity;
import com.platform.usercenter.msgcenter.entity.MessageItem;
import com.platform.usercenter.msgcenter.entity.MessageListResult;
import com.platform.usercenter.msgcenter.viewholder.BaseVH;
import com.platform.usercenter.msgcenter.viewholder.FooterViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The message centre's list: a page as the server sends it, the footer after the last message, and a tap on an unread message reporting it read once. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterAdapterTest {
    /**
     * Two messages: m1 is unread ("1") and has every field the row shows, while m2 is read and has
     * no content or time.
     */
    private static final String PAGE = "{\"dataList\":[{\"id\":\"m1\",\"type\":0,\"title\":\"Welcome\",\"content\":\"Hello\","
            + "\"createTime\":\"09:00\",\"unread\":\"1\"},{\"id\":\"m2\",\"type\":0,\"title\":\"Second\",\"unread\":\"0\"}]}";

    @Test
    public void anUnreadMessageIsReportedReadOnceAndTheFooterFollowsTheList() {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        COUIRecyclerView list = new COUIRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        List<String> reported = new ArrayList<>();
        // A one-element array, so the lambda can count the adapter's fetch-more requests.
        int[] fetches = {0};
        MessageCenterAdapter adapter = new MessageCenterAdapter().setRecyclerView(list, null)
                .addUploadReadInterface(reported::add).addFetchDataListener(() -> fetches[0]++);
        adapter.setHasFooter(true);
        List<MessageItem> items = new ArrayList<>();
        for (MessageEntity entity : new Gson().fromJson(PAGE, MessageListResult.class).dataList) {
            items.add(entity.toMessageItem(entity));
        }
        adapter.updateList(items);

        // Two messages plus the footer make three items, and the footer takes position 2, after
        // the last message.
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.onCreateViewHolder(list, adapter.getItemViewType(2)) instanceof FooterViewHolder);
        BaseVH<?> holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // Binding a row fires the fetch listener; after this single bind it has fired once.
        assertEquals(1, fetches[0]);
        assertEquals("Welcome", ((TextView) holder.itemView.findViewById(R.id.tv_msg_title)).getText().toString());
        View unread = holder.itemView.findViewById(R.id.view_msg_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());

        // The second click on the same row must not report m1 again; after the first click the
        // unread dot is gone and the row no longer calls the read interface.
        holder.itemView.performClick();
        holder.itemView.performClick();

        assertEquals(List.of("m1"), reported);
        assertEquals(View.GONE, unread.getVisibility());
    }
}

/*
 * Binds one inflated text-only service-account row twice. The first bind uses a type 4 item that
 * has a picture link, and the second uses a type 0 item without one. The test then checks that the
 * content text has kept no click handling from the first bind.
 */
package com.platform.usercenter.msgcenter.viewholder;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.msgcenter.entity.MessageEntity;
import com.platform.usercenter.msgcenter.entity.MessageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A recycled service-account row shows the message it is bound to, not the one before. */
@RunWith(RobolectricTestRunner.class)
public class ServiceNumberTextOnlyViewHolderTest {

    /**
     * Every item gets the same title and content, so only type and picUrl differ between the two
     * binds.
     */
    private static MessageItem item(int type, String picUrl) {
        MessageEntity entity = new MessageEntity();
        entity.type = type;
        entity.title = "Title";
        entity.content = "Text";
        entity.picUrl = picUrl;
        return entity.toMessageItem(entity);
    }

    @Test
    public void aRowReboundFromACardLeavesItsTextToTheRowTap() {
        Context context = RuntimeEnvironment.getApplication();
        McBaseApp.init(context);
        View row = LayoutInflater.from(context).inflate(R.layout.item_servicenumber_text_only, new FrameLayout(context), false);
        ServiceNumberTextOnlyViewHolder holder = new ServiceNumberTextOnlyViewHolder(row);

        holder.bindData(item(4, "https://card.example/a"));
        holder.bindData(item(0, null));

        TextView content = row.findViewById(R.id.tv_msg_content);
        // performClick returns false when no click listener runs, so this shows the first bind's
        // listener was removed and not just replaced.
        assertFalse(content.performClick());
        assertFalse(content.isClickable());
    }
}

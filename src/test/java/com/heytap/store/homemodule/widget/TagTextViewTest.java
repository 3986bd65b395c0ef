/*
 * Builds a TagTextView from a Robolectric attribute set carrying the framework text, maxLines and
 * ellipsize attributes, and checks that each one reaches the inner title view.
 */
package com.heytap.store.homemodule.widget;

import static org.junit.Assert.assertEquals;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TagTextView reads its title's XML attributes by styleable index: each lands on the title as the attribute it is. */
@RunWith(RobolectricTestRunner.class)
public class TagTextViewTest {

    @Test
    public void xmlAttributesReachTheTitle() {
        // Three attributes of different kinds (string, integer and enum), so reading one by
        // another's index would show up as a wrong value on the title.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "news")
                .addAttribute(android.R.attr.maxLines, "2")
                .addAttribute(android.R.attr.ellipsize, "end")
                .build();
        TagTextView view = new TagTextView(RuntimeEnvironment.getApplication(), attrs);
        // The title is a child of the view's inflated layout, found by its id.
        TextView title = view.findViewById(R.id.tv_title);

        assertEquals("news", title.getText().toString());
        assertEquals(2, title.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, title.getEllipsize());
    }
}

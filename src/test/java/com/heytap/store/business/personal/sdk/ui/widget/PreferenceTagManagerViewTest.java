/*
 * Gives the view two enabled and two disabled labels, each with a sort number, registers a close
 * listener, lays the view out 1080 px wide, then taps the text of the second enabled tag. It
 * expects the listener to get that label, the label to leave the enabled list, and the disabled
 * list to be ordered by sort number: books 1, games 5, music 9.
 */
package com.heytap.store.business.personal.sdk.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.business.personal.sdk.data.entity.PersonalizedLabel;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The recommendation switch page's preference tags: a tapped tag moves to the other list, in sort order. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTagManagerViewTest {

    @Test
    public void aTappedEnabledTagMovesToTheDisabledOnesInSortOrder() {
        PreferenceTagManagerView view = new PreferenceTagManagerView(RuntimeEnvironment.getApplication());
        view.setEnabledTags(List.of(new PersonalizedLabel("phones", 2), new PersonalizedLabel("games", 5)));
        view.setDisabledTags(List.of(new PersonalizedLabel("books", 1), new PersonalizedLabel("music", 9)));
        List<String> closed = new ArrayList<>();
        view.setOnTagCloseListener(label -> {
            closed.add(label.getLabelName());
            return kotlin.Unit.INSTANCE;
        });
        // Measure and layout let the tag lists create their item views, which must exist before
        // one can be tapped.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1080, view.getMeasuredHeight());

        // The view's first child holds the enabled section; item 1 of its list is games, the
        // second enabled tag.
        RecyclerView enabled = ((ViewGroup) view.getChildAt(0)).findViewById(R.id.tag_section_recyclerview);
        enabled.getChildAt(1).findViewById(R.id.tag_tv).performClick();

        assertEquals(List.of("games"), closed);
        assertEquals(List.of("phones"), names(view.getEnabledTags()));
        assertEquals(List.of("books", "games", "music"), names(view.getDisabledTags()));
    }

    private static List<String> names(List<PersonalizedLabel> labels) {
        List<String> names = new ArrayList<>();
        for (PersonalizedLabel label : labels) {
            names.add(label.getLabelName());
        }
        return names;
    }
}

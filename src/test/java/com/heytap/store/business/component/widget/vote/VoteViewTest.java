/*
 * Initializes a vote view with two options and a listener, checks that both result views are
 * hidden, and checks that a tap on option b reaches the listener. It then updates the view with a
 * bean in which b is voted and checks the results and the tick. Both beans use the same end time,
 * an hour ahead, so they differ only in b's voted flag. Options are read as children of the vote
 * container by index.
 */
package com.heytap.store.business.component.widget.vote;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * A vote that shows its results once voted: before a vote the options show no counts and a tap
 * hands the tapped option to the listener; after it every option shows its count and the chosen one
 * its tick.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteViewTest {

    @Test
    public void resultsAppearOnceVoted() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VoteView vote = new VoteView(activity, null);
        List<String> tapped = new ArrayList<>();
        // The end time is 3,600,000 ms, one hour, after the current wall-clock time.
        long end = System.currentTimeMillis() + 3_600_000L;

        vote.initComponent(bean(false, end), item -> {
            tapped.add(item.getId());
            return Unit.INSTANCE;
        });
        assertEquals(View.GONE, result(vote, 0).getVisibility());
        assertEquals(View.GONE, result(vote, 1).getVisibility());
        // Tapping the second option hands its item to the listener, which records the id b.
        option(vote, 1).performClick();
        assertEquals(Arrays.asList("b"), tapped);

        // updateComponent takes the new bean without a new listener; in this bean b is marked
        // voted.
        vote.updateComponent(bean(true, end));
        assertEquals(View.VISIBLE, result(vote, 0).getVisibility());
        assertEquals(View.VISIBLE, result(vote, 1).getVisibility());
        // Only the voted option b shows its done tick.
        assertEquals(View.GONE, option(vote, 0).findViewById(R.id.done).getVisibility());
        assertEquals(View.VISIBLE, option(vote, 1).findViewById(R.id.done).getVisibility());
    }

    /**
     * VoteBean gets a title, two nulls, option a with count 3 and 30f, option b with count 7 and
     * 70f, start 0, the given end, 10 and the show-when-voted policy.
     */
    private static VoteBean bean(boolean votedForB, long end) {
        return new VoteBean("Which one?", null, null, Arrays.asList(
                new VoteItemBean("a", "A", 3L, 30f, false),
                new VoteItemBean("b", "B", 7L, 70f, votedForB)),
                0L, end, 10L, ShowPolicy.SHOW_WHEN_VOTED);
    }

    /**
     * The index is the child index inside the vote container.
     */
    private static View option(VoteView vote, int index) {
        return ((ViewGroup) vote.findViewById(R.id.voteContainer)).getChildAt(index);
    }

    private static View result(VoteView vote, int index) {
        return option(vote, index).findViewById(R.id.result);
    }
}

/*
 * Checks the insets LinearHorizontalItemDecoration gives cards in a horizontal RecyclerView. Three
 * 50 by 50 cards are laid out in a 1000 by 100 row, and each card's decoration widths and heights
 * are then read back through the layout manager and compared with a table of expected values.
 */
package com.heytap.store.homemodule.adapter.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home cards' horizontal rows: the first card gets the start space, the last the end space, the others the gap. */
@RunWith(RobolectricTestRunner.class)
public class LinearHorizontalItemDecorationTest {

    @Test
    public void rowEdgesGetStartAndEndAndInnerCardsTheGap() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView row = new RecyclerView(context);
        row.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Read against the expected table, the arguments are inner gap 4, start 10, end 20, top 1
        // and bottom 2: the gap goes on the left of every card but the first, and only the last
        // card gets right-side space.
        row.addItemDecoration(new LinearHorizontalItemDecoration(4, 10, 20, 1, 2));
        row.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View card = new View(parent.getContext());
                card.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(card) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out by hand makes the RecyclerView create its children and compute
        // decoration insets; without this pass it would have no children to read.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1000, 100);

        RecyclerView.LayoutManager manager = row.getLayoutManager();
        // All three fit on screen: 10 + 50 + 4 + 50 + 4 + 50 + 20 = 188 pixels, well under 1000.
        assertEquals(3, row.getChildCount());
        // Each pair is {left, right} for cards 0, 1 and 2: first card 10 and 0, middle 4 and 0,
        // last 4 and 20.
        int[][] expected = {{10, 0}, {4, 0}, {4, 20}};
        for (int i = 0; i < 3; i++) {
            View card = row.getChildAt(i);
            assertEquals(expected[i][0], manager.getLeftDecorationWidth(card));
            assertEquals(expected[i][1], manager.getRightDecorationWidth(card));
            // Top and bottom insets are the same for every card, whatever its position.
            assertEquals(1, manager.getTopDecorationHeight(card));
            assertEquals(2, manager.getBottomDecorationHeight(card));
        }
    }
}

/*
 * Binds five products to the lattice, with four in group 7 at grid type 1 and one in group 8 at
 * grid type 3, lays the view out 1080 px wide, and then inspects its inner RecyclerView. The test
 * checks the number of cells, the titles in the second cell, what a tap on a card in that cell
 * reports, and the maps that findReportAdPosition returns. Measure and layout must run before any
 * child is read, because the RecyclerView only creates its child views during layout.
 */
package com.heytap.store.business.component.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.business.component.entity.ProductLatticeDetail;
import com.heytap.store.business.component.entity.ProductLatticeEntity;
import com.oplus.member.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * The product lattice of the store home page: a group of four products (grid type 1) is shown as
 * one big card and a cell of three stacked cards; a tap on a card reports the product's id, and
 * the report position of a product is the one the grid layout gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class OStoreProductLatticeTest {

    @Test
    public void groupOfFourShowsBigCardAndStackAndReportsTappedProduct() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OStoreProductLattice lattice = new OStoreProductLattice(activity);
        List<long[]> clicks = new ArrayList<>();
        ProductLatticeEntity entity = new ProductLatticeEntity();
        // Grid mode is turned on before the details are set.
        entity.setHaveGrid(true);
        entity.setDetails(new ArrayList<>(Arrays.asList(
                product(11, 7, 1, "Phone"), product(12, 7, 1, "Watch"),
                product(13, 7, 1, "Buds"), product(14, 7, 1, "Band"),
                product(20, 8, 3, "Tablet"))));

        // The listener gets a type, an id and an index; only the type and the id are kept for each
        // tap, and it returns Unit as the Kotlin lambda requires.
        lattice.bindData(entity, (type, id, index) -> {
            clicks.add(new long[]{type, id});
            return Unit.INSTANCE;
        }, null);
        // The height spec is unspecified, so the lattice takes the height its content needs, and
        // that measured height is then used for layout.
        lattice.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        lattice.layout(0, 0, 1080, lattice.getMeasuredHeight());

        RecyclerView list = lattice.findViewById(R.id.product_grid_content_list);
        // Three cells are expected: the big Phone card, the stack holding the other three products
        // of group 7, and Tablet.
        assertEquals(3, list.getAdapter().getItemCount());
        // collectTitles walks the cell's view tree depth first, so the titles come out in view
        // order.
        List<String> stacked = titles(list.getChildAt(1));
        assertEquals(Arrays.asList("Watch", "Buds", "Band"), stacked);

        // the stack's second card is product 13: a tap reports it (type 2, its id)
        ViewGroup stack = (ViewGroup) list.getChildAt(1);
        stack.getChildAt(1).performClick();
        assertEquals(1, clicks.size());
        assertEquals(2L, clicks.get(0)[0]);
        assertEquals(13L, clicks.get(0)[1]);

        // For product 13 the map marks an inner position with inner_position -1, and position 2 is
        // its index in the details list; product 20, at index 4, reports 4.
        Map<String, Object> expected = new HashMap<>();
        expected.put("isInnerPosition", true);
        expected.put("inner_position", -1);
        expected.put("position", 2);
        assertEquals(expected, lattice.findReportAdPosition(13L));
        assertEquals(4, lattice.findReportAdPosition(20L).get("position"));
    }

    /**
     * Only the id, group, grid type and title are set; every other field keeps its default.
     */
    private static ProductLatticeDetail product(long id, int groupId, int gridType, String title) {
        ProductLatticeDetail detail = new ProductLatticeDetail();
        detail.setId(id);
        detail.setGroupId(groupId);
        detail.setGridType(gridType);
        detail.setTitle(title);
        return detail;
    }

    private static List<String> titles(View cell) {
        List<String> titles = new ArrayList<>();
        collectTitles(cell, titles);
        return titles;
    }

    /**
     * A TextView with the title id is collected, any other ViewGroup is searched through its
     * children, and every other view is skipped.
     */
    private static void collectTitles(View view, List<String> titles) {
        if (view instanceof TextView && view.getId() == R.id.product_grid_title) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTitles(group.getChildAt(i), titles);
            }
        }
    }
}

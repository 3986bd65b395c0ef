/*
 * Checks how CubeDataTransform.createCubData turns picture entries into rows. Entries are grouped
 * by rowNum and the rows ordered top to bottom. Pictures in a row are scaled to one height using
 * the sizes given in their picture names, and each row is then stretched to the screen's width.
 * The test feeds three entries out of row order and checks row count, row contents, item widths
 * and heights, and the positions numbered across the sorted rows.
 */
package com.heytap.store.homemodule.data.cube;

import static org.junit.Assert.assertEquals;

import com.heytap.store.homemodule.data.HomeItemDetail;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.DisplayUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture cube's entries become rows (by rowNum, top to bottom), each row one height and the screen's width. */
@RunWith(RobolectricTestRunner.class)
public class CubeDataTransformTest {

    @Before
    public void setUp() {
        // The transform runs with the platform context holder set to the Robolectric application.
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
    }

    private static HomeItemDetail picture(int rowNum, String pic) {
        HomeItemDetail detail = new HomeItemDetail();
        detail.setRowNum(rowNum);
        detail.setPic(pic);
        return detail;
    }

    @Test
    public void rowsAreSortedScaledToOneHeightAndFillTheScreenWidth() {
        // Entries arrive as row 2, row 1, row 2, so the output order must come from rowNum, not
        // input order.
        HomeItemDetail wide = picture(2, "https://img.example/a_200x100.png");
        HomeItemDetail top = picture(1, "https://img.example/b_300x100.png");
        HomeItemDetail tall = picture(2, "https://img.example/c_100x200.png");

        CubeBean cube = CubeDataTransform.INSTANCE.createCubData(Arrays.asList(wide, top, tall));

        float screen = DisplayUtil.getScreenWidth(RuntimeEnvironment.getApplication());
        // Two distinct rowNum values give two rows.
        assertEquals(2, cube.getRows().size());
        CubeRow first = cube.getRows().get(0);
        CubeRow second = cube.getRows().get(1);
        // Row 1 comes first although its entry was second in the input.
        assertEquals(top, first.getItems().get(0).getContent());
        // A row with a single picture takes the whole screen width.
        assertEquals(screen, first.getItems().get(0).getOriginWidth(), 0.01f);
        // The tall picture takes the wide one's height: 100 x 200 becomes 50 x 100, the row 250 wide.
        CubeItem left = second.getItems().get(0);
        CubeItem right = second.getItems().get(1);
        // Within a row, entries keep their input order: the wide picture before the tall one.
        assertEquals(wide, left.getContent());
        assertEquals(left.getOriginHeight(), right.getOriginHeight(), 0.01f);
        // The row is 200 + 50 = 250 wide before stretching, so the wide picture gets 200 / 250 =
        // 0.8 of the screen.
        assertEquals(screen * 200 / 250, left.getOriginWidth(), 0.01f);
        assertEquals(screen, left.getOriginWidth() + right.getOriginWidth(), 0.01f);
        // Positions follow the rows' order, not the order the entries came in.
        assertEquals(0, first.getItems().get(0).getOriginalPosition());
        // The positions 0, 1 and 2 follow the sorted rows, whereas these entries sat at input
        // indices 1, 0 and 2.
        assertEquals(1, left.getOriginalPosition());
        assertEquals(2, right.getOriginalPosition());
    }
}

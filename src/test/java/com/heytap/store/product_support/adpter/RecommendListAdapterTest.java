/*
 * Parses a two-entry JSON feed with recommendJsonToBean and feeds the entries to
 * RecommendListAdapter. A recommendType 1 entry is expected to get a product card and a type 2
 * entry a community post card. This is checked by creating a holder from each position's view type
 * and binding the product. updateLikeState on a post's tid changes that post's praise status and
 * count. An answer with no data array and an empty input both parse to an empty list.
 * ContextGetterUtils is initialized before each test, as in the other store tests.
 */
package com.heytap.store.product_support.adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.product_support.data.InformationFlowThreadVo;
import com.heytap.store.product_support.data.RecommendProductCardInfoBean;
import com.heytap.store.product_support.util.RecommendDataUtilKt;
import com.heytap.store.product_support.viewholder.CommunityContentViewHolder;
import com.heytap.store.product_support.viewholder.RecommendTwoCardViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommendation feed: its JSON becomes entries, each entry gets the card of its kind, and likes update posts. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListAdapterTest {

    /**
     * Entry one is a product with skuId 7 and title Phone. Entry two is a post with tid t1,
     * praiseNum 3 and praiseStatus 0, which is where the like test starts.
     */
    private static final String FEED = "{\"code\":200,\"data\":["
            + "{\"recommendType\":1,\"skuId\":7,\"title\":\"Phone\",\"link\":\"https://shop.example/p/7\"},"
            + "{\"recommendType\":2,\"informationFlowThreadVO\":{\"tid\":\"t1\",\"title\":\"Post\",\"praiseNum\":3,\"praiseStatus\":0}}]}";

    @Before
    public void setUp() {
        ContextGetterUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedEntriesGetTheCardOfTheirKind() {
        List<RecommendProductCardInfoBean> entries = RecommendDataUtilKt.recommendJsonToBean(FEED);
        assertEquals(2, entries.size());
        assertEquals(7L, entries.get(0).getSkuId());
        assertEquals("t1", entries.get(1).getInformationFlowThreadVO().getTid());

        RecommendListAdapter adapter = new RecommendListAdapter();
        // The adapter is handed a mutable ArrayList, so later updates can change its entries.
        adapter.setList(new ArrayList<>(entries));
        // The cards register with their page's lifecycle, so they sit in an activity's list.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // The parent only supplies a context for inflation; RecyclerView's onCreateViewHolder does
        // not attach holders to it.
        FrameLayout parent = new FrameLayout(activity);
        // View types come per position from each entry's kind, so each position's holder class is
        // checked separately.
        BaseViewHolder product = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        BaseViewHolder post = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        assertTrue(product instanceof RecommendTwoCardViewHolder);
        assertTrue(post instanceof CommunityContentViewHolder);
        adapter.onBindViewHolder(product, 0);
        // Binding position 0 should write the entry's title, Phone, into the product name view.
        assertEquals("Phone", ((RecommendTwoCardViewHolder) product).getBinding().pfProductRecommendCardProductName.getText().toString());
    }

    @Test
    public void likingAPostElsewhereUpdatesItsCount() {
        RecommendListAdapter adapter = new RecommendListAdapter();
        adapter.setList(new ArrayList<>(RecommendDataUtilKt.recommendJsonToBean(FEED)));

        // Starting from praiseStatus 0 and praiseNum 3, this call should leave status 1 and count
        // 4, as asserted below.
        adapter.updateLikeState("t1", false);

        // Index 1 is the post entry. The assertions read the adapter's own data, so the update
        // must change that entry in place.
        InformationFlowThreadVo thread = adapter.getData().get(1).getInformationFlowThreadVO();
        assertEquals(1, thread.getPraiseStatus());
        assertEquals(4, thread.getPraiseNum());
    }

    @Test
    public void anAnswerWithoutEntriesGivesNone() {
        assertEquals(0, RecommendDataUtilKt.recommendJsonToBean("{\"code\":500,\"message\":\"busy\"}").size());
        // An error body without data and an empty string both give an empty list, neither null nor
        // an exception.
        assertEquals(0, RecommendDataUtilKt.recommendJsonToBean("").size());
    }
}

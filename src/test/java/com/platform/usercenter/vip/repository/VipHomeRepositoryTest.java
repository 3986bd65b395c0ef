/*
 * Runs the home repository against a local HTTP server, using the network module's real Retrofit
 * setup. A system property points the base URL at that server. Each test registers a canned JSON
 * answer for a path, calls a repository method and collects every emitted Resource until one with
 * the wanted status arrives. The tests check three things: home cards become typed objects by
 * cardCode, the page-card endpoint yields task cards, and an answer with success false becomes an
 * ERROR carrying the body's code.
 */
package com.platform.usercenter.vip.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.support.network.UCURLProvider;
import com.platform.usercenter.vip.core.di.module.NetWorkModule;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.repository.api.VipApiService;
import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The member home's requests through the member network to a local server: the home page and its getPageCard cards. */
@RunWith(RobolectricTestRunner.class)
public class VipHomeRepositoryTest {
    /**
     * Path of the home request. homeCards answers on it, and the error test checks that the logged
     * request line begins with POST and this path.
     */
    private static final String HOME = "/api/client/v8.34/operating-resource-list";
    /**
     * A task card shared by the home list and the getPageCard answer; its contents hold one task
     * with title and action status.
     */
    private static final String TASK = "{\"cardCode\":\"TASK\",\"id\":5,\"title\":\"Member tasks\",\"contents\":"
            + "[{\"title\":\"Sign in 3 days\",\"taskActionStatus\":\"WAIT_REWARD\"}]}";

    private LocalAnswerServer server;
    private VipHomeRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new LocalAnswerServer();
        // Set before the network module builds its Retrofit, so requests go to the local server.
        // tearDown clears it so later tests do not inherit it.
        System.setProperty(UCURLProvider.BASE_URL_PROPERTY, server.url());
        NetWorkModule network = new NetWorkModule();
        VipApiService api = network.provideRetrofit(network.provideVipNetworkModule()).create(VipApiService.class);
        // The local source uses the shared VipDatabase instance from the app context, not an
        // in-memory database.
        repository = new VipHomeRepository(new VipHomeRemoteDataSource(api),
                new VipHomeLocalDataSource(VipDatabase.getInstance(McBaseApp.getContext())));
    }

    @After
    public void tearDown() {
        System.clearProperty(UCURLProvider.BASE_URL_PROPERTY);
        server.close();
    }

    /**
     * Observes forever, keeps each value, and waits through settleUntil for the latest value to
     * have the given status. It returns the latest value whatever happened, so callers assert the
     * status again. If nothing was emitted, get(-1) throws.
     */
    private static <T> Resource<T> last(LiveData<Resource<T>> data, Status status) throws InterruptedException {
        List<Resource<T>> seen = new ArrayList<>();
        data.observeForever(seen::add);
        LocalAnswerServer.settleUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1).status == status);
        return seen.get(seen.size() - 1);
    }

    /**
     * Wraps the given card objects in a successful home answer with isEnd true. It then requests
     * page 1 with size 10 in LIGHT mode and returns the parsed card list.
     */
    private List<VipHomeDto.HomeDto> homeCards(String cards) throws InterruptedException {
        server.answer(HOME, "{\"success\":true,\"code\":200,\"data\":{\"cardList\":[" + cards + "],\"isEnd\":true}}");
        Resource<HomeDataResult> home = last(repository.getHomeData(new HomeServiceParam(1, 10, "LIGHT")), Status.SUCCESS);
        assertEquals(Status.SUCCESS, home.status);
        return home.data.dtoCardList;
    }

    @Test
    public void theMemberInfoCardIsListedWithItsMemberCard() throws Exception {
        // extConfig is a JSON string nested inside the JSON, hence the escaped quotes. It is
        // parsed into extConfigDto, and the following member card's contents are reachable through
        // memberInfo.
        List<VipHomeDto.HomeDto> cards = homeCards("{\"cardCode\":\"OPPO_MEMBER_INFO\",\"extConfig\":\"{\\\"level\\\":\\\"Gold\\\"}\"},"
                + "{\"cardCode\":\"MEMBER_CARD_INFO\",\"contents\":[{\"title\":\"Points\"}]}");

        VipHomeDto.OppoMemberInfoVo memberInfo = (VipHomeDto.OppoMemberInfoVo) cards.get(0);
        assertEquals("Gold", memberInfo.extConfigDto.level);
        assertEquals("Points", memberInfo.memberInfo.contents.get(0).title);
    }

    @Test
    public void theStoreAndTaskCardsAreListed() throws Exception {
        List<VipHomeDto.HomeDto> cards = homeCards("{\"cardCode\":\"STORE\",\"title\":\"Stores near you\"}," + TASK);

        // The cards are cast by position, so the list must keep the answer's order: the store card
        // at 0, the task card at 1.
        assertEquals("Stores near you", ((VipHomeOfflineStoreDto) cards.get(0)).getTitle());
        assertEquals("Sign in 3 days", ((VipHomeFeatureTaskDto) cards.get(1)).getContents().get(0).getTitle());
    }

    @Test
    public void theTaskCardsOfGetPageCardAreRead() throws Exception {
        // getPageCard answers with a bare array of cards in data, unlike the home answer's
        // cardList object.
        server.answer("/api/client/homePage/getPageCard", "{\"success\":true,\"code\":200,\"data\":[" + TASK + "]}");

        Resource<List<VipHomeFeatureTaskDto>> tasks = last(repository.getFeatureTaskData(new FeatureTaskParam("TASK")), Status.SUCCESS);

        assertEquals(Status.SUCCESS, tasks.status);
        assertEquals("Member tasks", tasks.data.get(0).getTitle());
    }

    @Test
    public void aHomeAnswerWithSuccessFalseEndsInItsError() throws Exception {
        // There is no data at all; the failure is signalled by success false, and 500 here is the
        // body's code field.
        server.answer(HOME, "{\"success\":false,\"code\":500,\"message\":\"Server busy\"}");

        Resource<HomeDataResult> home = last(repository.getHomeData(new HomeServiceParam(1, 10, "LIGHT")), Status.ERROR);

        assertEquals(Status.ERROR, home.status);
        // The ERROR Resource takes its code from the body's code field.
        assertEquals(500, home.code);
        // The request log is passed as the message, so a failure shows what was actually sent.
        assertTrue(server.requests.toString(), server.requests.get(0).startsWith("POST " + HOME));
    }
}

/*
 * Drives the device home repository with an API whose every method returns one LiveData the test
 * controls. The test pushes one server answer into it and checks the merged page. The answer holds
 * two cards. The recommendation card's sub-cards are kept only where the device backs them. The
 * extra-service card's sub-cards keep their order. Local values are read off the main thread, so
 * the test polls the main looper until the last emitted Resource is no longer LOADING.
 */
package com.platform.usercenter.vip.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.router.RouteTableRegister;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeResponseDto;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.net.entity.device.DeviceRecyclePhoneVo;
import com.platform.usercenter.vip.repository.api.VipDeviceApi;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** The device page: the server's cards merged with what the device itself reports. */
@RunWith(RobolectricTestRunner.class)
public class VipDeviceRepositoryTest {

    /**
     * Builds a sub-card that sets only a title and an ext value; all other fields keep their
     * defaults.
     */
    private static DeviceHomeResponseDto.DeviceSubCardDto sub(String title, String ext) {
        DeviceHomeResponseDto.DeviceSubCardDto sub = new DeviceHomeResponseDto.DeviceSubCardDto();
        sub.title = title;
        sub.ext = ext;
        return sub;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    private static DeviceHomeResponseDto.DeviceHomeCardDto card(String code, DeviceHomeResponseDto.DeviceSubCardDto... subs) {
        DeviceHomeResponseDto.DeviceHomeCardDto card = new DeviceHomeResponseDto.DeviceHomeCardDto();
        card.cardCode = code;
        card.subCardList = Arrays.asList(subs);
        return card;
    }

    /** Runs the main looper until the page is no longer loading (the device is read in the background). */
    private static Resource<DeviceHomeVo> settled(List<Resource<DeviceHomeVo>> seen) throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about ten seconds, and then returns the last
        // value whatever its status, so a timeout shows up as a failed status assertion. seen must
        // already hold a value, or get(-1) throws.
        for (int i = 0; i < 200 && seen.get(seen.size() - 1).status == Status.LOADING; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen.get(seen.size() - 1);
    }

    @Test
    public void keepsTheServerOrderAndDropsCardsTheDeviceCannotBack() throws Exception {
        // The base context, the route table and ARouter are set up before any repository object is
        // created.
        McBaseApp.init(RuntimeEnvironment.getApplication());
        RouteTableRegister.register(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        MutableLiveData<ApiResponse<CoreResponse<DeviceHomeResponseDto>>> call = new MutableLiveData<>();
        // The dynamic proxy answers every VipDeviceApi call with the same MutableLiveData.
        // Whichever request the repository makes, it ends up observing call and receives the value
        // set below.
        VipDeviceApi api = (VipDeviceApi) Proxy.newProxyInstance(VipDeviceApi.class.getClassLoader(),
                new Class<?>[]{VipDeviceApi.class}, (proxy, method, args) -> call);
        VipDeviceRepository repository = new VipDeviceRepository(
                new VipDeviceLocalDataSource(RuntimeEnvironment.getApplication()), new VipDeviceRemoteDataSource(api));
        List<Resource<DeviceHomeVo>> seen = new ArrayList<>();
        // observeForever keeps the LiveData active without a lifecycle owner, and every emitted
        // Resource is appended to seen.
        repository.getDeviceHome().observeForever(seen::add);

        DeviceHomeResponseDto response = new DeviceHomeResponseDto();
        // No system updater and no cloud backup on this device: those two cards have no local value.
        response.cardList = Arrays.asList(
                card("RECOMMENDATION", sub("SYSTEM_UPDATE", null), sub("RECYCLE_ESTIMATE", "{}"),
                        sub("OCLOUD", null), sub("UNKNOWN", "{}")),
                card("DEVICE_EXTRA_SERVICE", sub("Repair", null), sub("Care", null)));
        // setValue must run on the main thread. The Robolectric test thread is the main thread, so
        // the value reaches the repository's observer directly.
        call.setValue(new ApiResponse<>(Response.success(CoreResponse.success(response))));

        Resource<DeviceHomeVo> last = settled(seen);
        assertEquals(Status.SUCCESS, last.status);
        // Only RECYCLE_ESTIMATE is left of the four recommendation sub-cards. The two with a null
        // ext and no local value are dropped, and UNKNOWN is dropped as well even though it
        // carries an ext value.
        assertEquals(1, last.data.maintenanceVo.listData.size());
        assertTrue(last.data.maintenanceVo.listData.get(0) instanceof DeviceRecyclePhoneVo);
        // Service sub-cards keep the server's order: Repair at index 0, then Care.
        assertEquals("Repair", last.data.serviceModuleVo.dataList.get(0).title);
        assertEquals("Care", last.data.serviceModuleVo.dataList.get(1).title);
        // The phone card is filled even though no card in the answer is for it.
        assertTrue(last.data.phoneCardVo != null);
    }
}

package com.heytap.webpro.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;

import com.platform.usercenter.webview.executor.share.SavePictureToAlbumExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsApiRegisterTest {

    private final List<String> answers = new ArrayList<>();

    private final IJsApiCallback callback = new IJsApiCallback() {
        @Override
        public void success(Object data) {
            answers.add("success " + data);
        }

        @Override
        public void fail(Object data, String message) {
            answers.add("fail " + message);
        }
    };

    private IJsApiFragment page(FragmentActivity activity) {
        return new IJsApiFragment() {
            @Override
            public FragmentActivity getActivity() {
                return activity;
            }

            @Override
            public <T> T getWebView(Class<T> type) {
                return null;
            }

            @Override
            public LiveData<CommonResponse<JSONObject>> requestPermission(String[] permissions) {
                return null;
            }
        };
    }

    @Test
    public void pageCallReachesTheRegisteredExecutor() throws Exception {
        JsApiRegister.INSTANCE.registerJsApiExecutor("vip.savePictureToAlbum", SavePictureToAlbumExecutor.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a link that is no web address is refused before any download
        JsApiObject args = new JsApiObject(new JSONObject().put("link", "file:///sdcard/a.jpg"));

        boolean found = JsApiRegister.INSTANCE.executeJsApi(page(activity), "vip.savePictureToAlbum", args, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, found);
        assertEquals(List.of("fail download fail"), answers);
    }

    @Test
    public void unknownMethodFails() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertFalse(JsApiRegister.INSTANCE.executeJsApi(page(activity), "vip.noSuchMethod", new JsApiObject(null), callback));
        assertEquals(List.of("fail no such method: vip.noSuchMethod"), answers);
    }
}

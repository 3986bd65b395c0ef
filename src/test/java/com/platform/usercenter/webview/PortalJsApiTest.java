/*
 * Runs the two generated registers and checks, through JsApiRegister.INSTANCE, that JS API names
 * resolve to their executor classes and that the "vip" style maps to UcVipWebExtFragment. The
 * second test then sends a base64 data URL through vip.SaveBase64File with a minimal
 * IJsApiFragment. It waits on a latch for the callback and reads back the written file. The last
 * test calls the page-config method of UcVipWebExtFragment directly and expects a JSON answer.
 */
package com.platform.usercenter.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiRegister;
import com.heytap.webpro.core.StyleRegister;
import com.platform.usercenter.UserCenter_portal.GeneratedRegister;
import com.platform.usercenter.vip.utils.executor.DeviceInfoServiceExecutor;
import com.platform.usercenter.webview.executor.DownLoadFileExecutor;
import com.platform.usercenter.webview.executor.FireBaseExecutor;
import com.platform.usercenter.webview.executor.LogoutAppExecutor;
import com.platform.usercenter.webview.executor.ShowShareDialogExecutor;
import com.platform.usercenter.webview.executor.share.SaveBase64ToAlbumExecutor;
import com.platform.usercenter.webview.ui.UcVipWebExtFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PortalJsApiTest {

    @Test
    public void memberWebviewRegisterResolvesPageMethodsAndTheVipStyle() {
        // init fills the shared register before any lookup, and each name's executor is then
        // checked by its class.
        com.platform.usercenter.memberWebview.GeneratedRegister.init();
        assertTrue(JsApiRegister.INSTANCE.getJsApiExecutor("vip.logoutApp") instanceof LogoutAppExecutor);
        assertTrue(JsApiRegister.INSTANCE.getJsApiExecutor("vip.showShareDialog") instanceof ShowShareDialogExecutor);
        assertEquals(UcVipWebExtFragment.class, StyleRegister.getFragment("vip"));
    }

    @Test
    public void portalRegisterResolvesPageMethodsAndSavesABase64FileUnderItsBaseName() throws Exception {
        // This portal register is a separate generated class from the member webview one, and it
        // adds its own names to the same shared register.
        GeneratedRegister.init();
        JsApiRegister register = JsApiRegister.INSTANCE;
        assertTrue(register.getJsApiExecutor("vip.DownLoadFile") instanceof DownLoadFileExecutor);
        assertTrue(register.getJsApiExecutor("vip.saveBase64ToAlbum") instanceof SaveBase64ToAlbumExecutor);
        assertTrue(register.getJsApiExecutor("vip.fireBaseRecord") instanceof FireBaseExecutor);
        assertTrue(register.getJsApiExecutor("vip.deviceInfoService") instanceof DeviceInfoServiceExecutor);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only getActivity returns something: the page has an activity but no web view, and it
        // grants no permissions, and the save call is expected to succeed with just that.
        IJsApiFragment page = new IJsApiFragment() {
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
        byte[] content = "%PDF-1.4 page".getBytes("UTF-8");
        // NO_WRAP keeps the base64 on one line. The application/pdf type in the prefix is where
        // the .pdf extension of the expected name comes from, because the requested name has none.
        String dataUrl = "data:application/pdf;base64," + Base64.encodeToString(content, Base64.NO_WRAP);
        // The callback may come from another thread, so a latch marks completion and a one-slot
        // array carries the path out of the anonymous class.
        CountDownLatch done = new CountDownLatch(1);
        String[] path = new String[1];
        register.executeJsApi(page, "vip.SaveBase64File",
                new JsApiObject(new JSONObject().put("fileData", dataUrl).put("fileName", "../x/report")),
                new IJsApiCallback() {
                    @Override
                    public void success(Object data) {
                        path[0] = ((JSONObject) data).optString("url");
                        done.countDown();
                    }

                    @Override
                    public void fail(Object data, String message) {
                        // A failure also releases the latch, so the wait ends at once; the "fail:
                        // " text then makes the name check below fail.
                        path[0] = "fail: " + message;
                        done.countDown();
                    }
                });
        // await returns false if neither callback ran within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        File saved = new File(path[0]);
        // The leading ../x/ of the requested name is dropped and the extension comes from the data
        // URL, giving report.pdf.
        assertEquals("report.pdf", saved.getName());
        // The bytes read back must equal the decoded payload exactly.
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void setPageConfigAnswersThePage() throws Exception {
        Object[] answer = new Object[1];
        // The fragment here was never attached, and the test expects the callback to have run by
        // the time vipPageConfig returns, since the answer is checked with no wait.
        new UcVipWebExtFragment().vipPageConfig(new JsApiObject(new JSONObject().put("isInterceptBack", true)),
                new IJsApiCallback() {
                    @Override
                    public void success(Object data) {
                        answer[0] = data;
                    }

                    @Override
                    public void fail(Object data, String message) {
                        answer[0] = "fail: " + message;
                    }
                });
        assertTrue(answer[0] instanceof JSONObject);
    }
}

/*
 * Opens the member web page the way the app's provider does, then drives its JS APIs through the
 * bridge object registered on the page's WebView. Answers are read from the last script that
 * WebView evaluated. send calls the bridge's invoke by reflection with a fresh callback name.
 * answerTo waits until the evaluated script targets that callback and strips the wrapper to leave
 * the JSON, and call chains the two. Each test covers one area: account calls with and without a
 * signed-in user, the scanner round trip, a download from a local server, and the share panel.
 */
package com.platform.usercenter.webview.executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.UcCaptureActivity;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.score.WebProScoreManager;
import com.oplus.member.R;
import com.platform.usercenter.LocalAnswerServer;
import com.platform.usercenter.mws.util.MwsScoreHelper;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;
import com.torlevex.usercenter.api.provider.IVipProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The member H5 page's JS APIs, called as the page's script calls them (window.webpro.invoke): each
 * executor reaches its result and answers the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPageJsApiTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private UcVipWebCompatActivity page;
    private WebView webView;
    /**
     * This counter numbers the callback names. Each send takes the next value, so one test's calls
     * use cb1, cb2 and so on, and each answer can be matched to its call.
     */
    private int calls;

    @Before
    public void openMemberPage() {
        // as the app does once consent is given: the store's start, its JS APIs, full trust in its own page hosts
        ContextGetterUtils.INSTANCE.init(app);
        com.platform.usercenter.UserCenter_portal.GeneratedRegister.init();
        com.platform.usercenter.memberWebview.GeneratedRegister.init();
        WebProScoreManager.getInstance().addDomainScoreList(MwsScoreHelper.parseSet2List(Collections.singletonList("site01.example")));
        // The provider is found by its route path through ARouter and asked to start the page.
        // Under Robolectric that records an Intent on the shadow application instead of launching
        // anything.
        IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        provider.startUcVipFragment(app, "https://site01.example/page", new Bundle());
        // Building the activity from the recorded intent gives it the same URL and extras the app
        // would send.
        page = Robolectric.buildActivity(UcVipWebCompatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // top() is cast to WebProFragment to reach its WebView, and the helpers below read both
        // the bridge and the evaluated scripts from this WebView's shadow.
        webView = ((WebProFragment) page.top()).getWebView(WebView.class);
    }

    @After
    public void signOut() {
        // Clearing the user property after each test stops a signed-in state from leaking into the
        // next test.
        System.clearProperty(AccountAgent.USER_PROPERTY);
    }

    /** The page's call; gives the name of the callback it waits on. */
    private String send(String name, String args) throws Exception {
        String callback = "cb" + (++calls);
        Object bridge = shadowOf(webView).getJavascriptInterface(WebProFragment.BRIDGE_NAME);
        // invoke is looked up by name and made accessible, so the call works whatever the
        // visibility of the bridge's class.
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, name, args, callback);
        return callback;
    }

    /** The answer the app hands the page's callback (some come from worker threads). */
    private String answerTo(String callback) throws Exception {
        // Answers arrive as javascript:if(window.cbN){cbN(<json>)}, and the text up to the opening
        // parenthesis identifies which callback is meant.
        String head = "javascript:if(window." + callback + "){" + callback + "(";
        // settleUntil is handed a test on the last evaluated script, which lets answers posted
        // later from worker threads land before the read below.
        LocalAnswerServer.settleUntil(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith(head));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // Cutting the prefix and the trailing ")}" leaves only the JSON; for example,
        // javascript:if(window.cb1){cb1({})} yields {}. If the script is for another callback,
        // null comes back.
        return script.startsWith(head) ? script.substring(head.length(), script.length() - ")}".length()) : null;
    }

    private String call(String name, String args) throws Exception {
        return answerTo(send(name, args));
    }

    @Test
    public void accountCallsAnswerForTheLocalUserOrRefuse() throws Exception {
        String refused = "{\"success\":false,\"data\":-41002,\"message\":\"not login!\"}";
        // Without a signed-in user, both calls give the same refusal, error code included.
        assertEquals(refused, call("member.getOAuth", "{}"));
        assertEquals(refused, call("vip.launchAccountVerify", "{\"bizk\":\"k\",\"businessId\":\"b\"}"));

        // Setting the account property signs in a local user. getOAuth then answers with an auth
        // code made of "local-token-" plus the user name, and launchAccountVerify succeeds with
        // empty data.
        System.setProperty(AccountAgent.USER_PROPERTY, "alice");
        assertEquals("{\"success\":true,\"data\":{\"authCode\":\"local-token-alice\"},\"message\":\"\"}",
                call("member.getOAuth", "{}"));
        assertEquals("{\"success\":true,\"data\":{},\"message\":\"\"}",
                call("vip.launchAccountVerify", "{\"bizk\":\"k\",\"businessId\":\"b\"}"));
    }

    @Test
    public void launchScanAnswersWhatTheScannerRead() throws Exception {
        // The callback name is kept because the answer only comes after the scanner returns.
        String callback = send("vip.launchScan", "{}");
        // Idling runs the work the executor posted, which starts the scanner for a result.
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(UcCaptureActivity.class.getName(), scan.getComponent().getClassName());
        UcCaptureActivity scanner = Robolectric.buildActivity(UcCaptureActivity.class, scan).setup().get();
        // The scanner is given a QR result as if the camera had read it, and its result code and
        // intent are then taken from its shadow.
        scanner.handleDecode(new Result("https://site01.example/coupon", null, null, BarcodeFormat.QR_CODE), null, 1f);
        // the system hands the scanner's result back to the page's activity
        shadowOf(page).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // The scanned text comes back under scan_result_string, with its slashes escaped the way
        // org.json writes them.
        assertEquals("{\"success\":true,\"data\":{\"scan_result_string\":\"https:\\/\\/site01.example\\/coupon\"},\"message\":\"\"}",
                answerTo(callback));
    }

    @Test
    public void downLoadFileSavesTheLinkedFile() throws Exception {
        // what Android does at process start: it creates the content providers the manifest declares
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client makes Robolectric create and start that provider, and the client
            // is closed at once because only the started provider is wanted.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Any free-space query on the Downloads directory now reports 1000 available blocks rather
        // than none.
        ShadowStatFs.registerStats(downloads, 1000, 1000, 1000);
        byte[] content = "%PDF-1.4 member report".getBytes("UTF-8");
        String answer;
        // try-with-resources shuts the server down once call returns, even when call throws.
        try (LocalAnswerServer server = new LocalAnswerServer()) {
            server.answer("/files/report.pdf", new String(content, "UTF-8"));
            // server.url() must end with a slash, because appending files/report.pdf has to hit
            // the path registered just above.
            answer = call("vip.DownLoadFile", "{\"link\":\"" + server.url() + "files/report.pdf\",\"fileName\":\"report.pdf\"}");
        }

        // The answer is used as the assertion message, so a failure shows the page's full reply.
        assertTrue(answer, answer.contains("\"success\":true"));
        String saved = new JSONObject(answer).getJSONObject("data").getString("url");
        // The file lands directly in the public Downloads directory under the requested name.
        assertEquals(new File(downloads, "report.pdf").getPath(), saved);
        assertArrayEquals(content, Files.readAllBytes(new File(saved).toPath()));
    }

    @Test
    public void showShareDialogOpensTheSharePanel() throws Exception {
        // No answer is awaited for this call; the check is on the dialog it opens.
        send("vip.showShareDialog", "{\"title\":\"Member day\",\"url\":\"https://site01.example/day\",\"describe\":\"d\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The most recently shown dialog is taken as the share panel.
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(panel.findViewById(R.id.share_item_2).isShown());
        // The second share item must be on screen and show its label.
        assertEquals("WeChat", ((TextView) panel.findViewById(R.id.share_item_2).findViewById(R.id.dialog_txt)).getText().toString());
    }
}

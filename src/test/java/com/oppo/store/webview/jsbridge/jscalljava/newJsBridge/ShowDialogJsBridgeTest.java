/*
 * Checks that the dialog bridge still calls the page back when asked for a bottom dialog whose msg
 * is plain text. The answer must report confirm as the string "false", not a boolean.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oppo.store.webview.widget.BaseWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowDialogJsBridgeTest {

    /** A bottom dialog whose message is plain text (not the list it takes) still answers the page: not confirmed. */
    @Test
    public void bottomDialogThatCannotShowAnswersNotConfirmed() throws Exception {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebView webView = new BaseWebView(activity);

        // The callback name onDialog is why the answer must start with javascript:onDialog(; no
        // prompt data is passed.
        new ShowDialogJsBridge().execute(webView, new JSONObject().put("gravity", "bottom").put("msg", "Sale ends today"), "onDialog", null);
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The evaluated script doubles as the failure message, so a missing or different answer
        // shows what was actually run.
        assertTrue(js, js != null && js.startsWith("javascript:onDialog(") && js.contains("\"confirm\":\"false\""));
    }
}

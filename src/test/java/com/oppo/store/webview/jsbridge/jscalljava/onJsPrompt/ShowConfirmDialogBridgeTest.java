/*
 * Before each test, shows the confirm bridge's AlertDialog with a title, message and two button
 * labels. Each test then presses the positive button, presses the negative button or cancels the
 * dialog. It compares the script evaluated in the page with the onComplete answer for callback id
 * 7. ANSWER holds everything but the confirm value.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.heytap.store.base.core.util.WeakActivityHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jscallback.JsCallback;

/** What the page's confirm dialog answers: the button pressed, once; "false" when closed without one. */
@RunWith(RobolectricTestRunner.class)
public class ShowConfirmDialogBridgeTest {

    /**
     * %s takes "true" or "false"; for example, format(ANSWER, "true") yields
     * ...{"confirm":"true"}}); for callback 7.
     */
    private static final String ANSWER = "javascript:RainbowBridge.onComplete(7,{\"code\":0,\"msg\":\"\",\"data\":{\"confirm\":\"%s\"}});";

    private WebView webView;
    private AlertDialog dialog;

    @Before
    public void showDialog() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        webView = new WebView(activity);
        JSONObject data = new JSONObject()
                .put("title", "Remove the item?")
                .put("msg", "It leaves the cart.")
                .put("sureTitle", "Remove")
                .put("cancelTitle", "Keep");
        new ShowConfirmDialogBridge().execute(webView, data, "",
                new JsPromptData(JsCallback.create(webView, "7"), new WeakActivityHandler(activity)));
        // The bridge must show the dialog at once; a null here means nothing was shown.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        // The cast requires an androidx AlertDialog, whose getButton the tests use to press the
        // buttons.
        dialog = (AlertDialog) shown;
    }

    private String answer() {
        // Idling runs any posted answer before the last script is read, so a second answer sent
        // when the dialog dismisses after a click would replace the expected one and fail the
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void aButtonAnswersItsChoiceAndTheDismissAfterItAddsNothing() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(String.format(ANSWER, "true"), answer());
    }

    @Test
    public void theCancelButtonAnswersFalse() {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(String.format(ANSWER, "false"), answer());
    }

    @Test
    public void closingWithoutAButtonAnswersFalse() {
        // cancel() closes the dialog without any button being pressed.
        dialog.cancel();
        assertEquals(String.format(ANSWER, "false"), answer());
    }
}

package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.heytap.store.base.core.util.WeakActivityHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jscallback.JsCallback;

/** A page waiting for an SMS code hears the code of the length it asked for when a new SMS arrives. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeBridgeTest {

    /** The device's SMS inbox with one message. */
    public static class Inbox extends ContentProvider {
        /**
         * Static so the test can set the message after the provider is created; while null,
         * queries return an empty cursor.
         */
        static String body;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns _id and body; there is one row when body is set and none otherwise.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "body"});
            if (body != null) {
                cursor.addRow(new Object[]{1L, body});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void newSmsHandsThePageTheCodeOfItsLength() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(Inbox.class).create("sms");
        WebView webView = new WebView(app);
        // The handler holds no activity, so the test runs with no screen at all.
        JsPromptData prompt = new JsPromptData(JsCallback.create(webView, "3"), new WeakActivityHandler(null));
        // smsLenght 6 asks for a code of six digits.
        new SmsCodeBridge().execute(webView, new JSONObject().put("smsLenght", 6), "onStartSmsCode", prompt);

        // Besides the six-digit code, the body holds an eight-digit number and a single digit, so
        // only matching on length picks 482913.
        Inbox.body = "Order 12345678: your code is 482913, valid for 5 minutes";
        // The body is set after the bridge starts, so only this change notice can lead it to read
        // the new message.
        app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        shadowOf(Looper.getMainLooper()).idle();

        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer != null && answer.contains("\"smsCode\":\"482913\""));
    }
}

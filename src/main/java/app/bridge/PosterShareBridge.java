/*
 * Asks the page inside the WebView to run its poster-share JavaScript function and relays the
 * result to the caller's Handler. A non-empty result other than the text "null" is sent at once as
 * what=1 carrying the string. The text "null" becomes an empty what=2 message sent one second
 * later. An empty result sends nothing.
 */
package app.bridge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import jscallback.JsCallback;

public abstract class PosterShareBridge {

   /**
    * 海报分享
    */
   public static void sharePoster(WebView webView, final Handler handler) {
      ValueCallback<String> callback = new ValueCallback<String>() {
         @Override
         public void onReceiveValue(String data) {
            handleValue(data);
         }

         private void handleValue(String data) {
            // Without a handler there is no one to notify, so the result is dropped.
            if (handler == null) {
               return;
            }
            if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
               Message message = Message.obtain(null, 1, data);
               handler.sendMessage(message);
            } else if ("null".equals(data)) {
               Message message = Message.obtain(null, 2);
               // delayMillis 延迟发送的毫秒数
               handler.sendMessageDelayed(message, 1000);
            }
         }
      };
      JsCallback.evaluate(webView, "OPPO_MODULE_FN['app'].pdPosterShare", null, callback);
   }
}

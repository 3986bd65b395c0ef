/*
 * Builds a real Activity under Robolectric, makes a BaseWebView on it and passes the view to the
 * shared WebViewPool's recycle. It then checks that the view still reports that same Activity as
 * its context.
 */
package app.webview.pool;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.heytap.store.platform.tools.ContextGetterUtils;
import com.oppo.store.webview.widget.BaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewPoolTest {

    @Test
    public void recycleTakesAViewMadeWithAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextGetterUtils.init(activity);
        BaseWebView webView = new BaseWebView(activity);

        WebViewPool.Companion.getInstance().recycle(webView);

        assertSame(activity, webView.getContext());
    }
}

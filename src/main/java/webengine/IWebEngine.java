package webengine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.oplus.web.container.engine.config.IWebViewSettings;

import java.util.Map;

import enginesettings.EngineSettings;
import jscallback.JsResultCallback;
import requestclient.AsyncWebResourceRequestClient;

/**
 * A web engine of the web container (WebEngineHelper.createEngine): one page view with its
 * navigation, scripts, clients and lifecycle.
 */
public interface IWebEngine {

    /** Engines without settings of their own keep their defaults. */
    default void applySettings(EngineSettings settings) {
    }

    void setForceDarkAllowed(boolean allowed);

    void setAsyncWebResourceRequestClient(AsyncWebResourceRequestClient asyncWebResourceRequestClient);

    String getUrl();

    IWebViewSettings getSettings();

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    boolean canGoForward();

    boolean canGoBack();

    void goBack();

    void goForward();

    void stopLoading();

    void saveState(Bundle outState);

    void restoreState(Bundle inState);

    void destroy();

    AsyncWebResourceRequestClient createAsyncWebResourceRequestClient(String destUrl, String method, String version);

    void loadUrl(String url);

    void loadUrl(String url, Map headers);

    void reload();

    void evaluateJavascript(String script, JsResultCallback callback);

    Context getContext();

    /** Paints the engine's view, when it has one. */
    default void setBackgroundColor(int color) {
        View view = getWebView();
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    void setWebViewClient(Object client);

    void setWebChromeClient(Object client);

    /** The engine's view; null when it shows none of its own. */
    default View getWebView() {
        return null;
    }

    void onPause();

    void onResume();

    void onDestroy();
}

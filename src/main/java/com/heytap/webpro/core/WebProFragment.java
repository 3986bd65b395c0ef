/*
 * Hosts one web page and connects it to native code. onCreateView lets a subclass build the views
 * through a ViewReceiver, whose setWebView applies settings, clients and the bridge before
 * onViewCreated loads the Uri stored in the arguments. Page calls arrive on a bridge thread and
 * are moved to the main thread, so dispatch, handler callbacks and script evaluation all use the
 * web view from one thread. A permission request is kept in one pending LiveData field, filled by
 * requestPermission and cleared by the launcher's result. onDestroyView destroys the web view and
 * nulls the field, which later script calls check.
 */
package com.heytap.webpro.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiRegister;
import com.heytap.webpro.jsapi.JsApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * A web page in a fragment. The page calls the app through the bridge object "webpro":
 * {@code webpro.invoke("product.method", JSON.stringify(args), "callbackName")}; the call goes to
 * this fragment's own @JsApi method of that name, else to JsApiRegister (interceptors, then the
 * registered executor), and the answer comes back as {@code callbackName({success, data, message})}.
 */
public class WebProFragment extends Fragment implements IJsApiFragment {
    public static final String BRIDGE_NAME = "webpro";
    /**
     * Keys in the fragment's arguments; Builder.addBundle copies extra keys into the same bundle,
     * so an extra bundle using these names, added after setUri, overrides them.
     */
    public static final String KEY_URI = "$webext_fragment_uri";
    public static final String KEY_DISABLE_DARK = "$webext_disable_dark";

    protected View mRootView;
    /**
     * Null before onCreateView and after onDestroyView; every use in this class checks it first.
     */
    public WebView mWebView;
    /** The clients the page's web view was given (onCreateWebViewClient, onCreateWebChromeClient). */
    protected WebProViewClient mWebViewClient;
    protected WebProChromeClient mWebChromeClient;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The LiveData of the permission request in flight; only one is tracked, so a second request
     * made before the first answers takes its place, and only the second receives the result.
     */
    private MutableLiveData<CommonResponse<JSONObject>> permissionResult;
    /**
     * Registered while the fragment is being constructed, since the Activity Result API requires
     * registration before the fragment is created.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The receiver keeps the root to be returned and configures the web view as soon as it is
        // handed over, so a subclass must call setWebView for the clients and the bridge to exist.
        onCreateView(container, savedInstanceState, new ViewReceiver() {
            @Override
            public void setContentView(View contentView) {
                mRootView = contentView;
            }

            @Override
            public void setWebView(WebView webView) {
                mWebView = webView;
                initWebView(webView);
            }
        });
        // Null when the subclass never called setContentView.
        return mRootView;
    }

    /** Builds the page's views and hands them to the receiver; here a web view filling the page. */
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState, ViewReceiver receiver) {
        FrameLayout root = new FrameLayout(requireContext());
        WebView webView = new WebView(requireContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        receiver.setContentView(root);
        receiver.setWebView(webView);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        Bundle args = getArguments();
        // Force dark is switched off only when asked for; setForceDark exists from API 29 (Q), so
        // older devices keep their default behaviour.
        if (args != null && args.getBoolean(KEY_DISABLE_DARK) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settings.setForceDark(WebSettings.FORCE_DARK_OFF);
        }
        // Runs after the defaults, so a subclass can change them, for example turn DOM storage off
        // again.
        setWebViewSettings(settings);
        // Clients are made by overridable factories and kept in fields, so subclasses reach the
        // instances the view actually uses.
        mWebViewClient = onCreateWebViewClient();
        mWebChromeClient = onCreateWebChromeClient();
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);
        // Added before any page loads (startLoad runs later, in onViewCreated), so the first page
        // already finds window.webpro.
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Settings a page kind adds to the defaults (JavaScript and DOM storage on). */
    protected void setWebViewSettings(WebSettings webSetting) {
    }

    protected WebProViewClient onCreateWebViewClient() {
        return new WebProViewClient(this);
    }

    protected WebProChromeClient onCreateWebChromeClient() {
        return new WebProChromeClient(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until the view exists, so the web view already has its settings, clients
        // and bridge.
        startLoad();
    }

    /** Loads the page's address (the Uri the Builder set). */
    protected void startLoad() {
        Uri uri = getUri();
        // Without a web view from the subclass or a Uri in the arguments, nothing is loaded.
        if (mWebView != null && uri != null) {
            mWebView.loadUrl(uri.toString());
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Detached from its parent before destroy, so no destroyed view stays in the
            // hierarchy.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            // Cleared so later evaluateJavascript and getWebView calls see no page.
            mWebView = null;
        }
        super.onDestroyView();
    }

    public Uri getUri() {
        Bundle args = getArguments();
        return args == null ? null : (Uri) args.getParcelable(KEY_URI);
    }

    /** True while this page is the top one of its host (a page without a host counts as top). */
    public boolean isTop() {
        // Compared by identity with the fragment currently in the host's content container.
        if (getActivity() instanceof IFragmentHost) {
            return ((IFragmentHost) getActivity()).top() == this;
        }
        return true;
    }

    @Override
    public <T> T getWebView(Class<T> type) {
        // Null when there is no web view or it isn't of the asked type; for example,
        // getWebView(View.class) gives the WebView and getWebView(String.class) gives null.
        return type.isInstance(mWebView) ? type.cast(mWebView) : null;
    }

    /** Runs the script in the page on the main thread; nothing happens once the page is gone. */
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        runOnMain(() -> {
            if (mWebView != null) {
                mWebView.evaluateJavascript(script, callback);
            }
        });
    }

    /** Calls the page's global function name(data) if the page defines it. */
    public void callJsFunction(String name, JSONObject data) {
        // The guard keeps a missing function from raising a script error; with data null the
        // function gets no arguments, otherwise the JSON text acts as an object literal, e.g.
        // cb({"success":true,...}).
        evaluateJavascript("javascript:if(window." + name + "){" + name + "(" + (data == null ? "" : data.toString()) + ")}", null);
    }

    @Override
    public LiveData<CommonResponse<JSONObject>> requestPermission(String[] permissions) {
        MutableLiveData<CommonResponse<JSONObject>> result = new MutableLiveData<>();
        try {
            // Set before launch, so the result callback finds it.
            permissionResult = result;
            permissionLauncher.launch(permissions);
        } catch (RuntimeException e) {
            // If launch throws, the pending field is cleared and the caller gets a failed response
            // with the exception's message at once.
            permissionResult = null;
            result.setValue(CommonResponse.fail(e.getMessage()));
        }
        return result;
    }

    private void onPermissionResult(Map<String, Boolean> granted) {
        // Taking and clearing the field first means a result arriving with nothing pending is
        // ignored.
        MutableLiveData<CommonResponse<JSONObject>> result = permissionResult;
        permissionResult = null;
        if (result == null) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            for (Map.Entry<String, Boolean> entry : granted.entrySet()) {
                // A null grant counts as false; for example, {a: true, b: null} becomes
                // {"a":true,"b":false}.
                data.put(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
            }
            result.setValue(CommonResponse.successCreate(data));
        } catch (JSONException e) {
            result.setValue(CommonResponse.fail(e.getMessage()));
        }
    }

    /** Runs the page's call "product.method" on the main thread and answers through callbackName. */
    void dispatchJsApi(String name, String args, String callbackName) {
        JSONObject arguments;
        try {
            // Missing and malformed args both become an empty object, so handlers always receive a
            // JSONObject.
            arguments = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
        } catch (JSONException e) {
            arguments = new JSONObject();
        }
        JsApiObject apiObject = new JsApiObject(arguments);
        IJsApiCallback callback = new PageCallback(callbackName);
        // The page's own annotated method takes precedence over a registered executor of the same
        // name.
        Method own = findOwnJsApi(name);
        if (own == null) {
            JsApiRegister.INSTANCE.executeJsApi(this, name, apiObject, callback);
            return;
        }
        try {
            own.invoke(this, apiObject, callback);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // InvocationTargetException wraps the handler's own exception; the message of that
            // cause is what the page receives.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            JsApiResponse.invokeFailed(callback, JsApiResponse.CODE_FAILED, cause.getMessage());
        }
    }

    private Method findOwnJsApi(String name) {
        // getMethods lists only public methods, inherited ones included, so a page's own handler
        // must be public.
        for (Method method : getClass().getMethods()) {
            JsApi jsApi = method.getAnnotation(JsApi.class);
            Class<?>[] types = method.getParameterTypes();
            // Names match as product + "." + method; for example, method "close" with the default
            // product matches "common.close", and only the (JsApiObject, IJsApiCallback) signature
            // qualifies.
            if (jsApi != null && name.equals(jsApi.product() + "." + jsApi.method()) && types.length == 2
                    && types[0] == JsApiObject.class && types[1] == IJsApiCallback.class) {
                return method;
            }
        }
        return null;
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs inline, keeping its order with the caller; from other
        // threads it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** The object the page sees as window.webpro; its calls arrive on the web view's bridge thread. */
    private class Bridge {
        @JavascriptInterface
        public void invoke(String name, String args, String callbackName) {
            // Calls without a name are dropped, and the page gets no answer.
            if (!TextUtils.isEmpty(name)) {
                runOnMain(() -> dispatchJsApi(name, args, callbackName));
            }
        }
    }

    /** Sends an executor's answer to the page function the call named (no name: no answer). */
    private class PageCallback implements IJsApiCallback {
        private final String callbackName;

        PageCallback(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void success(Object data) {
            answer(true, data, "");
        }

        @Override
        public void fail(Object data, String message) {
            answer(false, data, message);
        }

        private void answer(boolean success, Object data, String message) {
            if (TextUtils.isEmpty(callbackName)) {
                return;
            }
            JSONObject result = new JSONObject();
            try {
                result.put("success", success);
                // Null data is sent as JSON null, so the page always finds a data key.
                result.put("data", data == null ? JSONObject.NULL : data);
                result.put("message", message);
            } catch (JSONException ignored) {
                // fixed keys: never thrown
            }
            callJsFunction(callbackName, result);
        }
    }

    /** Makes a web fragment of a given class with the page's address and extra arguments. */
    public static class Builder {
        /**
         * Each build copies this bundle, so one Builder can make several fragments without them
         * sharing arguments.
         */
        private final Bundle arguments = new Bundle();

        public Builder setUri(Uri uri) {
            arguments.putParcelable(KEY_URI, uri);
            return this;
        }

        public Builder addBundle(Bundle bundle) {
            if (bundle != null) {
                arguments.putAll(bundle);
            }
            return this;
        }

        /** The page keeps its light look in night mode. */
        public Builder disableDarkModel() {
            // Read by initWebView when the web view is set up.
            arguments.putBoolean(KEY_DISABLE_DARK, true);
            return this;
        }

        public <T extends Fragment> T build(Context context, Class<T> fragmentClass) {
            // cast throws ClassCastException if the made instance isn't a T; with the name taken
            // from that same class, it always is.
            return fragmentClass.cast(build(context, fragmentClass.getName()));
        }

        public Fragment build(Context context, String fragmentClassName) {
            // instantiate needs a public no-argument constructor and throws when the class can't
            // be made.
            Fragment fragment = Fragment.instantiate(context, fragmentClassName);
            fragment.setArguments(new Bundle(arguments));
            return fragment;
        }
    }
}

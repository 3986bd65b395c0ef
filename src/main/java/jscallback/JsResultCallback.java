package jscallback;

/** Receives the result of a script a web engine evaluated (IWebEngine.evaluateJavascript), as JSON text. */
public interface JsResultCallback {

    void onResult(String result);
}

package jsbridge;

import java.lang.ref.WeakReference;

import contract.IWebBrowserView;

/**
 * The page-side presenter's hold on its page: attached when the page is created, detached when it
 * goes, held weakly. getHost() is null once detached, so late results are dropped.
 */
public abstract class JsBridgeBase {
    private WeakReference<IWebBrowserView> host;

    public void attachView(IWebBrowserView view) {
        host = new WeakReference<>(view);
    }

    public void detachView() {
        if (host != null) {
            host.clear();
            host = null;
        }
    }

    public IWebBrowserView getHost() {
        return host == null ? null : host.get();
    }
}

package contract;

/** The store's H5 page as its presenter (WebBrowserBridge) sees it. */
public interface IWebBrowserView {
}

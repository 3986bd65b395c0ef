/*
 * Makes the browser fragment reload the page instead of navigating when a link leads to the same
 * address as the current one, ignoring the query string. currentUrl tracks the page last navigated
 * to and is reset from mReceivedUrl in onStart. Titles from the page's title bean or from the
 * WebView are copied into titleView when that view is set.
 */
package com.oppo.store.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.oppo.store.webview.bean.ClientTitleBean;

import java.util.Map;

public class ProductChangeFragment extends WebBrowserFragment2 {

    private TextView titleView;

    /**
     * Starts empty, so the same-address check is skipped until onStart or a navigation sets it.
     */
    private String currentUrl = "";
    private boolean titleEnabled = true;

    @Override
    protected boolean handleShouldOverrideUrlLoading(WebView view, String url, Map
            extra) {
        if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(url)) {
            // Split takes a regex, so "?" is escaped. Index 0 is the part before the first "?", or
            // the whole URL if there is no "?".
            String[] curUrl = currentUrl.split("\\?");
            String[] toUrl = url.split("\\?");
            // For example, "p?x=1" to "p?x=2" compares "p" with "p", so the page reloads and true
            // tells the WebView the load was handled. currentUrl stays as it was.
            if (TextUtils.equals(curUrl[0], toUrl[0])) {
                view.reload();
                return true;
            }
        }

        // Recorded before the parent's handling, whatever the parent returns.
        currentUrl = url;
        return super.handleShouldOverrideUrlLoading(view, url, extra);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start resets the comparison base to the URL the fragment received.
        currentUrl = mReceivedUrl;

    }

    @Override
    public void setMenu(boolean showMenu, ClientTitleBean titleBean) {
        super.setMenu(showMenu, titleBean);
        if (titleBean == null) {
            return;
        }
        // An empty title in the bean leaves the current text in place.
        if (!TextUtils.isEmpty(titleBean.getTitle()) && titleView != null) {
            titleView.setText(titleBean.getTitle());
        }

    }

    @Override protected void setReceivedTitle(WebView view, String title) {
        super.setReceivedTitle(view, title);
        // Null titles and any title containing "https" leave titleView unchanged.
        if(title != null && !title.contains("https")) {
            if(titleView != null) {
                titleView.setText(title);
            }
        }
    }
}

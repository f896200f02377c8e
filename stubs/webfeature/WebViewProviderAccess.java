// Stand-in for AndroidX WebKit's WebView provider access, over the WebMessageHelper registry.
package webfeature;

import android.webkit.WebView;

import java.util.Map;

import webmessage.WebMessageCallback;
import webmessage.WebMessageHelper;

/**
 * Removal only edits WebMessageHelper.listeners, unlike AndroidX, which asks the WebView provider
 * to remove it.
 */
public final class WebViewProviderAccess {
    public static final WebViewProviderAccess factory = new WebViewProviderAccess(null);
    public final WebView webView;

    public WebViewProviderAccess(WebView webView) {
        this.webView = webView;
    }

    public WebViewProviderAccess createWebView(WebView webView) {
        return new WebViewProviderAccess(webView);
    }

    public void removeWebMessageListener(String name) {
        Map<String, WebMessageCallback> byName = WebMessageHelper.listeners.get(webView);
        if (byName != null) {
            byName.remove(name);
        }
    }
}

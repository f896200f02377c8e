// Stand-in for AndroidX WebKit's message-listener support: a per-WebView registry of listeners.
package webmessage;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class WebMessageHelper {
    public static final Map<WebView, Map<String, WebMessageCallback>> listeners = new WeakHashMap<>();

    /**
     * The allowed origins are ignored here, unlike AndroidX WebKit, which only serves matching
     * origins.
     */
    public static void addListener(WebView webView, String name, Set<String> allowedOrigins, WebMessageCallback callback) {
        Map<String, WebMessageCallback> byName = listeners.get(webView);
        if (byName == null) {
            byName = new HashMap<>();
            listeners.put(webView, byName);
        }
        byName.put(name, callback);
    }
}

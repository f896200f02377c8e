package request;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import net.HttpQueue;

/** A GET whose text answer, or error, an HttpQueue hands to its listeners on the main thread. */
public final class HttpTextRequest {
    public interface Listener {
        void onResponse(String text);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    public final String url;
    public final Listener listener;
    public final ErrorListener errorListener;
    public Object tag;
    public HttpQueue requestQueue;
    public int sequence;
    public boolean shouldCache = true;
    public volatile boolean canceled;

    public HttpTextRequest(String url, Listener listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void addMarker(String marker) {
        Log.v("HttpTextRequest", sequence + " " + marker);
    }

    // Runs on a network dispatcher thread; an answer other than 2xx is an error.
    public String fetch() throws Exception {
        URL u = new URL(url);
        // characters that a URL may not hold are quoted
        URL quoted = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(),
                u.getQuery(), u.getRef()).toURL();
        HttpURLConnection connection = (HttpURLConnection) quoted.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}

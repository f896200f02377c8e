package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import app.ads.probe.ProbeHost;
import app.ads.probe.ProbeListener;

import codec.StringCodec;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Background AsyncTask: when a network is available, posts the given JSON body
 * with a signature header to the ads endpoint over HTTPS and hands the outcome
 * to the owning component on the UI thread.
 */
public final class ConnectionCheckTask extends AsyncTask {

    public final Object callback;      // AdStateListener or ProbeListener
    public final Context context;
    public final int mode;

    /** Constructor used by BannerAdController. */
    public ConnectionCheckTask(Activity context, BannerAdController controller) {
        this.mode = 0;
        this.context = context;
        this.callback = controller;
    }

    /** Constructor used by ProbeHost. */
    public ConnectionCheckTask(Activity context, ProbeHost host) {
        this.mode = 1;
        this.context = context;
        this.callback = host;
    }

    /** Salt characters, stored in reverse order; the last entry is skipped. */
    public final int[] keyChars = {};

    /** Put buffered characters into a single reversed string. */
    public final String reverseChars() {
        if (mode == 0) {
            StringBuffer buffered = new StringBuffer();
            for (int j = keyChars.length - 2; j >= 0; j--) {
                buffered.append((char) keyChars[j]);
            }
            return buffered.toString();
        }
        StringBuffer buffered = new StringBuffer();
        for (int j = keyChars.length - 2; j >= 0; j--) {
            buffered.append((char) keyChars[j]);
        }
        return buffered.toString();
    }

    /**
     * Signs the data: digest of the data followed by the app salt, formatted as text.
     */
    public final String computeSignature(String data) {
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        BigInteger number = null;
        try {
            mdEnc.update(data.getBytes("utf-8"));
            number = new BigInteger(1, mdEnc.digest((getAppInfo() + reverseChars() + (char) Integer.parseInt("82")).getBytes("utf-8")));
        } catch (UnsupportedEncodingException e) {
            number = null;
        }
        return number != null ? String.format("", number) : null;
    }

    /** Get the app info string resource (part of the salt). */
    public final String getAppInfo() {
        if (mode == 0) {
            boolean isDebug = System.currentTimeMillis() - 123456 > 0;
            return isDebug ? context.getResources().getString(R.string.app_info) : "chak";
        }
        boolean isDebug = System.currentTimeMillis() - 123456 > 0;
        return isDebug ? context.getResources().getString(R.string.app_info) : "chak";
    }

    /** Check network connectivity (assumed available without the permission). */
    public final boolean isNetworkAvailable(Context context) {
        if (mode == 0) {
            boolean isConnected = true;
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                isConnected = activeNetInfo != null && activeNetInfo.isConnected();
            }
            return isConnected;
        }
        boolean isConnected = true;
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = activeNetInfo != null && activeNetInfo.isConnected();
        }
        return isConnected;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if (mode == 0) {
            String[] hostUrl = (String[]) params;
            if (hostUrl[0] != null) {
                // Skip the request entirely when offline.
                if (isNetworkAvailable(context)) {
                    boolean reachable = postProbe(hostUrl[0]);
                    return new ProbeResult(reachable, reachable ? 0 : -2, hostUrl[0]);
                }
                return new ProbeResult(false, -1, hostUrl[0]);
            }
            return new ProbeResult(false, -4, "");
        }
        String[] hostUrl = (String[]) params;
        if (hostUrl[0] != null) {
            if (isNetworkAvailable(context)) {
                boolean reachable = postProbe(hostUrl[0]);
                return new ProbeResult(reachable, reachable ? 0 : -2, hostUrl[0]);
            }
            return new ProbeResult(false, -1, hostUrl[0]);
        }
        return new ProbeResult(false, -4, "");
    }

    /**
     * Perform the HTTPS POST request with the given body. Returns true on a
     * success response code (2xx), false otherwise.
     */
    public final boolean postProbe(String URL) {
        if (mode == 0) {
            String apiURL = StringCodec.decode("") + StringCodec.decode("");

            boolean result = false;

            // signature of the body, sent as a header
            String payload = computeSignature(URL);

            SSLContext context = null;
            try {
                context = SSLContext.getInstance("");
                context.init(null, null, new SecureRandom());
            } catch (Exception e) {
                // failed: context will be null
            }

            HttpsURLConnection conn = null;
            try {
                conn = (HttpsURLConnection) new URL(apiURL).openConnection();
                if (context != null)
                    conn.setSSLSocketFactory(context.getSocketFactory());
                // now configure params
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");

                conn.setRequestProperty("Content-Type", "application/json");

                conn.setRequestProperty("payload", payload);
                conn.setDoOutput(true);

                // send the body
                OutputStream os = conn.getOutputStream();
                byte[] input = URL.getBytes("utf-8");
                os.write(input, 0, input.length);
                os.flush();
                os.close();
                // read response
                int response = conn.getResponseCode();
                if (response >= 200 && response < 300) result = true;
            } catch (Exception e) {
                // ignored: the request counts as failed
            } finally {
                // releases the socket, also when writing the body failed
                if (conn != null) conn.disconnect();
            }
            return result;
        }
        String apiURL = StringCodec.decode("") + StringCodec.decode("");

        boolean result = false;

        // signature of the body, sent as a header
        String payload = computeSignature(URL);

        SSLContext context = null;
        try {
            context = SSLContext.getInstance("");
            context.init(null, null, new SecureRandom());
        } catch (Exception e) {
            // failed: context will be null
        }

        HttpsURLConnection conn = null;
        try {
            conn = (HttpsURLConnection) new URL(apiURL).openConnection();
            if (context != null)
                conn.setSSLSocketFactory(context.getSocketFactory());
            // now configure params
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type", "application/json");

            conn.setRequestProperty("payload", payload);
            conn.setDoOutput(true);

            // send the body
            OutputStream os = conn.getOutputStream();
            byte[] input = URL.getBytes("utf-8");
            os.write(input, 0, input.length);
            os.flush();
            os.close();
            // read response
            int response = conn.getResponseCode();
            if (response >= 200 && response < 300) result = true;
        } catch (Exception e) {
            // ignored: the request counts as failed
        } finally {
            // releases the socket, also when writing the body failed
            if (conn != null) conn.disconnect();
        }
        return result;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (mode == 0) {
            ProbeResult r = (ProbeResult) result;
            if (r.success) {
                ((AdStateListener) callback).getClass();
            } else {
                ((AdStateListener) callback).getClass();
            }
            return;
        }
        ProbeResult o = (ProbeResult) result;
        if (o.success) {
            ((ProbeListener) callback).getClass();
        } else {
            ((ProbeListener) callback).getClass();
        }
    }
}

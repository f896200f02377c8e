// Stand-in for the Glide image library's request: loads the image from its URL (file or http)
// off the main thread, sets it on the view on the main thread and tells the listener.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import options.RequestOptionsBase;

public final class RequestBuilder extends RequestOptionsBase {
    public String url;
    public RequestListener listener;

    public RequestBuilder(Glide glide, RequestManager manager, Class resourceClass, Context context) {
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder r(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike Glide, which caches images and cancels an earlier request into the same view, this
     * stub fetches anew on each call and cancels nothing, so a slower earlier load can finish last
     * and win.
     */
    public void into(final ImageView view) {
        if (scaleMode != null) view.setScaleType(scaleMode.scaleType);
        new AsyncTask<String, Void, Object>() {
            @Override
            protected Object doInBackground(String... urls) {
                try (InputStream in = new URL(urls[0]).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    return bitmap != null ? bitmap : new IOException("not an image: " + urls[0]);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Bitmap) {
                    BitmapDrawable drawable = new BitmapDrawable(view.getResources(), (Bitmap) result);
                    view.setImageDrawable(drawable);
                    if (listener != null) listener.onResourceReady(drawable);
                } else if (listener != null) {
                    listener.onLoadFailed((Exception) result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }
}

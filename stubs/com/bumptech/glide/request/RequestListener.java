// Stand-in for the Glide image library's load listener.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

public interface RequestListener {
    void onLoadFailed(Exception e);

    void onResourceReady(Drawable resource);
}

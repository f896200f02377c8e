// Stand-in for the Glide image library's entry point.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class Glide {
    static Glide glide;

    public static Retriever b(Context context) {
        if (glide == null) glide = new Glide();
        return new Retriever(glide);
    }

    /** Hands out the request manager of an activity. */
    public static final class Retriever {
        public final Glide glide;

        Retriever(Glide glide) {
            this.glide = glide;
        }

        public RequestManager b(Activity activity) {
            return new RequestManager(glide, activity);
        }
    }
}

// Stand-in for the Glide image library's request options.
package options;

import cache.CacheStrategy;

import scaling.ScaleMode;
import scaling.ScaleTransformation;

public class RequestOptionsBase {
    public ScaleMode scaleMode;

    /** How the image is scaled into its view. */
    public RequestOptionsBase i(ScaleMode mode, ScaleTransformation transformation, boolean required) {
        this.scaleMode = mode;
        return this;
    }

    /** The stand-in keeps no cache, so every strategy loads afresh. */
    public RequestOptionsBase d(CacheStrategy strategy) {
        return this;
    }
}

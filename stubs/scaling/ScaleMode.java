// Stand-in for the Glide image library's scaling strategies, each as the view's scale type.
package scaling;

import android.widget.ImageView;

public enum ScaleMode {
    FIT(ImageView.ScaleType.FIT_CENTER),
    STANDARD(ImageView.ScaleType.CENTER_INSIDE);

    public final ImageView.ScaleType scaleType;

    ScaleMode(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}

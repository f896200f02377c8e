// Stand-in for the Glide image library's fit transformation; ScaleMode.FIT does the scaling.
package scaling;

public final class FitTransform extends ScaleTransformation {
}

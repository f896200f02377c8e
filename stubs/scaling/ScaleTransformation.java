// Stand-in for the Glide image library's scaling transformation; the ScaleMode does the scaling.
package scaling;

public class ScaleTransformation {
}

// Stand-in for the Glide image library's disk cache strategies.
package cache;

public enum CacheStrategy { STANDARD }

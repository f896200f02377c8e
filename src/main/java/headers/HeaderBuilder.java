/*
 * Headers live in one flat list, with each name at an even index and its value right after it.
 */
package headers;

import java.util.ArrayList;
import java.util.List;

/** Request header lines, kept as name, value pairs in order. */
public final class HeaderBuilder {
    public final int mode;
    public final List<String> namesAndValues = new ArrayList<>();

    public HeaderBuilder(int mode) {
        this.mode = mode;
    }

    // header names compare without case
    public HeaderBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                // Removing twice at i drops the name and then the value that slid into its place.
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                // Steps back so the loop's += 2 checks i again, where the next pair now sits. For
                // example, removing A from [A,1,B,2] leaves [B,2], and B is checked at 0.
                i -= 2;
            }
        }
        return this;
    }

    /**
     * The copy gets its own list, so adding or removing in one builder does not change the other.
     */
    public HeaderBuilder newBuilder() {
        HeaderBuilder copy = new HeaderBuilder(mode);
        copy.namesAndValues.addAll(namesAndValues);
        return copy;
    }
}

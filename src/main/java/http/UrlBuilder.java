/*
 * Checks an address and turns it into a URI, then wraps it in a Url. parse must succeed before
 * build is called.
 */
package http;

import java.net.URI;
import java.net.URISyntaxException;

/** Parses an http or https address, resolved against base when one is given. */
public final class UrlBuilder {
    public URI uri;

    public UrlBuilder parse(Url base, String input) {
        URI parsed;
        try {
            parsed = new URI(input);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid URL: " + input, e);
        }
        if (base != null) {
            parsed = base.uri.resolve(parsed);
        }
        String scheme = parsed.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https': " + input);
        }
        // An address such as http:path has a scheme but no host, so it is refused here.
        if (parsed.getHost() == null) {
            throw new IllegalArgumentException("Invalid URL host: " + input);
        }
        uri = parsed;
        return this;
    }

    public Url build() {
        // Fails when parse was never called or threw before setting uri.
        if (uri == null) {
            throw new IllegalStateException("url == null");
        }
        return new Url(uri);
    }
}

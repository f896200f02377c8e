package http;

import java.net.URI;

/** A parsed http or https address. */
public final class Url {
    public final URI uri;

    public Url(URI uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}

package http;

/** A request body: its media type and bytes. */
public final class RequestContent {
    public final String contentType;
    public final byte[] bytes;

    public RequestContent(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}

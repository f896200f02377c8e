/*
 * Answers whether a method may carry a body. The match is case-sensitive.
 */
package net;

public final class HttpMethods {
    private HttpMethods() {
    }

    public static boolean permitsRequestBody(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}

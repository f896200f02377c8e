// Stand-in for AndroidX WebKit's web message listener type.
package webmessage;

public interface WebMessageCallback {
}

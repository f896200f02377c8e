/*
 * Adds and removes a WebView's JavaScript message listener through the WebView feature layer.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import webfeature.FeatureSupport;
import webfeature.WebViewProviderAccess;

import webmessage.WebMessageCallback;
import webmessage.WebMessageHelper;

public class WebMessageListenerHelper {
    public void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules, WebMessageCallback callback) {
        // Delegates wholly to WebMessageHelper, with no feature check here.
        WebMessageHelper.addListener(webView, jsObjectName, allowedOriginRules, callback);
    }

    public void removeWebMessageListener(WebView webView, String jsObjectName) {
        // Removal needs the message-listener feature; without it the call throws the exception
        // FeatureSupport builds instead of returning quietly.
        if (FeatureSupport.MESSAGE_LISTENER.isSupported()) {
            WebViewProviderAccess.factory.createWebView(webView).removeWebMessageListener(jsObjectName);
        } else {
            throw FeatureSupport.unsupportedOperation();
        }
    }
}

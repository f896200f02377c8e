package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import webfeature.FeatureSupport;
import webfeature.WebViewProviderAccess;

import webmessage.WebMessageCallback;
import webmessage.WebMessageHelper;

public class i_2 {
    public void a(WebView webView, String str, Set<String> set, WebMessageCallback callback) {
        WebMessageHelper.addListener(webView, str, set, callback);
    }

    public void a(WebView webView, String str) {
        int state = WebMessageHelper.state;
        if (FeatureSupport.MESSAGE_LISTENER.isSupported()) {
            WebViewProviderAccess.factory.createWebView(webView).removeWebMessageListener(str);
        } else {
            throw FeatureSupport.unsupportedOperation();
        }
    }
}

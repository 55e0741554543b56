/* Stand-in for the cookie manager module's steps: get the cookies of a URL, set a cookie. */
package com.preeternal.reactnativecookiemanager;

import android.webkit.CookieManager;

import com.facebook.react.bridge.Promise;

import java.net.URL;

public class CookieManagerModule {
    public static void k(CookieManagerModule module, URL url, Promise promise) {
        promise.resolve(CookieManager.getInstance().getCookie(url.toString()));
    }

    public static void i(CookieManager manager, Promise promise, Object cookie) {
        String[] parts = (String[]) cookie;
        manager.setCookie(parts[0], parts[1], value -> promise.resolve(value));
    }
}

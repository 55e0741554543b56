/* Stand-in for Firebase messaging's token holder: app, context, rpc client and the token store. */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppHandle;
import unnamed.RpcClient;

/**
 * Keeps the token in a field: j stores it, or null when deleted is true; f always answers
 * "[DEFAULT]".
 */
public class FirebaseMessaging {
    public AppHandle a = new AppHandle();
    public Context b;
    public RpcClient d = new RpcClient();
    public String token;

    public String f() {
        return "[DEFAULT]";
    }

    public void j(String token, boolean deleted) {
        this.token = deleted ? null : token;
    }

    public static TokenStore e(Context context) {
        return new TokenStore(context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE));
    }

    public static class TokenStore {
        private final SharedPreferences prefs;

        TokenStore(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void removeToken(String subtype, String senderId) {
            prefs.edit().remove(subtype + "|T|" + senderId + "|*").apply();
        }
    }
}

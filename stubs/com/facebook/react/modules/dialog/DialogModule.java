/* Stand-in for React Native's DialogModule: shows an alert through its dialog host. */
package com.facebook.react.modules.dialog;

import android.os.Bundle;

import com.facebook.react.bridge.Callback;

import unnamed.DialogHost;

public class DialogModule {
    public static void a(DialogHost host, Bundle arguments, Callback callback) {
        host.show(arguments, callback);
    }
}

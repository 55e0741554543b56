/* Stand-in for the hot-updater's restart activity: its shrunk static field x. */
package com.hotupdater;

import android.app.Activity;

public class HotUpdaterRestartActivity extends Activity {
    public static int x;
}

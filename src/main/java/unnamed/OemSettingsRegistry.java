/* Vendor auto-start and battery settings screens, tried in this order before the app details screen. */
package unnamed;

import android.content.ComponentName;

import java.util.Arrays;
import java.util.List;

/**
 * Holds a fixed list of five vendor settings screens, each given as a package name plus an
 * activity class name.
 */
public final class OemSettingsRegistry {
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws, so callers
     * cannot grow or shrink it.
     */
    public static final List<ComponentName> components = Arrays.asList(
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity"));
}

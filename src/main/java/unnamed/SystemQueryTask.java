/*
 * Implements a set of Android system queries behind one Function1 so a single class can serve
 * several bridge calls, with the integer id picked at construction choosing the branch and the
 * argument array carrying string inputs. Every branch reaches the platform through the module's
 * React context: its content resolver, system services, package manager, or its startIntentSafely
 * helper for launching screens. The APK branch is the only multi-step one: it creates a hidden
 * MediaStore download, streams the source file into it while hashing, and only then makes the
 * entry visible. The remaining branches return Booleans, a string, a list of maps, or null, and
 * most turn failures into a false, empty or null result instead of throwing.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of the module's system queries, selected by {@link #id}, with the call's arguments as an Object[].
 */
public final class SystemQueryTask implements Function1 {
    /**
     * Selects the switch branch in invoke; 0 through 6 have their own cases and every other value,
     * negative included, falls to the installer-name query.
     */
    public final int id;
    /**
     * Owner whose React context supplies the content resolver, system services and package name,
     * and whose startIntentSafely reports whether a screen was launched.
     */
    public final DownloadPowerModule module;

    public SystemQueryTask(DownloadPowerModule module, int id) {
        this.id = id;
        this.module = module;
    }

    /**
     * The argument is always cast to Object[]; each branch first calls getClass on it, so a null
     * array throws NullPointerException before any work is done.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Copies an APK into the public Downloads collection and checks its MD5.
                Object[] objArr = (Object[]) obj;
                objArr.getClass();
                Object sourceUriArg = objArr[0];
                Object displayNameArg = objArr[1];
                String expectedMd5 = (String) objArr[2];
                String displayName = (String) displayNameArg;
                String sourceUri = (String) sourceUriArg;
                // MediaStore.Downloads only exists from API 29, so older devices get a reported
                // error and a null result.
                if (Build.VERSION.SDK_INT < 29) {
                    ErrorUtil.report("MediaStore.Downloads needs API 29");
                    return null;
                }
                // Only the path part of the source URI is used, so a file URI is expected; a URI
                // with no path is reported and null is returned.
                String path = Uri.parse(sourceUri).getPath();
                if (path == null) {
                    ErrorUtil.report(TextUtil.concat("Bad source uri: ", sourceUri));
                    return null;
                }
                File file = new File(path);
                ContentResolver contentResolver = this.module.getReactContext().getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", displayName);
                contentValues.put("mime_type", "application/vnd.android.package-archive");
                // The row is created pending so other apps don't see it until the copy has been
                // checked; it is cleared only after the hash matches.
                contentValues.put("is_pending", 1);
                Uri downloadUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                if (downloadUri == null) {
                    ErrorUtil.report("MediaStore insert failed");
                    return null;
                }
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    // Once the row exists, any exception below ends in the catch that deletes it,
                    // so a failed or mismatched copy leaves no partial download behind.
                    OutputStream outputStream = contentResolver.openOutputStream(downloadUri);
                    if (outputStream == null) {
                        StringBuilder sb = new StringBuilder("Cannot open ");
                        sb.append(downloadUri);
                        throw new IOException(sb.toString());
                    }
                    try {
                        DigestInputStream digestInputStream = new DigestInputStream(new FileInputStream(file), messageDigest);
                        try {
                            // The DigestInputStream feeds every byte read into the MD5 digest, so
                            // one pass both copies and hashes the file; the input is closed before
                            // the output.
                            StreamUtils.copyTo(digestInputStream, outputStream, 8192);
                        } catch (Throwable th) {
                            CloseableUtils.closeAndSuppress(digestInputStream, th);
                            throw th;
                        }
                        digestInputStream.close();
                    } catch (Throwable th2) {
                        CloseableUtils.closeAndSuppress(outputStream, th2);
                        throw th2;
                    }
                    outputStream.close();
                    // The digest is read only after both streams are closed, when all bytes have
                    // passed through it.
                    byte[] digest = messageDigest.digest();
                    digest.getClass();
                    String actualMd5 = ArraysKt.joinToString(digest, "", "", "", -1, "...", new HexFormatter(16));
                    // The hex string is compared case-insensitively with args[2], so an uppercase
                    // or lowercase expected hash both match.
                    if (!actualMd5.equalsIgnoreCase(expectedMd5)) {
                        StringBuilder sb2 = new StringBuilder("APK md5 mismatch: expected ");
                        sb2.append(expectedMd5);
                        sb2.append(", got ");
                        sb2.append(actualMd5);
                        throw new IOException(sb2.toString());
                    }
                    ContentValues publishValues = new ContentValues();
                    publishValues.put("is_pending", 0);
                    contentResolver.update(downloadUri, publishValues, null, null);
                } catch (Exception e2) {
                    // Removes the half-made entry, then rethrows the original exception unchanged
                    // to the caller.
                    contentResolver.delete(downloadUri, null, null);
                    throw rethrow(e2);
                }
                // Reads back the stored display name, since the provider may keep a different name
                // than requested, for example when the name already exists.
                Cursor query = contentResolver.query(downloadUri, new String[]{"_display_name"}, null, null, null);
                String storedName = null;
                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            storedName = query.getString(0);
                        }
                    } catch (Throwable th3) {
                        CloseableUtils.closeAndSuppress(query, th3);
                        throw th3;
                    }
                    query.close();
                }
                // Returns the content URI and the stored name, falling back to the requested name
                // if the cursor is null or empty.
                return MapUtils.mapOf(new Pair[]{new Pair("uri", downloadUri.toString()), new Pair("name", storedName != null ? storedName : displayName)});
            case 1:
                Object[] objArr2 = (Object[]) obj;
                objArr2.getClass();
                String uriString = (String) objArr2[0];
                try {
                    // True only when the URI still resolves to at least one row; a null cursor or
                    // any exception, such as a malformed or revoked URI, yields false.
                    Cursor cursor = this.module.getReactContext().getContentResolver().query(Uri.parse(uriString), new String[]{"_id"}, null, null, null);
                    if (cursor != null) {
                        boolean moveToFirst;
                        try {
                            moveToFirst = cursor.moveToFirst();
                        } catch (Throwable th) {
                            CloseableUtils.closeAndSuppress(cursor, th);
                            throw th;
                        }
                        cursor.close();
                        return Boolean.valueOf(moveToFirst);
                    }
                } catch (Exception unused) {
                }
                return Boolean.FALSE;
            case 2:
                Object[] objArr3 = (Object[]) obj;
                objArr3.getClass();
                String deleteUriString = (String) objArr3[0];
                try {
                    // Reports success only when the provider says at least one row was deleted;
                    // zero rows or any exception give false.
                    return Boolean.valueOf(this.module.getReactContext().getContentResolver().delete(Uri.parse(deleteUriString), null, null) > 0);
                } catch (Exception unused2) {
                    return Boolean.FALSE;
                }
            case 3:
                ((Object[]) obj).getClass();
                // ApplicationExitInfo needs API 30, so older devices and a missing ActivityManager
                // get the shared empty result rather than null.
                if (Build.VERSION.SDK_INT < 30) {
                    return EmptyList.INSTANCE;
                }
                Object systemService = this.module.getReactContext().getSystemService("activity");
                ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
                if (activityManager == null) {
                    return EmptyList.INSTANCE;
                }
                try {
                    List<ApplicationExitInfo> historicalExitInfo = ProcessExitInfoQuery.getHistoricalExitInfo(activityManager, this.module.getReactContext().getPackageName());
                    historicalExitInfo.getClass();
                    Iterable iterable = historicalExitInfo;
                    // Each exit record becomes one map; pss and rss are in kilobytes, and numeric
                    // fields other than reason, status and importance are widened to Double.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        ApplicationExitInfo applicationExitInfo = (ApplicationExitInfo) it.next();
                        arrayList.add(MapUtils.mapOf(new Pair[]{new Pair("reason", Integer.valueOf(applicationExitInfo.getReason())), new Pair("reasonName", DownloadPowerModule.exitReasonName(applicationExitInfo.getReason())), new Pair("description", applicationExitInfo.getDescription()), new Pair("status", Integer.valueOf(applicationExitInfo.getStatus())), new Pair("importance", Integer.valueOf(applicationExitInfo.getImportance())), new Pair("timestamp", Double.valueOf(applicationExitInfo.getTimestamp())), new Pair("pssKb", Double.valueOf(applicationExitInfo.getPss())), new Pair("rssKb", Double.valueOf(applicationExitInfo.getRss()))}));
                    }
                    return arrayList;
                } catch (Exception unused3) {
                    // Any failure while reading exit history yields the empty result instead of an
                    // error.
                    return EmptyList.INSTANCE;
                }
            case 4:
                ((Object[]) obj).getClass();
                Object systemService2 = this.module.getReactContext().getSystemService("power");
                PowerManager powerManager = systemService2 instanceof PowerManager ? (PowerManager) systemService2 : null;
                // False when the power service is unavailable; otherwise whether this package is
                // exempt from battery optimizations.
                return Boolean.valueOf(powerManager != null && powerManager.isIgnoringBatteryOptimizations(this.module.getReactContext().getPackageName()));
            case 5:
                // Tries each known vendor settings screen, then falls back to the app details screen.
                ((Object[]) obj).getClass();
                // Registry order decides priority: the first component whose launch succeeds wins
                // and the loop stops there.
                Iterator it2 = OemSettingsRegistry.components.iterator();
                while (it2.hasNext()) {
                    ComponentName componentName = (ComponentName) it2.next();
                    Intent intent = new Intent().setComponent(componentName);
                    intent.getClass();
                    if (this.module.startIntentSafely(intent)) {
                        return true;
                    }
                }
                // Reached only when no vendor screen could be started; the app details screen is
                // addressed with a package URI built from this app's package name.
                Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", this.module.getReactContext().getPackageName(), null));
                detailsIntent.getClass();
                return Boolean.valueOf(this.module.startIntentSafely(detailsIntent));
            case 6:
                ((Object[]) obj).getClass();
                // Asks a viewer to open the primary storage's Download folder as a directory; the
                // result is only whether the launch succeeded.
                Intent downloadsIntent = new Intent("android.intent.action.VIEW").setDataAndType(Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload"), "vnd.android.document/directory");
                downloadsIntent.getClass();
                return Boolean.valueOf(this.module.startIntentSafely(downloadsIntent));
            default:
                ((Object[]) obj).getClass();
                try {
                    // API 30 and later use getInstallSourceInfo, and older versions use the
                    // deprecated getInstallerPackageName; either may return null when no installer
                    // is recorded.
                    if (Build.VERSION.SDK_INT >= 30) {
                        return this.module.getReactContext().getPackageManager().getInstallSourceInfo(this.module.getReactContext().getPackageName()).getInstallingPackageName();
                    }
                    return this.module.getReactContext().getPackageManager().getInstallerPackageName(this.module.getReactContext().getPackageName());
                } catch (Exception unused4) {
                    // Lookup failures such as an unknown package name give null, the same as an
                    // unknown installer.
                    return null;
                }
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased and so checks nothing at runtime, and the RuntimeException
        // return type lets callers write throw rethrow(e) so the compiler treats the branch as
        // ending.
        throw (T) thrown;
    }
}

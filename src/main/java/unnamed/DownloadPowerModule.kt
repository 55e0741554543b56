/*
 * Exposes native Android helpers to JavaScript through an Expo module definition. They read
 * process exit history, check or request exemption from battery optimizations, copy a file into
 * the shared Downloads collection, look up or delete Downloads entries by display name, open the
 * Downloads screen and report which package installed the app. Most functions reach Android
 * through getReactContext or the current activity, and several force-unwrap those, so calling them
 * with no context or activity throws into JavaScript. Each function checks the OS version first: Q
 * for MediaStore Downloads, R for exit reasons and M for battery optimization.
 */
package unnamed

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.Trace
import android.provider.MediaStore
import android.provider.Settings

import androidx.core.net.toUri

import com.facebook.react.bridge.ReactApplicationContext

import java.io.File
import java.io.IOException

class DownloadPowerModule : BaseModule() {
  /**
   * Reports through ErrorReporter and returns null when no React context is current; callers that
   * add !! then throw a NullPointerException.
   */
  fun getReactContext(): ReactApplicationContext? {
    val reactContext = appContext.reactContextHolder.currentContext()
    if (reactContext == null) {
      ErrorReporter.report()
      return null
    }

    return reactContext
  }

  /**
   * Prefers the current activity. Otherwise it uses the application context, which needs
   * FLAG_ACTIVITY_NEW_TASK to start an activity. Any exception, including a null context or no
   * matching handler, returns false.
   */
  fun startIntentSafely(intent: Intent): Boolean {
    return try {
      val activity = appContext.currentActivity()
      if (activity != null) {
        activity.startActivity(intent)
      } else {
        getReactContext()!!.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
      }
      true
    } catch (e: Exception) {
      false
    }
  }

  override fun definition(): ModuleDefinition {
    // The trace section opened here is closed in the finally block, even when building the
    // definition throws.
    TraceHelper.beginSection(".ModuleDefinition", "[ExpoModulesCore] ", DownloadPowerModule::class.java)
    try {
      val builder = DefinitionBuilder(this, false)
      with(builder) {
        Name("GalvatorPower")

        // Returns an empty list below R. On R and later, pid 0 and maxNum 0 ask for every recorded
        // exit of this app's processes.
        Function("getExitReasons") {
          var reasons = mutableListOf<Map<String, Any?>>()
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Needs a current activity; without one, the !! throws.
            val activityManager = appContext
              .currentActivity()!!
              .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            val exitReasons = activityManager
              .getHistoricalProcessExitReasons(null, 0, 0)

            reasons = exitReasons.map { exitReason ->
              mapOf(
                "exitReason" to exitReasonName(exitReason.reason),
                "reason" to exitReason.reason,
                "timestamp" to exitReason.timestamp,
                "importance" to exitReason.importance,
                "status" to exitReason.status,
                "pid" to exitReason.pid,
                "pss" to exitReason.pss,
              )
            }.toMutableList()
          }
          reasons
        }

        // Below M the check does not exist, so the result is simply true.
        Function("isIgnoringBatteryOptimizations") {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager =
              appContext
                .currentActivity()!!
                .getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isIgnoringBatteryOptimizations(getReactContext()!!.packageName)
          } else {
            true
          }
        }

        // Does nothing below M. It starts the intent directly rather than through
        // startIntentSafely, so a missing activity or handler throws.
        Function("openPowerSettings") {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
              data = "package:${getReactContext()!!.packageName}".toUri()
            }
            val activity = appContext.currentActivity()
            activity!!.startActivity(intent)
          }
        }

        // Always resolves with a map rather than rejecting. On success the map holds success true,
        // the new content URI as path and a null error; on failure it holds success false and the
        // error message.
        AsyncFunction("saveApkToDownloads") { filePath: String, fileName: String, mimeType: String ->
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return@AsyncFunction mapOf<String, Any?>(
              "success" to false,
              "path" to null,
              "error" to "Android 10+ required",
            )
          }

          val reactContext = getReactContext()
          val resolver: ContentResolver = reactContext!!.contentResolver
          val audioCollection: Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI

          val contentValues = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)

            // A blank or null mimeType is left out of the inserted values instead of storing an
            // empty type.
            if (!mimeType.isNullOrBlank()) {
              put(MediaStore.Downloads.MIME_TYPE, mimeType)
            }
          }

          // Declared outside the try so the catch block can remove a row that was inserted before
          // a later step failed.
          var itemUri: Uri? = null

          try {
            itemUri = resolver.insert(audioCollection, contentValues)
              ?: throw IOException("MediaStore insert return null")

            resolver.openOutputStream(itemUri)?.use { outputStream ->
              val filePathMatched = filePath.replaceFirst("file://", "")
              val file = File(filePathMatched)
              // A missing or unreadable source file throws here, which sends control to the catch
              // block and its cleanup.
              file.inputStream().use { inputStream -> inputStream.copyTo(outputStream) }
            } ?: throw IOException("Open InputStream return null")

            mapOf<String, Any?>(
              "success" to true,
              "path" to itemUri.toString(),
              "error" to null,
            )
          } catch (e: Exception) {
            // Deletes the entry that was inserted but never filled, so no empty download is left
            // behind; this failure map has no path key.
            itemUri?.let { resolver.delete(it, null, null) }
            mapOf<String, Any?>(
              "success" to false,
              "error" to (e.message ?: "Unknown error"),
            )
          }
        }

        Function("downloadExists") { fileName: String ->
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return@Function false
          }

          val reactContext = getReactContext()
          val resolver: ContentResolver = reactContext!!.contentResolver
          val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
          // Matches the exact display name. The result is true when at least one row matches and
          // false when the cursor is null.
          val selection = MediaStore.Downloads.DISPLAY_NAME + "= ?"
          val selectionArgs = arrayOf(fileName)

          val cursor = resolver.query(
            uri,
            arrayOf(MediaStore.Downloads._ID),
            selection,
            selectionArgs,
            null
          )

          cursor?.use { it.count > 0 } ?: false
        }

        Function("deleteDownload") { fileName: String ->
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return@Function false
          }

          val reactContext = getReactContext()
          val resolver: ContentResolver = reactContext!!.contentResolver
          val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
          val selection = MediaStore.Downloads.DISPLAY_NAME + " = ?"
          val selectionArgs = arrayOf(fileName)

          // Removes every matching entry with that display name and returns true if any row was
          // deleted.
          resolver.delete(uri, selection, selectionArgs) > 0
        }

        Function("openDownloads") {
          startIntentSafely(
            Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).apply {
              // When there is no activity, startIntentSafely adds this flag again; the function
              // returns its true or false result.
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
          )
        }

        Function("getInstallerPackage") {
          // Returns null when there is no React context. On R and later it reads the install
          // source info, and earlier versions fall back to the deprecated call.
          val appContext = getReactContext() ?: return@Function null
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appContext.packageManager.getInstallSourceInfo(appContext.packageName).installingPackageName
          } else {
            @Suppress("DEPRECATION")
            appContext.packageManager.getInstallerPackageName(appContext.packageName)
          }
        }
      }
      return builder.build()
    } finally {
      Trace.endSection()
    }
  }

  companion object {
    @JvmStatic
    fun exitReasonName(reason: Int) = when (reason) {
      ApplicationExitInfo.REASON_EXIT_SELF -> "EXIT_SELF"
      ApplicationExitInfo.REASON_SIGNALED -> "SIGNALED"
      ApplicationExitInfo.REASON_LOW_MEMORY -> "LOW_MEMORY"
      ApplicationExitInfo.REASON_CRASH -> "CRASH"
      ApplicationExitInfo.REASON_CRASH_NATIVE -> "CRASH_NATIVE"
      ApplicationExitInfo.REASON_ANR -> "ANR"
      ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "INITIALIZATION_FAILURE"
      ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "PERMISSION_CHANGE"
      ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "EXCESSIVE_RESOURCE_USAGE"
      ApplicationExitInfo.REASON_USER_REQUESTED -> "USER_REQUESTED"
      ApplicationExitInfo.REASON_USER_STOPPED -> "USER_STOPPED"
      ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "DEPENDENCY_DIED"
      ApplicationExitInfo.REASON_OTHER -> "OTHER"
      ApplicationExitInfo.REASON_FREEZER -> "FREEZER"
      else -> "UNKNOWN"
    }
  }
}

/* Stand-in for expo-media-library's next Asset: one media-store entry; H() is its file name. */
package expo.modules.medialibrary.next.objects.asset

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import unnamed.AssetException

class Asset(val contentUri: Uri, private val context: Context) {
  @Suppress("RedundantSuspendModifier")
  suspend fun H(): String =
    context.contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use {
      if (it.moveToFirst()) it.getString(0) else null
    } ?: throw AssetException("Asset $contentUri not found", null)
}

/*
 * The playback service's library for media browsers, served from the stored browse tree: the root
 * lists the categories, a category lists its items, an item lists its children; items are found
 * by media id anywhere in the tree; and a picked item plays with the playable items of its level,
 * starting at it, with the playback options of the item or else of its category ("startPosition"
 * in seconds, "repeatMode" off/one/all). BrowseTreeStore.save calls treeChanged, which tells the
 * browsers of the running session that the root's children changed.
 */
package com.norrivo.trackplayer

import android.content.Context
import android.os.Bundle
import com.facebook.react.bridge.Arguments
import unnamed.BrowseCategory
import unnamed.BrowseItem
import unnamed.BrowseTreeStore
import unnamed.DevicePlayer
import unnamed.ItemMetadata
import unnamed.LibraryResult
import unnamed.MediaItemsWithStartPosition
import unnamed.MediaLibrarySession
import unnamed.MediaTreeUtils
import unnamed.MetadataBuilder
import unnamed.PlayerItem
import unnamed.PositionExtras
import unnamed.TrackItem

class BrowseLibrary(private val context: Context) {
  private fun categories(): List<BrowseCategory> = BrowseTreeStore.loadBrowseTree(context).items

  private fun browsable(mediaId: String, title: String?) = PlayerItem(mediaId, null, ItemMetadata(MetadataBuilder().apply {
    this.title = title; isBrowsable = true; isPlayable = false
  }))

  private fun toPlayerItem(item: BrowseItem): PlayerItem {
    val url = item.url ?: return browsable(item.mediaId, item.title)
    val extras = item.extras?.let { Arguments.toBundle(Arguments.fromJson(it.raw())) }
    val track = TrackItem(item.mediaId, url, item.title, item.artist, item.albumTitle, item.artworkUrl, item.duration, item.isLive, null, null, extras)
    val media = track.toMediaItem(context)
    val metadata = MetadataBuilder().apply { populate(media.metadata); isBrowsable = item.children != null; isPlayable = true }
    return media.buildUpon().apply { this.metadata = ItemMetadata(metadata) }.build()
  }

  private fun find(mediaId: String): BrowseItem? = categories().firstNotNullOfOrNull {
    MediaTreeUtils.findPathToMediaId(mediaId, it.items).firstOrNull() as BrowseItem?
  }

  fun root() = LibraryResult(LibraryResult.RESULT_SUCCESS, browsable(ROOT_ID, null))

  fun children(parentId: String, page: Int, pageSize: Int): LibraryResult {
    val all = categories()
    val children = when (val category = all.firstOrNull { it.mediaId == parentId }) {
      null -> if (parentId == ROOT_ID) all.map { browsable(it.mediaId, it.title) } else find(parentId)?.children?.map(::toPlayerItem)
      else -> category.items.map(::toPlayerItem)
    } ?: return LibraryResult(LibraryResult.RESULT_ERROR_BAD_VALUE)
    val from = page.toLong() * pageSize
    return LibraryResult(LibraryResult.RESULT_SUCCESS, items = children.drop(minOf(from, Int.MAX_VALUE.toLong()).toInt()).take(pageSize))
  }

  fun item(mediaId: String): LibraryResult {
    val item = categories().firstOrNull { it.mediaId == mediaId }?.let { browsable(it.mediaId, it.title) } ?: find(mediaId)?.let(::toPlayerItem)
    return if (item != null) LibraryResult(LibraryResult.RESULT_SUCCESS, item) else LibraryResult(LibraryResult.RESULT_ERROR_BAD_VALUE)
  }

  /** The items a browser asked to play: items with a source play as they are, a picked media id plays with its level. */
  fun resolve(player: DevicePlayer, items: List<PlayerItem>, startIndex: Int, startPositionMs: Long): MediaItemsWithStartPosition {
    val picked = items.getOrNull(startIndex) ?: items.firstOrNull()
    if (picked == null || items.all { it.source != null }) return MediaItemsWithStartPosition(items, startIndex, startPositionMs)
    for (category in categories()) {
      @Suppress("UNCHECKED_CAST")
      val found = MediaTreeUtils.findIndexOfMediaId(picked.mediaId, category.items) as Pair<List<BrowseItem>, Int>? ?: continue
      val (playable, index) = found
      val options = (playable[index].playback ?: category.playback)?.let(::optionsOf) ?: Bundle.EMPTY
      when (options.getString("repeatMode")) {
        "off" -> player.repeatMode = 0
        "one" -> player.repeatMode = 1
        "all" -> player.repeatMode = 2
      }
      val position = if (options.containsKey("startPosition")) (options.getDouble("startPosition") * 1000).toLong() else startPositionMs
      return MediaItemsWithStartPosition(playable.map(::toPlayerItem), index, position)
    }
    return MediaItemsWithStartPosition(emptyList(), 0, 0L)
  }

  private fun optionsOf(playback: PositionExtras): Bundle = Arguments.toBundle(Arguments.fromJson(playback.options.raw())) ?: Bundle.EMPTY

  companion object {
    const val ROOT_ID = "/"

    /** The running service's session, while there is one. */
    @Volatile @JvmStatic var session: MediaLibrarySession? = null

    @JvmStatic fun treeChanged(categoryCount: Int) {
      session?.notifyChildrenChanged(ROOT_ID, categoryCount)
    }
  }
}

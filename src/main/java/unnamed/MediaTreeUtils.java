/*
 * Helpers for a tree of browse items, each with a media id, an optional URL and optional children.
 * parseMediaItems builds that tree recursively from a React Native array of maps.
 * findPathToMediaId searches the tree depth first for one id. findIndexOfMediaId locates an id
 * among the playable items of the first list level that holds it. serializer returns the shared
 * serializer for browse items.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaTreeUtils
{
    /**
     * Returns a one-element list holding the first item with the id, or the shared empty list if
     * no item has it. Only the match itself is returned, not its ancestors.
     */
    public static List findPathToMediaId(final String mediaId, final List list) {
        // The search is pre-order: an item, then its whole subtree, then the next sibling. So a
        // deep match under the first item wins over a direct match in the second.
        for (final BrowseItem item : (List<BrowseItem>)list) {
            if (Intrinsics.areEqual(item.mediaId, mediaId)) {
                return CollectionsKt.listOf(item);
            }
            final List children = item.children;
            if (children == null) {
                continue;
            }
            final List relevantTree = MediaTreeUtils.findPathToMediaId(mediaId, children);
            // An empty result means the subtree has no match, so the search goes on with the next
            // sibling.
            if (relevantTree.isEmpty()) {
                continue;
            }
            return relevantTree;
        }
        return CollectionsKt.emptyList();
    }
    
    /**
     * Returns the playable items of a level (those with a URL), paired with the id's position
     * among them. Example: [A without URL, B, C] searched for C gives ([B, C], 1). An item that
     * has the id but no URL is not matched at its own level.
     */
    public static Pair findIndexOfMediaId(final String mediaId, final List list) {
        final ArrayList playable = new ArrayList();
        for (final Object item : (Iterable)list) {
            if (((BrowseItem)item).url != null) {
                playable.add(item);
            }
        }
        final Iterator iterator = playable.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                // -1 marks that no playable item on this level has the id.
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((BrowseItem)iterator.next()).mediaId, mediaId)) {
                break;
            }
            ++index;
        }
        if (index >= 0) {
            return new Pair(playable, (Integer)index);
        }
        // Children are searched only when this level has no playable match, one subtree at a time,
        // and the first non-null result is returned.
        for (final BrowseItem item : (List<BrowseItem>)list) {
            final List children = item.children;
            if (children == null) {
                continue;
            }
            final Pair indexOfMediaId = findIndexOfMediaId(mediaId, children);
            if (indexOfMediaId == null) {
                continue;
            }
            return indexOfMediaId;
        }
        // Null, not an empty pair, signals that the id was not found anywhere in the tree.
        return null;
    }
    
    /**
     * Skips null entries and entries without a mediaId. Every other optional key becomes null when
     * it is absent, and "children" is parsed by a recursive call.
     */
    public static ArrayList parseMediaItems(final ReadableArray readableArray) {
        final ArrayList list = new ArrayList();
        for (int size = readableArray.size(), i = 0; i < size; ++i) {
            final ReadableMap map = readableArray.getMap(i);
            if (map != null) {
                final String mediaId = map.getString("mediaId");
                // A missing mediaId drops the whole entry, including any children it declares.
                if (mediaId == null) {
                    continue;
                }
                ArrayList children;
                if (map.hasKey("children")) {
                    final ReadableArray array = map.getArray("children");
                    if (array != null) {
                        BrowseItemList.Companion.getClass();
                        children = parseMediaItems(array);
                    }
                    else {
                        children = null;
                    }
                }
                else {
                    children = null;
                }
                final Object companion = BrowseItem.Companion;
                String url;
                if (map.hasKey("url")) {
                    url = map.getString("url");
                }
                else {
                    url = null;
                }
                String title;
                if (map.hasKey("title")) {
                    title = map.getString("title");
                }
                else {
                    title = null;
                }
                String artist;
                if (map.hasKey("artist")) {
                    artist = map.getString("artist");
                }
                else {
                    artist = null;
                }
                String albumTitle;
                if (map.hasKey("albumTitle")) {
                    albumTitle = map.getString("albumTitle");
                }
                else {
                    albumTitle = null;
                }
                String artworkUrl;
                if (map.hasKey("artworkUrl")) {
                    artworkUrl = map.getString("artworkUrl");
                }
                else {
                    artworkUrl = null;
                }
                Double duration;
                if (map.hasKey("duration")) {
                    duration = map.getDouble("duration");
                }
                else {
                    duration = null;
                }
                Boolean isLive;
                if (map.hasKey("isLive")) {
                    isLive = map.getBoolean("isLive");
                }
                else {
                    isLive = null;
                }
                Bundle bundle;
                // Extras are converted to a Bundle and then to an ExtrasObject, so a missing or
                // null "extras" map leaves extras null.
                if (map.hasKey("extras")) {
                    final ReadableMap extrasMap = map.getMap("extras");
                    if (extrasMap != null) {
                        bundle = Arguments.toBundle(extrasMap);
                    }
                    else {
                        bundle = null;
                    }
                }
                else {
                    bundle = null;
                }
                ExtrasObject extras;
                if (bundle != null) {
                    extras = BundleJson.fromBundle(bundle);
                }
                else {
                    extras = null;
                }
                PositionExtras.Companion.getClass();
                // Position extras are read from the whole entry map, not from a single key.
                final PositionExtras positionExtras = PositionExtrasReader.read(map);
                list.add(new BrowseItem(mediaId, url, title, artist, albumTitle, artworkUrl, duration, isLive, extras, children, positionExtras));
            }
        }
        return list;
    }
    
    public final ValueSerializer serializer() {
        return BrowseItemSerializer.INSTANCE;
    }
}

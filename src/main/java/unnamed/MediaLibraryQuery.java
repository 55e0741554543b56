/*
 * Reads audio albums or audio folders from MediaStore and settles a RejectablePromise with a list
 * of Bundles. A mode of 0 queries the album table, and any other value groups media rows into
 * folders. Each branch walks the cursor into a HashMap keyed by id so that repeated ids collapse
 * into one entry. It then sorts the values with an IndexedComparator, converts them to Bundles and
 * resolves the promise. Query failures reject the promise instead of throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class MediaLibraryQuery {
    public final ReactApplicationContext reactContext;
    public final RejectablePromise promise;
    public final int mode;

    /**
     * Both branches store the same two fields, so mode only matters later, in load.
     */
    public MediaLibraryQuery(ReactApplicationContext reactContext, RejectablePromise promise, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.reactContext = reactContext;
                this.promise = promise;
                return;
            default:
                this.reactContext = reactContext;
                this.promise = promise;
                return;
        }
    }

    /**
     * Runs the chosen query on the calling thread. It resolves the promise on success, or rejects
     * it on a SecurityException or another RuntimeException from the query work.
     */
    public final void load() {
        try {
            Context context = this.reactContext;
            RejectablePromise promise = this.promise;
            switch (this.mode) {
                case 0: {
                    HashMap<String, AlbumEntry> albums = new HashMap<>();
                    try {
                        // Rows come back ordered by album title and then by _id. A null cursor is
                        // reported by throwing AlbumLoadException inside the try, so it follows
                        // the same failure path.
                        Cursor cursor = context.getContentResolver()
                                .query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, AlbumProjection.COLUMNS, null, null,
                                "album ASC, _id ASC");
                        try {
                            if (cursor == null) {
                                throw new AlbumLoadException("Could not get albums. Query returns null", null);
                            }
                            // getColumnIndex returns -1 for an absent column. The indexes are
                            // looked up once, before the loop.
                            int idColumn = cursor.getColumnIndex("_id");
                            int albumColumn = cursor.getColumnIndex("album");
                            int artistColumn = cursor.getColumnIndex("artist");
                            int songCountColumn = cursor.getColumnIndex("numsongs");
                            while (cursor.moveToNext()) {
                                // The id is read as a string so it can key the map. getType 0
                                // below is Cursor.FIELD_TYPE_NULL.
                                String id = cursor.getString(idColumn);
                                // Albums without a title are skipped
                                if (cursor.getType(albumColumn) == 0) {
                                    continue;
                                }
                                ContentResolver contentResolver = context.getContentResolver();
                                // The artwork lookup runs for every titled row, before the
                                // duplicate test, using the numeric form of the same _id.
                                String artworkUri = AlbumArt.findArtworkUri(contentResolver, cursor.getLong(idColumn));
                                // Only the first row seen for an _id creates an entry. Example:
                                // rows with ids 5, 5 and 9 give two albums.
                                if (albums.get(id) == null) {
                                    String title = cursor.getString(albumColumn);
                                    String artist = cursor.getString(artistColumn);
                                    if (artist == null) {
                                        artist = "Unknown Artist";
                                    }
                                    // Both counts come from the numsongs column.
                                    int songCount = cursor.getInt(songCountColumn);
                                    int trackCount = cursor.getInt(songCountColumn);
                                    albums.put(id, new AlbumEntry(trackCount, songCount, id, title, artworkUri, artist));
                                }
                            }
                            // HashMap iteration order is unspecified, so the values are sorted
                            // with IndexedComparator(26) before the result is built.
                            Iterable<AlbumEntry> sorted = (Iterable<AlbumEntry>) CollectionsKt.sortedWith(albums.values(),
                                    new IndexedComparator(26));
                            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                            for (AlbumEntry album : sorted) {
                                list.add(album.toBundle());
                            }
                            // resolveList runs inside the try, so a RuntimeException it throws
                            // still closes the cursor and then reaches the rejection handlers.
                            promise.resolveList(list);
                        } catch (Throwable t) {
                            // Close the cursor before passing the failure on
                            CloseableUtils.closeFinally(cursor, t);
                            throw t;
                        }
                        // The success path closes the cursor here, while the failure path has
                        // already closed it through closeFinally.
                        cursor.close();
                    } catch (SecurityException e) {
                        promise.reject("E_UNABLE_TO_LOAD_PERMISSION",
                                "Could not get albums: need READ_EXTERNAL_STORAGE permission.", e);
                    } catch (RuntimeException e) {
                        promise.reject("E_UNABLE_TO_LOAD", "Could not get albums.", e);
                    }
                    return;
                }
                default: {
                    // On API 29 and above, folders come from the bucket columns, sorted by display
                    // name. Below that, only _data is projected, rows are left unsorted, and each
                    // folder is derived from the file path.
                    boolean useBuckets = Build.VERSION.SDK_INT >= 29;
                    String[] projection = useBuckets
                            ? new String[]{"bucket_id", "bucket_display_name"}
                            : new String[]{"_data"};
                    HashMap<String, FolderSummary> folders = new HashMap<>();
                    try {
                        Cursor cursor = context.getContentResolver()
                                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                                useBuckets ? "bucket_display_name ASC, _id ASC" : null);
                        try {
                            if (cursor == null) {
                                throw new FolderLoadException("Could not get folders. Query returns null", null);
                            }
                            // Columns that do not apply to the current mode stay at -1, so the
                            // per-row checks below skip them.
                            int dataColumn = -1;
                            int bucketIdColumn = useBuckets ? cursor.getColumnIndex("bucket_id") : -1;
                            int bucketNameColumn = useBuckets ? cursor.getColumnIndex("bucket_display_name") : -1;
                            if (!useBuckets) {
                                dataColumn = cursor.getColumnIndex("_data");
                            }
                            while (cursor.moveToNext()) {
                                FolderRef folder;
                                if (useBuckets) {
                                    // A row counts only when both bucket columns exist and the
                                    // name is not null. requireNonNull makes a null bucket_id
                                    // throw, which ends the scan and rejects the promise with
                                    // E_UNABLE_TO_LOAD.
                                    if (bucketIdColumn >= 0 && bucketNameColumn >= 0
                                            && cursor.getType(bucketNameColumn) != 0) {
                                        folder = new FolderRef(Objects.requireNonNull(cursor.getString(bucketIdColumn)),
                                                Objects.requireNonNull(cursor.getString(bucketNameColumn)), "");
                                    } else {
                                        folder = null;
                                    }
                                } else if (dataColumn >= 0 && !cursor.isNull(dataColumn)) {
                                    folder = PathUtil.folderFromPath(cursor.getString(dataColumn));
                                } else {
                                    folder = null;
                                }
                                if (folder != null) {
                                    String folderId = folder.id;
                                    // The first row of a folder creates its summary, and every
                                    // row, that one included, adds one to assetCount. Example:
                                    // four songs in one bucket and one song in another give counts
                                    // of 4 and 1.
                                    FolderSummary summary = folders.get(folderId);
                                    if (summary == null) {
                                        summary = new FolderSummary(folderId, folder.title);
                                        folders.put(folderId, summary);
                                    }
                                    summary.assetCount++;
                                }
                            }
                            // IndexedComparator(28) orders the folders, and then each summary
                            // becomes a Bundle with id, title and assetCount.
                            Iterable<FolderSummary> sorted = (Iterable<FolderSummary>) CollectionsKt.sortedWith(
                                    folders.values(), new IndexedComparator(28));
                            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                            for (FolderSummary summary : sorted) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", summary.id);
                                bundle.putString("title", summary.title);
                                bundle.putInt("assetCount", summary.assetCount);
                                list.add(bundle);
                            }
                            promise.resolveList(list);
                        } catch (Throwable t) {
                            // Close the cursor before passing the failure on
                            CloseableUtils.closeFinally(cursor, t);
                            throw t;
                        }
                        cursor.close();
                    } catch (SecurityException e) {
                        promise.reject("E_UNABLE_TO_LOAD_PERMISSION",
                                "Could not get folders: missing audio-library read permission.", e);
                    } catch (RuntimeException e) {
                        promise.reject("E_UNABLE_TO_LOAD", "Could not get folders.", e);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Throwables that escape both branches, such as an Error or a failure inside reject,
            // are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is, and the
        // declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}

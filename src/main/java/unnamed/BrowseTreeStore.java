/*
 * Process-wide cache and SharedPreferences persistence for the browse tree. loadBrowseTree lazily
 * reads JSON from the "rntp_browse_tree" file, falling back to the legacy "TrackPlayerPrefs" file.
 * It caches the tree and its BrowseState together, rewrites data it could not decode, and then
 * moves any legacy copy over. getCachedState relies on loadBrowseTree to fill the state.
 * persistBrowseTree writes three keys and rolls them back on failure. requestMigration queues a
 * one-time background load on the single-thread executor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.collections.ArraysKt;

public abstract class BrowseTreeStore {

    /**
     * A single thread means queued tasks run one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));

    public static final ExecutorService serialExecutor;

    /**
     * persistBrowseTree invokes this with the editor and treats the Boolean result as commit
     * success.
     */
    public static final CommitCall commitCall;

    public static TrackStore trackStore;

    public static BrowseTree fallbackTree;

    public static BrowseTree cachedTree;

    public static BrowseState cachedState;

    /**
     * Guards cachedTree, cachedState and migrationDone. migrationLock separately serializes the
     * whole load, so only one thread decodes.
     */
    public static final Object lock = new Object();

    public static boolean migrationDone;

    public static final Object migrationLock = new Object();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        executor.getClass();
        serialExecutor = executor;
        commitCall = new CommitCall(12);
    }

    /**
     * On a miss, loadBrowseTree sets cachedTree and cachedState together under the lock, so the
     * state is present once it returns.
     */
    public static BrowseState getCachedState(Context context) {
        context.getClass();
        Object lockObj = lock;
        BrowseState state;
        synchronized (lockObj) {
            state = cachedState;
        }
        if (state != null) {
            return state;
        }
        loadBrowseTree(context);
        BrowseState loaded;
        synchronized (lockObj) {
            loaded = cachedState;
            if (loaded == null) {
                throw new IllegalStateException("Required value was null.");
            }
        }
        return loaded;
    }

    // Moves a tree stored in the old preferences file into the dedicated one.
    public static void migratePreferences(Context context, BrowseTree tree, BrowseState revision) {
        // Returns early unless the legacy file holds a tree. If the dedicated file already has
        // one, that copy wins and the legacy key is just removed. Otherwise the tree is written
        // first, and the legacy key is deleted only if that write succeeded, so a failed write
        // leaves it for a later attempt.
        SharedPreferences globalPrefs = context.getSharedPreferences("TrackPlayerPrefs", 0);
        if (!globalPrefs.contains("browse_tree")) {
            return;
        }
        SharedPreferences browsePrefs = context.getSharedPreferences("rntp_browse_tree", 0);
        browsePrefs.getClass();
        boolean success = browsePrefs.contains("browse_tree");
        if (!success) {
            JsonFormat json = JsonFormat.Default;
            json.getClass();
            SerializerType serializer = BrowseTree.Companion.serializer();
            String encoded = json.encodeToString((SerializerType) serializer, tree);
            success = persistBrowseTree(browsePrefs, encoded, revision);
        }
        if (!success) {
            return;
        }
        // commit is synchronous, so the key is gone before the method returns; its result is not
        // checked.
        globalPrefs.edit().remove("browse_tree").commit();
    }

    public static boolean persistBrowseTree(SharedPreferences prefs, String treeJson, BrowseState revision) {
        // The old values are snapshotted before editing so the rollback below can restore them.
        Map<String, ?> map = prefs.getAll();
        // All three keys go through one editor so they commit together.
        SharedPreferences.Editor editor = prefs.edit().putString("browse_tree", treeJson).putLong("browse_tree_revision", revision.revision).putBoolean("browse_tree_is_empty", revision.isEmpty);
        try {
            CommitCall commit = BrowseTreeStore.commitCall;
            editor.getClass();
            if ((Boolean) commit.invoke(editor)) {
                return true;
            }
            Log.w("TrackPlayer", "Unable to commit browse tree");
        } catch (Exception exception) {
            Log.w("TrackPlayer", "Unable to persist browse tree", exception);
        }
        // The commit failed: put the previously stored values back.
        String[] arr = new String[]{"browse_tree", "browse_tree_revision", "browse_tree_is_empty"};
        List<String> keys = (List<String>) ArraysKt.asList(arr);
        // Each key is restored with its previous type. A key that was absent before (null in the
        // snapshot) is removed instead.
        for (String stringKey : keys) {
            Object value = map.get(stringKey);
            if (value instanceof String) {
                editor.putString(stringKey, (String) value);
            } else {
                if (value instanceof Long) {
                    editor.putLong(stringKey, ((Number) value).longValue());
                } else {
                    if (value instanceof Boolean) {
                        editor.putBoolean(stringKey, (Boolean) value);
                    } else {
                        editor.remove(stringKey);
                    }
                }
            }
        }
        // A failed rollback is only logged, and the method returns false either way.
        try {
            if (!editor.commit()) {
                Log.w("TrackPlayer", "Unable to restore browse tree preferences");
            }
        } catch (Exception exception) {
            Log.w("TrackPlayer", "Unable to restore browse tree preferences", exception);
        }

        return false;
    }

    /**
     * The tree is first read under the lock, then re-checked while holding migrationLock. A caller
     * that waited behind another load therefore returns the tree that load cached.
     */
    public static BrowseTree loadBrowseTree(Context context) {
        context.getClass();
        Object lockObj = lock;
        BrowseTree tree;
        synchronized (lockObj) {
            tree = cachedTree;
        }
        if (tree != null) {
            return tree;
        }
        synchronized (migrationLock) {
            synchronized (lockObj) {
                BrowseTree cachedTreeLocal = cachedTree;
                if (cachedTreeLocal != null) {
                    return cachedTreeLocal;
                }
            }
            SharedPreferences browsePrefs = context.getSharedPreferences("rntp_browse_tree", 0);
            browsePrefs.getClass();
            // The legacy file is read only when the dedicated file lacks the tree and the legacy
            // file has it.
            if (!browsePrefs.contains("browse_tree")) {
                SharedPreferences globalPrefs = context.getSharedPreferences("TrackPlayerPrefs", 0);
                if (globalPrefs.contains("browse_tree")) {
                    browsePrefs = globalPrefs;
                }
            }
            BrowseTree decoded = null;
            String treeJson = browsePrefs.getString("browse_tree", null);
            // Missing JSON yields an empty tree that is not rewritten, because decoded is non-null
            // in that case.
            if (treeJson == null) {
                decoded = new BrowseTree();
            } else {
                try {
                    JsonFormat json = JsonFormat.Default;
                    json.getClass();
                    SerializerType serializer = BrowseTree.Companion.serializer();
                    decoded = (BrowseTree) json.decodeFromString((SerializerType) serializer, treeJson);
                } catch (Exception exception) {
                    Log.w("TrackPlayer", "Unable to decode browse tree", exception);
                }
            }
            BrowseTree tree2;
            if (decoded == null) {
                tree2 = new BrowseTree();
            } else {
                tree2 = decoded;
            }

            // With nothing stored, this gives revision 0 and isEmpty true.
            boolean isEmpty = tree2.items.isEmpty();
            long revision = browsePrefs.getLong("browse_tree_revision", 0L);
            BrowseState state = new BrowseState(revision, isEmpty);
            // Both are set in one lock block so readers never see a tree without its state.
            synchronized (lock) {
                cachedTree = tree2;
                cachedState = state;
            }
            // A stored tree that could not be decoded is replaced by the empty one.
            if (decoded == null) {
                JsonFormat json = JsonFormat.Default;
                json.getClass();
                SerializerType serializer = BrowseTree.Companion.serializer();
                String encoded = json.encodeToString((SerializerType) serializer, tree2);
                persistBrowseTree(browsePrefs, encoded, state);
            }
            // Runs after caching, once per process in practice, because later loads return the
            // cached tree early.
            migratePreferences(context, tree2, state);
            return tree2;
        }
    }

    /**
     * The flag is set under the lock, so at most one MigrationRunnable is queued per process. None
     * is queued if a tree is already cached. The background task receives the application context
     * rather than the caller's context.
     */
    public static void requestMigration(Context context) {
        context.getClass();
        Context appContext = context.getApplicationContext();
        boolean needsMigration = false;
        synchronized (lock) {
            if (cachedTree == null && !migrationDone) {
                migrationDone = true;
                needsMigration = true;
            }
        }
        if (needsMigration) {
            serialExecutor.execute(new MigrationRunnable(appContext, 1));
        }
    }

    // The names the Kotlin module uses: ioExecutor for the serial executor, info for
    // getCachedState and restore for requestMigration.
    public static final ExecutorService ioExecutor = executor;

    public static BrowseState info(Context context) {
        return getCachedState(context);
    }

    public static void restore(Context context) {
        requestMigration(context);
    }

    // Stores a new tree under the next revision, caches it once the commit succeeded and tells the
    // playback service's media browsers that the root's children changed.
    public static void save(Context context, BrowseTree tree) {
        BrowseState current = getCachedState(context);
        BrowseState state = new BrowseState(current.revision + 1, tree.items.isEmpty());
        String encoded = JsonFormat.Default.encodeToString(BrowseTree.Companion.serializer(), tree);
        if (persistBrowseTree(context.getSharedPreferences("rntp_browse_tree", 0), encoded, state)) {
            synchronized (lock) {
                cachedTree = tree;
                cachedState = state;
            }
            int count = tree.items.size();
            mainHandler.post(() -> com.norrivo.trackplayer.BrowseLibrary.treeChanged(count));
        }
    }
}

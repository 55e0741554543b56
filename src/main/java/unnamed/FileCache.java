/*
 * Holds one file and an optional writer per instance. A static insertion-ordered map and a lock
 * token are shared by all instances. The writer stays null until something assigns it.
 */
package unnamed;

import java.io.File;
import java.util.LinkedHashMap;

public final class FileCache
{
    public static final LinkedHashMap CACHE;
    public static final LockToken LOCK;
    public final File file;
    public CacheWriter writer;
    
    static {
        LOCK = new LockToken(14);
        CACHE = new LinkedHashMap();
    }
    
    public FileCache(final File file) {
        this.file = file;
    }
}

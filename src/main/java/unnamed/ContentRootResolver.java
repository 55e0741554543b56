/*
 * Maps a content URI of the form /rootName/relative/path to a file under a named root directory.
 * It gives back null when the root is unknown or the path cannot be canonicalized. It throws when
 * the canonical result falls outside that root.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import kotlin.io.FilePathComponents;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class ContentRootResolver {
    public final String rootName;
    /**
     * Root name to root directory; a lookup miss makes resolve return null.
     */
    public final HashMap rootsByName = new HashMap();

    public ContentRootResolver(String str) {
        this.rootName = str;
    }

    public final File resolve(Uri uri) {
        File file;
        String encodedPath = uri.getEncodedPath();
        encodedPath.getClass();
        // The search starts after the leading slash, so for "/files/a%20b.txt" the root is "files"
        // and the rest decodes to "a b.txt".
        int slashIndex = StringsKt.indexOf(encodedPath, '/', 1, false);
        String strSubstring = encodedPath.substring(1, slashIndex);
        strSubstring.getClass();
        String strDecode = Uri.decode(strSubstring);
        String strSubstring2 = encodedPath.substring(slashIndex + 1);
        strSubstring2.getClass();
        String strDecode2 = Uri.decode(strSubstring2);
        HashMap map = this.rootsByName;
        File file2 = (File) map.get(strDecode);
        if (file2 == null) {
            SampleQueue.warn(HashUtil.concat(uri, "Unable to find configured root for "));
            return null;
        }
        // The relative part may hold ".." segments; canonicalizing below resolves them before the
        // containment check.
        File file3 = new File(file2, strDecode2);
        try {
            file = file3.getCanonicalFile();
        } catch (IOException e) {
            SampleQueue.warn(Logger2.concat(file3, "Failed to resolve canonical path for "));
            file = null;
        }
        if (file == null) {
            return null;
        }
        // The resolved file must lie under the configured root.
        FilePathComponents childParts = FilesKt.toComponents(file);
        List list = childParts.getSegments();
        FilePathComponents rootParts = FilesKt.toComponents(file2);
        List list2 = rootParts.getSegments();
        // Segments are compared whole, not as string prefixes, so a root of /data/files does not
        // admit /data/files2. For example, "/files/../../etc" canonicalizes above the root and
        // throws.
        if (!childParts.getRoot().equals(rootParts.getRoot()) || list.size() < list2.size() || !list.subList(0, list2.size()).equals(list2)) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }
}

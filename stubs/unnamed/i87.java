/*
 * Stand-in for kotlinx-coroutines' CoroutineScope(context) and expo-clipboard's image-to-ClipData
 * helper under their shrunk name.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScopeKt;

public final class i87 {
    public static Object C(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    // Writes the base64 image (a data URL or bare base64) into the cache and clips its URI.
    public static Object r(ReactApplicationContext context, String image, File cacheDir, Object continuation) {
        File file = new File(cacheDir, "clipboard-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ClipData.newUri(context.getContentResolver(), "image", Uri.fromFile(file));
    }
}

/*
 * Stand-in for kotlinx-coroutines' CoroutineScope(context) and expo-clipboard's image-to-ClipData
 * helper under their shrunk name; the helper does its file work on the IO dispatcher, as the
 * library does.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class i87 {
    public static Object C(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    // Writes the base64 image (a data URL or bare base64) into the cache and clips its URI; data
    // that does not decode to an image throws.
    @SuppressWarnings("unchecked")
    public static Object r(ReactApplicationContext context, String image, File cacheDir, Object continuation) {
        Function2<CoroutineScope, Continuation<? super Object>, Object> write = (scope, frame) -> {
            byte[] bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), null, options) == null || options.outMimeType == null) {
                throw new IllegalArgumentException("Invalid base64 image");
            }
            File file = new File(cacheDir, "clipboard-" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return ClipData.newUri(context.getContentResolver(), "image", Uri.fromFile(file));
        };
        return BuildersKt.withContext(Dispatchers.getIO(), write, (Continuation<Object>) continuation);
    }
}

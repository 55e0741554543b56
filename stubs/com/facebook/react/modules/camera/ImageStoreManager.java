/* Stand-in for React Native's ImageStoreManager: reads an image file and answers its base64 data. */
package com.facebook.react.modules.camera;

import android.net.Uri;
import android.util.Base64;

import com.facebook.react.bridge.Callback;

import java.io.File;
import java.nio.file.Files;

public class ImageStoreManager {
    public static void a(ImageStoreManager manager, String uri, Callback success, Callback error) {
        try {
            byte[] bytes = Files.readAllBytes(new File(Uri.parse(uri).getPath()).toPath());
            success.invoke(Base64.encodeToString(bytes, Base64.NO_WRAP));
        } catch (Exception e) {
            error.invoke(e.getMessage());
        }
    }
}

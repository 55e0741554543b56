/*
 * Annotation type whose constant lists JPEG, PNG and WEBP as formats.
 */
package unnamed;

import android.graphics.Bitmap;

public @interface CompressFormatSupport {
  Bitmap.CompressFormat[] SUPPORTED_FORMATS = {
    Bitmap.CompressFormat.JPEG,
    Bitmap.CompressFormat.PNG,
    Bitmap.CompressFormat.WEBP
  };
}

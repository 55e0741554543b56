/* Stand-in for expo-image's loaded image reference: the drawable. */
package expo.modules.image

import android.graphics.drawable.Drawable

class Image(@JvmField val X: Drawable)

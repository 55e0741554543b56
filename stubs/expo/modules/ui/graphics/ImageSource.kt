/* Stand-in for expo-ui's image source record. */
package expo.modules.ui.graphics

class ImageSource(@JvmField val uri: String? = null)

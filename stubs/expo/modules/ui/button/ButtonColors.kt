/* Stand-in for expo-ui's button colors record. */
package expo.modules.ui.button

class ButtonColors(@JvmField val containerColor: Int? = null, @JvmField val contentColor: Int? = null)

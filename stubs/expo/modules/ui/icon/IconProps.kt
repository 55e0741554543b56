/* Stand-in for expo-ui's Icon view props: each prop an observable holder. */
package expo.modules.ui.icon

import unnamed.CallbackHolder

class IconProps {
    @JvmField var source = CallbackHolder(null)
    @JvmField var tint = CallbackHolder(null)
    @JvmField var inheritTint = CallbackHolder(false)
    @JvmField var size = CallbackHolder(null)
    @JvmField var contentDescription = CallbackHolder(null)
    @JvmField var modifiers = CallbackHolder(emptyList<Any?>())
    fun getSource() = source
    fun getTint() = tint
    fun getInheritTint() = inheritTint
    fun getSize() = size
    fun getContentDescription() = contentDescription
    fun getModifiers() = modifiers
}

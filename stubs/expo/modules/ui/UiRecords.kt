/* Stand-ins for expo-ui's layout weight record and split button trailing button props. */
package expo.modules.ui

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record
import expo.modules.ui.button.ButtonColors

class WeightParams : Record {
    @JvmField @Field var weight: Float? = null
    fun getWeight() = weight
}

class SplitButtonTrailingButtonProps : Record {
    @JvmField @Field var checked: Boolean = false
    @JvmField @Field var enabled: Boolean = true
    @JvmField @Field var colors: ButtonColors = ButtonColors()
    @JvmField @Field var modifiers: List<*> = emptyList<Any?>()
    fun getChecked() = checked
    fun getEnabled() = enabled
    fun getColors() = colors
    fun getModifiers() = modifiers
}

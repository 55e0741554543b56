/*
 * Finds the Window behind a view by reading a reflected field from the view's root, but only when
 * that root is an instance of a looked-up class.
 */
package unnamed

import android.view.View
import android.view.Window
import java.lang.reflect.Field

object WindowUtils {
    @JvmField
    val windowLookup = lazy(LazyThreadSafetyMode.NONE, ae2.z0)

    @JvmStatic
    @Throws(IllegalAccessException::class)
    fun findWindow(view: View): Window? {
        val rootView = view.rootView
        val decorViewClass = DecorViewReflection.decorViewClass.value as Class<*>?
        if (decorViewClass != null && decorViewClass.isInstance(rootView)) {
            val windowField = DecorViewReflection.windowField.value as Field?
            if (windowField != null) {
                return windowField.get(rootView) as Window
            }
        }
        return null
    }
}

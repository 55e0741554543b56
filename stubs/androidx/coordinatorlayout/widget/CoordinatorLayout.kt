/* Stand-in for androidx CoordinatorLayout: p(type) lays the children out again after a change. */
package androidx.coordinatorlayout.widget

import android.content.Context
import android.widget.FrameLayout

open class CoordinatorLayout(context: Context) : FrameLayout(context) {
    fun p(type: Int) {
        requestLayout()
    }
}

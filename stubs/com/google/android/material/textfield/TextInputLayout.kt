/* Stand-in for material's TextInputLayout: a layout around its input frame (u0). */
package com.google.android.material.textfield

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout

class TextInputLayout(context: Context) : LinearLayout(context) {
    @JvmField val u0 = FrameLayout(context).also { addView(it) }
}

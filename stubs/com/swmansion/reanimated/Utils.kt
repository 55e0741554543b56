/* Stand-in for Reanimated's Utils: a() runs a batch of runnables in order. */
package com.swmansion.reanimated

object Utils {
    @JvmStatic fun a(batch: Array<Runnable>) = batch.forEach { it.run() }
}

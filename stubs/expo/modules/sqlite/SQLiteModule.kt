/* Stand-in for expo-sqlite's module class, as far as NamedThreadFactory reads it: its type descriptor e. */
package expo.modules.sqlite

import io.github.expo.modules.v2.types.TypeDescriptor

class SQLiteModule {
    companion object {
        @JvmField val e = TypeDescriptor.Parametrized(SQLiteModule::class.java, emptyList())
    }
}

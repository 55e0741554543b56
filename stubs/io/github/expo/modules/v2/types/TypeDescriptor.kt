/* Stand-in for Expo's type descriptors: a parametrized type is a class with its type arguments. */
package io.github.expo.modules.v2.types

sealed class TypeDescriptor {
    class Parametrized(val type: Class<*>, val arguments: List<TypeDescriptor>) : TypeDescriptor()
}

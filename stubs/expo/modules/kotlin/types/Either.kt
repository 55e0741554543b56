/* Stand-in for Expo's Either: a value of one of two types. */
package expo.modules.kotlin.types

class Either<A, B>(@JvmField val value: Any?)

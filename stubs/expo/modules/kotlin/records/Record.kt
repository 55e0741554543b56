/* Stand-in for Expo's Record and @Field: a JavaScript object converted field by field into a class. */
package expo.modules.kotlin.records

interface Record

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field(val key: String = "")

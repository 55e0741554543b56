/* Stand-in for Expo's CodedException: an error with a code, derived from the class name when not given. */
package expo.modules.kotlin.exception

open class CodedException(message: String?, cause: Throwable?) : Exception(message, cause) {
    open val code: String
        get() = "ERR_" + javaClass.simpleName.removeSuffix("Exception")
            .replace(Regex("(.)([A-Z])"), "$1_$2").uppercase()
}

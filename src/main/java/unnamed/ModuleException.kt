/*
 * Exception that carries only a cause, with no message of its own.
 */
package unnamed

class ModuleException(cause: Throwable?) : Exception(cause)

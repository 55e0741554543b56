/* A four-field source and its snapshot, copied field by field by MediaHelpers.copyConfig. */
package unnamed

class SourceConfig(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?)

class ConfigSnapshot(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?)

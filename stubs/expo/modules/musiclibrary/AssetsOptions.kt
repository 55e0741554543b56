/* Stand-in for the music library's asset query options: the folder whose tracks are listed. */
package expo.modules.musiclibrary

class AssetsOptions(@JvmField val relativePath: String?)

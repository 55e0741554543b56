/* Stand-in for media3's session callback (MediaSession.Callback extends it). */
package unnamed;

public interface pk7 {
}

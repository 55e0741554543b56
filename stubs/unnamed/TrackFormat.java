/* Stand-in: media3's Format of a track, as the audio analytics event carries it. */
package unnamed;

public class TrackFormat {
}

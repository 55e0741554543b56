/* Stand-in: a media item as media3's legacy browser stubs turn it into a browser item (TaskRunnable 7, 18). */
package unnamed;

public class MediaEntry {
}

/* Stand-in for media3's MediaMetadata.EMPTY. */
package unnamed;

public class hl7 {
    public static final hl7 M = new hl7();
}

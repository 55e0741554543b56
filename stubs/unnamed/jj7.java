/* Stand-in for media3's MediaItem: id, clipping (d) and local configuration (b). */
package unnamed;

public class jj7 {
    public final String a;
    public final fj7 b;
    public final aj7 d;

    public jj7(String mediaId, aj7 clipping, fj7 localConfiguration, ej7 live, hl7 metadata, gj7 request) {
        a = mediaId;
        b = localConfiguration;
        d = clipping;
    }
}

/* Stand-in for media3's MediaItem: id (a), local configuration (b), live configuration (c), metadata (d), clipping (e) and request metadata (f); g is the empty item; a() starts a builder from it. */
package unnamed;

public class jj7 {
    public static final jj7 g = new jj7("", null, null, null, hl7.M, gj7.d);
    public final String a;
    public final fj7 b;
    public final ej7 c;
    public final hl7 d;
    public final aj7 e;
    public final gj7 f;

    public jj7(String mediaId, aj7 clipping, fj7 localConfiguration, ej7 live, hl7 metadata, gj7 request) {
        a = mediaId;
        b = localConfiguration;
        c = live;
        d = metadata;
        e = clipping;
        f = request;
    }

    public xi7 a() {
        return new xi7(this);
    }
}

/* Stand-in for media3's MediaItem: id (a), local configuration (b), live configuration (c), metadata (d), clipping (e) and request metadata (f); g is the empty item; a() starts a builder from it. */
package unnamed;

public class jj7 {
    public static final jj7 g = new jj7("", null, null, null, hl7.M, RequestMetadata.EMPTY);
    public final String a;
    public final LocalConfiguration b;
    public final LiveConfiguration c;
    public final hl7 d;
    public final ClippingProperties e;
    public final RequestMetadata f;

    public jj7(String mediaId, ClippingProperties clipping, LocalConfiguration localConfiguration, LiveConfiguration live, hl7 metadata, RequestMetadata request) {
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

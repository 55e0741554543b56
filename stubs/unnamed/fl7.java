/* Stand-in for media3's MediaMetadata.Builder: title a, artist b, album c, artwork n, genre F; b(hl7) copies a metadata's fields. */
package unnamed;

import android.net.Uri;

public class fl7 {
    public CharSequence a;
    public CharSequence b;
    public CharSequence c;
    public Uri n;
    public CharSequence F;

    public fl7 b(hl7 metadata) {
        if (metadata != null) {
            a = metadata.a;
            b = metadata.b;
            c = metadata.c;
            n = metadata.n;
            F = metadata.G;
        }
        return this;
    }
}

/* Stand-in for media3's MediaMetadata: title a, artist b, album c, artwork n, genre G; M is EMPTY. */
package unnamed;

import android.net.Uri;

public class hl7 {
    public static final hl7 M = new hl7(new fl7());

    public final CharSequence a;
    public final CharSequence b;
    public final CharSequence c;
    public final Uri n;
    public final CharSequence G;

    public hl7(fl7 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        n = builder.n;
        G = builder.F;
    }
}

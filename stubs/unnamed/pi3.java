/* Stand-in for media3's EditedMediaItem, keeping every field of its builder (a() builds it again). */
package unnamed;

public class pi3 {
    public final boolean a;
    public final jj7 b;
    public final boolean c;
    public final EffectsHolder f;
    public final Object g;
    public final java.util.List<Object> h;
    public final java.util.List<Object> i;

    public pi3(EditedMediaItemBuilder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
    }

    public EditedMediaItemBuilder a() {
        EditedMediaItemBuilder builder = new EditedMediaItemBuilder(b);
        builder.a = a;
        builder.c = c;
        builder.f = f;
        builder.g = g;
        builder.h = h;
        builder.i = i;
        return builder;
    }
}

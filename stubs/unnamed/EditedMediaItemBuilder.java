/* Stand-in for media3's EditedMediaItem.Builder: item (b), removeAudio (a), removeVideo (c), effects (f),
 * mode (g) and its entry lists (h, i). */
package unnamed;

public class EditedMediaItemBuilder {
    public boolean a;
    public final jj7 b;
    public boolean c;
    public EffectsHolder f = EffectsHolder.c;
    public Object g = mi3.Q0;
    public java.util.List<Object> h = java.util.Collections.emptyList();
    public java.util.List<Object> i = java.util.Collections.emptyList();

    public EditedMediaItemBuilder(jj7 item) {
        b = item;
    }
}

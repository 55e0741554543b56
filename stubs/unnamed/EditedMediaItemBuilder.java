/* Stand-in for media3's EditedMediaItem.Builder: the media item, removeAudio, removeVideo, effects,
 * mode and its entry lists (h, i). */
package unnamed;

public class EditedMediaItemBuilder {
    public boolean removeAudio;
    public final jj7 mediaItem;
    public boolean removeVideo;
    public EffectsHolder effects = EffectsHolder.c;
    public Object mode = mi3.Q0;
    public java.util.List<Object> h = java.util.Collections.emptyList();
    public java.util.List<Object> i = java.util.Collections.emptyList();

    public EditedMediaItemBuilder(jj7 item) {
        mediaItem = item;
    }
}

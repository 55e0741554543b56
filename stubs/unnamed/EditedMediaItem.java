/* Stand-in for media3's EditedMediaItem, keeping every field of its builder (buildUpon() builds it again). */
package unnamed;

public class EditedMediaItem {
    public final boolean removeAudio;
    public final jj7 mediaItem;
    public final boolean removeVideo;
    public final EffectsHolder effects;
    public final Object mode;
    public final java.util.List<Object> h;
    public final java.util.List<Object> i;

    public EditedMediaItem(EditedMediaItemBuilder builder) {
        removeAudio = builder.removeAudio;
        mediaItem = builder.mediaItem;
        removeVideo = builder.removeVideo;
        effects = builder.effects;
        mode = builder.mode;
        h = builder.h;
        i = builder.i;
    }

    /**
     * Copies only these fields, whereas media3's buildUpon also keeps slow-motion flattening,
     * duration and frame rate.
     */
    public EditedMediaItemBuilder buildUpon() {
        EditedMediaItemBuilder builder = new EditedMediaItemBuilder(mediaItem);
        builder.removeAudio = removeAudio;
        builder.removeVideo = removeVideo;
        builder.effects = effects;
        builder.mode = mode;
        builder.h = h;
        builder.i = i;
        return builder;
    }
}

/* Stand-in for media3's EditedMediaItemSequence: its items and track types, and whether these hold audio (1) and video (2). */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

public class EditedMediaItemSequence {
    public static final Object e = java.util.Collections.emptyList();
    public final java.util.List<Object> items;
    public final ImmutableSet<Integer> trackTypes;
    public final boolean containsAudio;
    public final boolean containsVideo;

    public EditedMediaItemSequence(EditedMediaItemSequenceBuilder builder) {
        items = new java.util.ArrayList<>(((ImmutableList.Builder<Object>) builder.items).build());
        trackTypes = (ImmutableSet<Integer>) builder.trackTypes;
        containsAudio = trackTypes.contains(1);
        containsVideo = trackTypes.contains(2);
    }
}

/* Stand-in for media3's EditedMediaItemSequence.Builder: the items and the track types (-2 when automatic). */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

public class EditedMediaItemSequenceBuilder {
    public final Object items = ImmutableList.builder();
    public Object trackTypes;

    public EditedMediaItemSequenceBuilder(ImmutableSet<Integer> trackTypes) {
        this.trackTypes = trackTypes;
    }

    public EditedMediaItemSequenceBuilder(java.util.List<?> items) {
        ((ImmutableList.Builder<Object>) this.items).addAll(items);
        trackTypes = ImmutableSet.of(-2);
    }
}

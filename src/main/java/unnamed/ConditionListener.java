/* Told when the controller holding a PlaybackCondition disconnects. */
package unnamed;

public interface ConditionListener {
    void onRemoved(PlaybackCondition condition);
}

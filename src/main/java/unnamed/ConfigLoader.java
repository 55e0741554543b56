/*
 * Reads the stored PlayerConfig, runs it through the caller's transform, saves the result and
 * returns it. All of this happens under PlayerConfig.lock, so concurrent updates cannot interleave
 * their read and save.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class ConfigLoader {

    public static PlayerConfig load(Context context, Function1 transform) {
        context.getClass();
        PlayerConfig playerConfig;
        synchronized (PlayerConfig.lock) {
            // The transform must return a PlayerConfig; otherwise the cast throws
            // ClassCastException before anything is saved.
            PlayerConfig updated = (PlayerConfig) transform.invoke(PlayerConfig.load(context));
            updated.save(context);
            playerConfig = updated;
        }
        return playerConfig;
    }

    public final ConfigSerializer serializer() {
        return PlayerConfigSerializer.INSTANCE;
    }
}

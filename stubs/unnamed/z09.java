/* Stand-in for media3's Player.Listener under its obfuscated names; every callback does nothing unless overridden. */
package unnamed;

public interface z09 {
    default void B(b09 error) {}

    default void H(hl7 mediaMetadata) {}

    default void K(acc timeline, int reason) {}

    default void X(boolean isPlaying) {}

    default void f(a19 oldPosition, a19 newPosition, int reason) {}

    default void n(rw7 metadata) {}

    default void o(int reason, boolean playWhenReady) {}

    default void q(int reason, jj7 mediaItem) {}

    default void t(int state) {}
}

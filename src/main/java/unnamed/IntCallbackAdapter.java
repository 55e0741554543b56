/*
 * Forwards each int it receives to the owner's player as a renderer message with the arguments 1
 * and 19, and ignores values once the player has been released.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntCallbackAdapter implements IntConsumer
{
    public final AssetLoaderTask owner;
    
    public IntCallbackAdapter(final AssetLoaderTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void accept(final int value) {
        final PlayerCore player = (PlayerCore)this.owner.player;
        if (player.released) {
            return;
        }
        player.sendRendererMessage(1, 19, value);
    }
}

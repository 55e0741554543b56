/* The position baseline: the index and position the player had at its last discontinuity or item transition. */
package unnamed;

public final class PositionBaseline {
    public int index;
    public long positionMs;

    public void update(b19 player) {
        index = player.C0();
        positionMs = player instanceof DevicePlayer ? ((DevicePlayer) player).getPosition() : 0L;
    }
}

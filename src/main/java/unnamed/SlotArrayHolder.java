/*
 * Exposes an array of Slot as a SlotProvider. The constructor keeps the given array reference as
 * is.
 */
package unnamed;

public final class SlotArrayHolder implements SlotProvider {
    public final Slot[] slots;

    public SlotArrayHolder(Slot[] slots) {
        this.slots = slots;
    }
}

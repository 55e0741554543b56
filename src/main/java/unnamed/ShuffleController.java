/* The shuffle controller the service may set; the player listener has it refresh after each queue change and item transition. */
package unnamed;

public interface ShuffleController {
    void refresh();
}

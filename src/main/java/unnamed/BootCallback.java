/* Takes the outcome of a React boot (TaskDispatchRunnable kind 2). */
package unnamed;

public interface BootCallback {
    void invoke(BootOutcome outcome);
}

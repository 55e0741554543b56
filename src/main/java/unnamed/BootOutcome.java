/* What a React boot came to: a context (or none), a failure, or a cancel. */
package unnamed;

public abstract class BootOutcome {
}

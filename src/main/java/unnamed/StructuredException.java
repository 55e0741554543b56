/*
 * Exception type that only passes its message to BaseException and adds no state.
 */
package unnamed;

public class StructuredException extends BaseException {

    public StructuredException(String message) {
        super(message);
    }
}

/*
 * DEFAULT_VALUE is set in the static block, so it is not a compile-time constant, and reading it
 * initializes this class.
 */
package unnamed;

public abstract class Defaults {

    public static final int DEFAULT_VALUE;
    public static ConfigSettings settings;

    static {
        DEFAULT_VALUE = 0;
        // Reading the field forces Constants to be initialized.
        int VALUE = Constants.VALUE;
    }
}

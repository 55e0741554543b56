/*
 * Loading the class initializes ImageConfig and builds one default configuration, then discards
 * it.
 */
package unnamed;

public final class ImageConfigHolder {

    static {
        ImageConfig.initialize();
        ConfigSettings settings = Defaults.settings;
        ImageConfig.create(ConfigKeys.Default).build();
    }
}

/*
 * Names Presets.PRIMARY and Presets.SECONDARY as the first and second defaults.
 */
package unnamed;

public abstract class PresetDefaults {
    public static final Preset DEFAULT_FIRST
            = Presets.PRIMARY;
    public static final Preset DEFAULT_SECOND
            = Presets.SECONDARY;
}

/*
 * Lite message type with one shared default instance, registered with LiteMessage when the class
 * loads. invokeMethod dispatches on i minus 1 and returns, by case: the byte 1, schema info built
 * from the default instance, a fresh instance, a builder seeded with the default, or the default
 * itself. Case 1 and any unlisted value throw NullPointerException.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    // Field names are resolved reflectively by the message runtime.
    private int zzb;
    private int zzd;
    private int zze;
    private NestedConfig zzf;

    static {
        // The default is registered in the static initializer, so it is in place before any code
        // runs that uses the class.
        LiteMessage.registerDefault(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object invokeMethod(int i, LiteMessage message) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}

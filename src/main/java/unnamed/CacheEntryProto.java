/*
 * Message type with a presence bit field, a kind and two long timestamps; a shared default
 * instance is registered with ProtoMessage when the class loads, and dynamicMethod answers
 * per-type requests for an operation code.
 */
package unnamed;

public final class CacheEntryProto extends ProtoMessage {
    private static final CacheEntryProto DEFAULT_INSTANCE = new CacheEntryProto();
    private int bitField0_;
    private int kind_;
    private long createdAt_;
    private long expiresAt_;

    static {
        ProtoMessage.registerDefaultInstance(CacheEntryProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage other) {
        // The code is shifted down by one: 1 gives byte 1, 3 schema info, 4 a new message, 5 a
        // builder, 6 the default; others throw NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.KIND_VERIFIER, "", ""});
            case 3:
                return new CacheEntryProto();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}

/*
 * Reads typed values for a serial descriptor and element index; the char, float, byte, short and
 * bytes readers take an ArrayElementDescriptor instead. It also reports field numbers and skips
 * fields.
 */
package unnamed;

public interface ValueReader {
    long readLong(SerialDescriptor descriptor, int i);

    int getFieldNumber(SerialDescriptor descriptor);

    char readChar(ArrayElementDescriptor descriptor, int i);

    float readFloat(ArrayElementDescriptor descriptor, int i);

    byte readByte(ArrayElementDescriptor descriptor, int i);

    String readString(SerialDescriptor serialDescriptor, int i);

    short readShort(ArrayElementDescriptor descriptor, int i);

    ElementDecoder readBytes(ArrayElementDescriptor descriptor, int i);

    void skipField(SerialDescriptor serialDescriptor);

    /**
     * readMessage and mergeMessage both take a deserializer and an existing object for decoding a
     * nested value.
     */
    Object readMessage(SerialDescriptor serialDescriptor, int i, ValueDeserializer deserializer, Object obj);

    int readEnum(SerialDescriptor serialDescriptor, int i);

    Object mergeMessage(SerialDescriptor serialDescriptor, int i, ValueDeserializer deserializer, Object obj);

    boolean readBoolean(SerialDescriptor serialDescriptor, int i);

    double readDouble(SerialDescriptor serialDescriptor, int i);
}

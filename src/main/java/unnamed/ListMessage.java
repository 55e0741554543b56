/*
 * Holds a protobuf-lite message whose only known field is a repeated field 1 of ListItem messages.
 * The parsing constructor reads tags until the end of the input. It collects items into a list and
 * copies every other field byte for byte into unknownFields. writeTo emits the items and then
 * those raw bytes, so unrecognised data survives a read and write round trip. Serialized size and
 * initialization are each computed once and cached, with -1 meaning not yet computed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends GeneratedMessageLite {
    public static final MessageParser parser = new MessageParser(19);
    public List items;
    /**
     * Tri-state cache for isInitialized: -1 not checked, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached by getSerializedSize. It stays valid only while items and unknownFields do not change
     * after the first call.
     */
    public int memoizedSerializedSize;
    public final ByteString unknownFields;

    static {
        // The no-arg constructor leaves items null, so the shared default instance has an empty
        // list assigned here.
        ListMessage listmessage = new ListMessage();
        defaultInstance = listmessage;
        listmessage.items = Collections.EMPTY_LIST;
    }

    public ListMessage() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = ByteString.EMPTY;
    }

    public ListMessage(ListMessageBuilder listmessagebuilder) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = listmessagebuilder.unknownFields;
    }

    public ListMessage(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        items = Collections.EMPTY_LIST;
        // fields that are not recognised are copied here and kept as unknownFields
        j01 bytestringbuilder = new j01();
        CodedOutputStream codedoutputstream = CodedOutputStream.newInstance(bytestringbuilder, 1);
        // Bit 1 records that a private ArrayList has replaced the shared immutable EMPTY_LIST, so
        // the first item allocates it and later items reuse it.
        int i = 0;
        boolean flag = false;
        try {
            while (!flag) {
                int j = codedinputstream.readTag();
                // tag 0 marks the end of the input
                if (j == 0) {
                    flag = true;
                    continue;
                }
                // Tag 10 is (1 << 3) | 2, which is field number 1 with wire type 2.
                if (j == 10) {
                    // field 1, length-delimited: one list item
                    if ((i & 1) != 1) {
                        items = new ArrayList();
                        i |= 1;
                    }
                    items.add(codedinputstream.readMessage(ListItem.parser, extensionregistrylite));
                    continue;
                }
                // skipField copies the unrecognised field into the unknown-field stream and
                // returns true. It returns false on an end-group tag, which ends parsing.
                if (codedinputstream.skipField(j, codedoutputstream)) {
                    continue;
                }
                flag = true;
            }
        } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
            // The partly built message is attached to the exception so callers can inspect what
            // was read before the failure.
            invalidprotocolbufferexception.unfinishedMessage = this;
            throw invalidprotocolbufferexception;
        } catch (IOException ioexception) {
            InvalidProtocolBufferException invalidprotocolbufferexception1 = new InvalidProtocolBufferException(
                    ioexception.getMessage());
            invalidprotocolbufferexception1.unfinishedMessage = this;
            throw invalidprotocolbufferexception1;
        } finally {
            // the list read from the input is made read-only
            if ((i & 1) == 1)
                items = Collections.unmodifiableList(items);
            // Flushing in finally means unknownFields is set even when parsing throws. Flush
            // errors are ignored.
            try {
                codedoutputstream.flush();
            } catch (IOException ioexception) {
            } finally {
                unknownFields = bytestringbuilder.j();
            }
        }
    }

    @Override
    public final int getSerializedSize() {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        for (int j = 0; j < items.size(); j++)
            i += CodedOutputStream.computeMessageSize(1, (MessageLite) items.get(j));
        i += unknownFields.size();
        memoizedSerializedSize = i;
        return i;
    }

    @Override
    public final boolean isInitialized() {
        byte byte0 = memoizedIsInitialized;
        if (byte0 == 1)
            return true;
        if (byte0 == 0)
            return false;
        // An empty list counts as initialized. The first uninitialized item caches false.
        for (int i = 0; i < items.size(); i++) {
            if (!((ListItem) items.get(i)).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final as4 newBuilderForType() {
        ListMessageBuilder listmessagebuilder = new ListMessageBuilder(1);
        listmessagebuilder.items = Collections.EMPTY_LIST;
        return listmessagebuilder;
    }

    @Override
    public final as4 toBuilder() {
        ListMessageBuilder listmessagebuilder = new ListMessageBuilder(1);
        listmessagebuilder.items = Collections.EMPTY_LIST;
        // The copy starts from an empty list and then takes this message's content through
        // mergeFrom.
        listmessagebuilder.mergeFrom(this);
        return listmessagebuilder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream) {
        // Called for its side effect of caching nested sizes before writeMessage writes each
        // length prefix.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++)
            codedoutputstream.writeMessage(1, (MessageLite) items.get(i));
        // writes the unknown fields kept from parsing
        codedoutputstream.writeRawBytes(unknownFields);
    }

    public static final ListMessage defaultInstance;
}

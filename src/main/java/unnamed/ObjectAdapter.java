/*
 * Encodes and decodes a collection whose elements all pass through one ValueCodec. write streams
 * the elements by index inside a beginCollection/endCollection pair, and readElement stores each
 * decoded element into a builder through setElement.
 */
package unnamed;

import java.util.Iterator;

public abstract class ObjectAdapter extends CollectionAdapter {
    public final ValueCodec codec;

    public abstract void setElement(Object builder, int index, Object element);

    public ObjectAdapter(ValueCodec codec) {
        this.codec = codec;
    }

    @Override
    public void write(OutputWriter encoder, Object value) {
        int size = elementCount(value);
        TypeDescriptor descriptor = descriptor();
        descriptor.getClass();
        OutputWriter beginCollection = encoder.beginCollection(descriptor);
        Iterator iterator = elementIterator(value);
        // The loop is bounded by elementCount rather than hasNext, so elementIterator must yield
        // at least that many elements.
        for (int i = 0; i < size; i++) {
            beginCollection.writeElement(descriptor(), i, this.codec, iterator.next());
        }
        beginCollection.endCollection(descriptor);
    }

    @Override
    public void readElement(ValueReader input, int index, Object iterator) {
        // The decoded element is read at the same index it will be stored under, with null passed
        // as the previous value.
        setElement(iterator, index, input.readMessage(descriptor(), index, this.codec, null));
    }
}

/* Stand-in for a Kotlin Ref-style holder (ObjectRef), also carrying the Cast session values; as a chunk sink it keeps the last chunk. */
package unnamed;

public class ValueHolder implements ChunkSink {
    public Object value;
    public Object castDevice;
    public Object role;
    public Object extras;

    public ValueHolder() {}

    public int kind;

    public ValueHolder(int kind) {
        this.kind = kind;
    }

    // As a chunk sink: keeps the last chunk written.
    @Override
    public void writeChunk(ChunkInfo chunk, long timeUs) {
        this.value = chunk;
    }

    @Override
    public void close() {}
}

/*
 * Base for a chunk output that hands buffered chunks from a ChunkBuffer to a ChunkSink. write
 * re-prepares the buffer whenever the media period or segment changes, or when no slots remain. It
 * then takes a chunk, notifies the subclass, records the write with the OutputWriter and passes
 * the chunk to the sink. Buffer and chunk errors never propagate; they go to the executor as an
 * ErrorRunnable. recycle, flush and setWriter keep the writer's release calls in step with chunks
 * returning to the ready queue.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public abstract class AbstractBufferedSink implements ChunkedOutput {
    public final ChunkBuffer buffer;
    public OutputWriter output;
    public int mediaPeriodIndex;
    public int currentSegment;
    public ChunkSink chunkSink;
    public ErrorListener errorListener;
    public Executor executor;

    public AbstractBufferedSink(int chunkSize, boolean isVideo) {
        this.buffer = new ChunkBuffer(chunkSize, isVideo);
        // These defaults apply until setWriter, setSink and setCallback replace them.
        this.output = new ThemeTokens(29);
        this.chunkSink = new DummyChunkSink(29);
        this.errorListener = new DefaultErrorListener(25);
        this.executor = DirectExecutor.INSTANCE;
        // -1 matches no real period or segment, so the first write always prepares the buffer.
        this.mediaPeriodIndex = -1;
        this.currentSegment = -1;
    }

    @Override
    public final void finish() {
        this.chunkSink.close();
    }

    public abstract boolean hasPendingData();

    @Override
    public void write(DataSink dataSink, ChunkInfo chunkInfo, long timeUs) {
        try {
            int previousIndex = this.mediaPeriodIndex;
            int newIndex = chunkInfo.mediaPeriodIndex;
            int segment = chunkInfo.currentSegment;
            ChunkBuffer chunkBuffer = this.buffer;
            // Re-prepare the buffer when the period or segment changes or no slots remain
            if (previousIndex != newIndex || this.currentSegment != segment || !((RemainingIterator) chunkBuffer.remaining()).hasNext()) {
                this.mediaPeriodIndex = chunkInfo.mediaPeriodIndex;
                this.currentSegment = segment;
                ChunkBounds createChunk = createChunk(this.mediaPeriodIndex, segment);
                chunkBuffer.prepare(dataSink, createChunk.offset, createChunk.length);
            }
            // Runs after any prepare, so take sees the freshly prepared slots.
            ChunkInfo take = chunkBuffer.take();
            Checks.checkSegment(take.offset, take.mediaPeriodIndex, take.currentSegment);
            // Subclasses must report no pending data at this point.
            if (hasPendingData()) {
                Checks.unreachable();
            }
            onChunkWritten(chunkInfo.chunkIndex, timeUs);
            this.output.recordWrite(chunkInfo);
            this.chunkSink.writeChunk(take, timeUs);
        } catch (BufferException | ChunkException e) {
            // Errors are handed to the configured executor together with this sink, rather than
            // thrown to the caller.
            this.executor.execute(new ErrorRunnable(this, e, 17));
        }
    }

    public abstract void onChunkWritten(int chunkIndex, long timeUs) throws BufferException;

    public abstract ChunkBounds createChunk(int mediaPeriodIndex, int segment);

    @Override
    public void recycle(ChunkInfo chunkInfo) {
        ChunkBuffer chunkBuffer = this.buffer;
        // Only chunks still in the pending queue are recycled. Unknown or already recycled chunks
        // are ignored and release nothing.
        if (((ArrayDeque) chunkBuffer.pendingQueue).contains(chunkInfo)) {
            ArrayDeque arrayDeque = (ArrayDeque) chunkBuffer.pendingQueue;
            Preconditions.checkState(arrayDeque.contains(chunkInfo));
            arrayDeque.remove(chunkInfo);
            ((ArrayDeque) chunkBuffer.readyQueue).add(chunkInfo);
            this.output.release();
        }
    }

    @Override
    public final void setCallback(Executor executor, ErrorCallback errorCallback) {
        this.executor = executor;
        this.errorListener = errorCallback;
    }

    @Override
    public void flush() {
        ChunkBuffer chunkBuffer = this.buffer;
        ((ArrayDeque) chunkBuffer.readyQueue).addAll((ArrayDeque) chunkBuffer.pendingQueue);
        ((ArrayDeque) chunkBuffer.pendingQueue).clear();
        this.output.reset();
        for (int i = 0; i < chunkBuffer.flushCount; i++) {
            this.output.release();
        }
    }

    @Override
    public final void setSink(ValueHolder valueHolder) {
        this.chunkSink = valueHolder;
    }

    @Override
    public final void setWriter(OutputWriter outputWriter) {
        this.output = outputWriter;
        // A new writer gets one release per buffer slot, matching buffer.size().
        for (int i = 0; i < this.buffer.size(); i++) {
            outputWriter.release();
        }
    }
}

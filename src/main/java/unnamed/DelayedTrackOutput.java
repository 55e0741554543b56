/*
 * Forwards sample metadata, bytes, input and formats to whichever SampleSink is held in output.
 * Once a sample's time reaches endTimeUs, it swaps in a discarding sink. That swap replaces the
 * field, so the bytes and input calls that follow go to the discarding sink too. Incoming formats
 * are merged with the manifest format, if one exists, before being stored and passed on. Callers
 * must set output before the first call, because none of the methods check it for null.
 */
package unnamed;

public final class DelayedTrackOutput implements SampleSink {
    public StreamFormat sampleFormat;
    public SampleSink output;
    public long endTimeUs;
    public final int id;
    public final StreamFormat manifestFormat;
    public final DiscardingSink discardingOutput;
    public final SinkProvider provider;

    /**
     * trackType is accepted but not stored; only id, the manifest format and the provider are
     * kept.
     */
    public DelayedTrackOutput(int trackType, int id, StreamFormat manifestFormat, SinkProvider provider) {
        this.id = id;
        this.manifestFormat = manifestFormat;
        this.discardingOutput = new DiscardingSink();
        this.provider = provider;
    }

    @Override
    public final void onSampleMetadata(long timeUs, int flags, int size, int offset, EncryptionData cryptoData) {
        long endTimeUs = this.endTimeUs;
        // Samples at or past the end time are dropped.
        if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
            this.output = discardingOutput;
        }
        SampleSink output = this.output;
        int sdkInt = DeviceInfo.sdkInt;
        output.onSampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    @Override
    public final void onSampleBytes(ParsableBytes sampleData, int length, int part) {
        SampleSink output = this.output;
        int sdkInt = DeviceInfo.sdkInt;
        output.writeBytes(length, sampleData);
    }

    @Override
    public final int onSampleInput(ByteReader input, int length, boolean allowEndOfInput) {
        SampleSink output = this.output;
        int sdkInt = DeviceInfo.sdkInt;
        return output.writeInput(input, length, allowEndOfInput);
    }

    @Override
    public final void onFormat(StreamFormat format) {
        StreamFormat manifestFormat = this.manifestFormat;
        if (manifestFormat != null) {
            // The incoming format is merged with manifestFormat, so sampleFormat and the
            // downstream sink both receive the merged result, not the raw one.
            format = format.merge(manifestFormat);
        }

        this.sampleFormat = format;
        SampleSink output = this.output;
        int sdkInt = DeviceInfo.sdkInt;
        output.onFormat(format);
    }
}

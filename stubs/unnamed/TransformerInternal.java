/*
 * Stand-in for media3's TransformerInternal, the export engine: on its own thread (internalThread) it reads each
 * audio item of the composition (PCM 16-bit WAV), clips it to its window, applies its volume matrix
 * (mono to stereo or stereo to stereo), sums the sequences and writes a stereo PCM WAV to the output
 * path; then it tells the listeners on the application looper. internalHandler.sendEmptyMessage(1) starts the export.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public class TransformerInternal {
    public final HandlerThread internalThread = new HandlerThread("Transformer:Internal");
    public final InternalHandler internalHandler;
    public final Object lock = new Object();
    public int z;
    public int A;
    private final SequenceBuilderFactory.Composition composition;
    private final ListenerSet listeners;
    private final Handler application;
    private final String outputPath;
    private boolean ended;

    /**
     * Keeps only the composition, listeners, output path and application looper and ignores the
     * other arguments, whereas media3 drives its asset loaders, encoders and muxer from them.
     */
    public TransformerInternal(Object context, SequenceBuilderFactory.Composition composition, Object request, ListenerSet listeners,
            Object e, Object f, TransformationRequest g, long timeoutMs, ExportMuxerFactory output, String outputPath, Object j,
            ExportProgressHolder progress, Object l, Looper applicationLooper, long startUs, Object n, Object logSessionId) {
        this.composition = composition;
        this.listeners = listeners;
        this.outputPath = outputPath;
        application = new Handler(applicationLooper);
        internalThread.start();
        internalHandler = new InternalHandler(new Handler(internalThread.getLooper()));
    }

    public class InternalHandler {
        private final Handler handler;

        InternalHandler(Handler handler) {
            this.handler = handler;
        }

        /**
         * Only message 1 has an effect in this stub; media3's handler also takes messages for
         * draining, ending and progress, which are dropped here.
         */
        public void sendEmptyMessage(int what) {
            if (what == 1) handler.post(TransformerInternal.this::export);
        }
    }

    private void export() {
        try {
            write();
            end(null);
        } catch (Exception e) {
            end(e);
        }
    }

    /** Ends the export with an error (the watchdog's timeout). */
    public void fail(Exception error) {
        end(error);
    }

    private void end(Exception error) {
        synchronized (lock) {
            if (ended) return;
            ended = true;
        }
        application.post(() -> {
            for (ExportListener listener : listeners.listeners) {
                if (error == null) listener.onCompleted(composition, outputPath);
                else listener.onError(composition, outputPath, error);
            }
        });
        internalThread.quitSafely();
    }

    /**
     * Reads only 16-bit PCM WAV audio and writes a stereo WAV file directly, where media3 decodes,
     * re-encodes and muxes any supported media, video included.
     */
    private void write() throws IOException {
        int rate = 0;
        float[] mix = null;
        for (Object sequence : composition.b) {
            for (Object element : ((EditedMediaItemSequence) sequence).items) {
                EditedMediaItem item = (EditedMediaItem) element;
                File file = new File(item.mediaItem.b.uri.getPath());
                if (!file.isFile()) throw new FileNotFoundException(file.getPath());
                if (item.removeAudio) continue;
                ByteBuffer pcm = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
                int channels = 0, itemRate = 0, bits = 0, dataAt = -1, dataSize = 0;
                for (int at = 12; at + 8 <= pcm.limit(); ) {
                    int size = pcm.getInt(at + 4);
                    if (pcm.getInt(at) == 0x20746d66) {
                        if (pcm.getShort(at + 8) != 1) throw new IOException(file + ": not PCM");
                        channels = pcm.getShort(at + 10);
                        itemRate = pcm.getInt(at + 12);
                        bits = pcm.getShort(at + 22);
                    } else if (pcm.getInt(at) == 0x61746164) {
                        dataAt = at + 8;
                        dataSize = Math.min(size, pcm.limit() - dataAt);
                    }
                    at += 8 + size + (size & 1);
                }
                if (pcm.limit() < 12 || pcm.getInt(0) != 0x46464952 || dataAt < 0 || bits != 16 || channels < 1 || channels > 2) {
                    throw new IOException(file + ": not a 16-bit mono or stereo PCM WAV file");
                }
                if (rate == 0) {
                    rate = itemRate;
                    mix = new float[(int) ((item.mediaItem.e.endPositionUs - item.mediaItem.e.startPositionUs) * rate / 1_000_000L) * 2];
                } else if (itemRate != rate) {
                    throw new IOException(file + ": sample rate " + itemRate + " differs from " + rate);
                }
                float scale = 1f;
                for (Object processor : item.effects.a) {
                    ChannelGain gain = processor instanceof VolumeEffect ? ((VolumeEffect) processor).i.get(channels) : null;
                    if (gain != null) scale *= gain.c;
                }
                long first = item.mediaItem.e.startPositionUs * rate / 1_000_000L;
                int frames = dataSize / (2 * channels);
                for (int frame = 0; frame < mix.length / 2 && first + frame < frames; frame++) {
                    for (int ch = 0; ch < 2; ch++) {
                        int sample = pcm.getShort(dataAt + (int) ((first + frame) * channels + Math.min(ch, channels - 1)) * 2);
                        mix[frame * 2 + ch] += scale * sample;
                    }
                }
            }
        }
        if (mix == null) throw new IOException("No audio to export");
        ByteBuffer out = ByteBuffer.allocate(44 + mix.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(0x46464952).putInt(36 + mix.length * 2).putInt(0x45564157).putInt(0x20746d66).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(rate).putInt(rate * 4).putShort((short) 4)
                .putShort((short) 16).putInt(0x61746164).putInt(mix.length * 2);
        for (float value : mix) out.putShort((short) Math.max(-32768, Math.min(32767, Math.round(value))));
        Files.write(new File(outputPath).toPath(), out.array());
    }
}

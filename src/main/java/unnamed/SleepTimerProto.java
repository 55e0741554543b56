/*
 * Holds a protocol-buffer-style timer message; ten of its eleven fields have a presence bit in
 * bitField0, and the repeated items have none. The parsing constructor reads tagged wire values
 * until end of input, sets each field with its bit, and keeps anything it cannot place in
 * unknownFields. a() sums the encoded size of present fields and caches it, f() writes them with
 * the same bit tests and order, and b() checks nested messages, recursing into items, which b()
 * treats as messages of this type.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SleepTimerProto extends hs4 {
    public static final MessageParser PARSER = new MessageParser(7);
    /**
     * Bits: 1 kind, 2 offset, 4 ratio, 8 fadeSeconds, 16 startHour, 32 startMinute, 64
     * repeatCount, 128 config, 256 priority, 512 flags. A field without its bit is neither sized
     * nor written.
     */
    public int bitField0;
    public TimerKind kind;
    public long offset;
    public float ratio;
    public double fadeSeconds;
    public int startHour;
    public int startMinute;
    public int repeatCount;
    public TimerConfig config;
    public List items;
    public int flags;
    public int priority;
    public final l01 unknownFields;
    /**
     * -1 means not yet checked, 0 known incomplete, 1 known complete; b() sets it once.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first runs; after that the cached size is returned, so fields must not change
     * once a() or f() has been called.
     */
    public int memoizedSerializedSize = -1;
    public static final SleepTimerProto DEFAULT_INSTANCE = new SleepTimerProto();

    public SleepTimerProto(SleepTimerProtoBuilder builder) {
        this.unknownFields = builder.x;
    }

    public SleepTimerProto() {
        this.unknownFields = l01.x;
    }

    static {
        // The no-argument constructor leaves kind, config and items null, so the shared default
        // instance gets its defaults here.
        DEFAULT_INSTANCE.initFields();
    }

    public SleepTimerProto(kt1 input, tz3 extensions) {
        int flags2;
        TimerConfigBuilder builder2;
        try {
            this.initFields();
            j01 unknownFields2 = new j01();
            // Unplaceable fields and unknown enum numbers are copied to this stream; its bytes
            // become unknownFields when parsing ends, whether it succeeds or not.
            at0 newProtocolOutputStream = at0.J(unknownFields2, 1);
            boolean done = false;
            // Bit 256 here means this parse has created its own items list; it is unrelated to bit
            // 256 of bitField0, which marks priority.
            flags2 = 0;
            while (!done) {
                try {
                    try {
                        // A tag is fieldNumber << 3 | wireType, e.g. 29 = 3 << 3 | 5 for the fixed
                        // 32-bit ratio and 66 = 8 << 3 | 2 for the length-prefixed config; 0 means
                        // end of input.
                        int tag = input.o();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Any other tag goes to the input for skipping or storing in the
                                // stream; a false result also ends the loop.
                                if (input.r(tag, newProtocolOutputStream)) {
                                    break;
                                }
                                done = true;
                                break;
                            case 8:
                                int value = input.l();
                                TimerKind kind2 = TimerKind.fromValue(value);
                                if (kind2 == null) {
                                    // An unrecognised enum number is kept as its tag and value, so
                                    // it is written back later, while kind and its bit stay
                                    // untouched.
                                    newProtocolOutputStream.n0(tag);
                                    newProtocolOutputStream.n0(value);
                                    break;
                                } else {
                                    this.bitField0 |= 1;
                                    this.kind = kind2;
                                    break;
                                }
                            case 16:
                                this.bitField0 |= 2;
                                long value2 = input.m();
                                // Zigzag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2; e.g. 3 gives
                                // -(3 & 1) ^ (3 >>> 1) = -1 ^ 1 = -2.
                                this.offset = (-(value2 & 1L)) ^ (value2 >>> 1);
                                break;
                            case 29:
                                this.bitField0 |= 4;
                                this.ratio = Float.intBitsToFloat(input.j());
                                break;
                            case 33:
                                this.bitField0 |= 8;
                                this.fadeSeconds = Double.longBitsToDouble(input.k());
                                break;
                            case 40:
                                this.bitField0 |= 16;
                                this.startHour = input.l();
                                break;
                            case 48:
                                this.bitField0 |= 32;
                                this.startMinute = input.l();
                                break;
                            case 56:
                                this.bitField0 |= 64;
                                this.repeatCount = input.l();
                                break;
                            case 66:
                                // If config appeared earlier, the new occurrence is merged onto a
                                // builder copy of the old one, so later set fields win and earlier
                                // ones survive.
                                if ((this.bitField0 & 128) == 128) {
                                    TimerConfig config2 = this.config;
                                    config2.getClass();
                                    TimerConfigBuilder builder4 = new TimerConfigBuilder(0);
                                    builder4.entries = Collections.EMPTY_LIST;
                                    builder4.mergeFrom(config2);
                                    builder2 = builder4;
                                } else {
                                    builder2 = null;
                                }
                                this.config = (TimerConfig) input.h(TimerConfig.PARSER, extensions);
                                if (builder2 != null) {
                                    builder2.mergeFrom(this.config);
                                    this.config = builder2.buildPartial();
                                }
                                this.bitField0 |= 128;
                                break;
                            case 74:
                                // The first item swaps the shared empty default for a new list;
                                // later items append to it.
                                if ((flags2 & 256) != 256) {
                                    this.items = new ArrayList();
                                    flags2 |= 256;
                                }
                                this.items.add(input.h(PARSER, extensions));
                                break;
                            case 80:
                                this.bitField0 |= 512;
                                this.flags = input.l();
                                break;
                            case 88:
                                this.bitField0 |= 256;
                                this.priority = input.l();
                                break;
                        }
                    } catch (wy5 e) {
                        // Attaches the partially parsed message to the error; plain I/O failures
                        // are wrapped in the same error type below.
                        e.x = this;
                        throw e;
                    } catch (IOException e) {
                        wy5 wrapped = new wy5(e.getMessage());
                        wrapped.x = this;
                        throw wrapped;
                    }
                } catch (Throwable th) {
                    // On failure too, items is frozen and the unknown-field bytes are flushed and
                    // kept before the throwable propagates.
                    if ((flags2 & 256) == 256) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        newProtocolOutputStream.Y();
                    } catch (IOException unused2) {
                    } catch (Throwable th2) {
                        this.unknownFields = unknownFields2.j();
                        throw th2;
                    }
                    this.unknownFields = unknownFields2.j();
                    throw th;
                }
            }
            // Only a list this parse created is wrapped; otherwise items is still the empty
            // default.
            if ((flags2 & 256) == 256) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                newProtocolOutputStream.Y();
            } catch (IOException unused3) {
            } catch (Throwable th3) {
                this.unknownFields = unknownFields2.j();
                throw th3;
            }
            this.unknownFields = unknownFields2.j();
        } catch (Throwable th4) {
            throw rethrow(th4);
        }
    }

    public static SleepTimerProtoBuilder newBuilder(SleepTimerProto sleepTimerProto) {
        SleepTimerProtoBuilder build = SleepTimerProtoBuilder.create();
        build.mergeFrom(sleepTimerProto);
        return build;
    }

    @Override // unnamed.hs4
    public final int a() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0 & 1) == 1) {
            size2 = 0 + at0.m(1, this.kind.value);
        }
        if ((this.bitField0 & 2) == 2) {
            long j = this.offset;
            // Sized on the same zigzag value that f() writes, e.g. offset -2 becomes (-2 >> 63) ^
            // (-2 << 1) = -1 ^ -4 = 3.
            size2 += at0.s((j >> 63) ^ (j << 1)) + at0.t(2);
        }
        if ((this.bitField0 & 4) == 4) {
            // Float and double always take a fixed 4 and 8 bytes after their tags, whatever the
            // value.
            size2 += at0.t(3) + 4;
        }
        if ((this.bitField0 & 8) == 8) {
            size2 += at0.t(4) + 8;
        }
        if ((this.bitField0 & 16) == 16) {
            size2 += at0.n(5, this.startHour);
        }
        if ((this.bitField0 & 32) == 32) {
            size2 += at0.n(6, this.startMinute);
        }
        if ((this.bitField0 & 64) == 64) {
            size2 += at0.n(7, this.repeatCount);
        }
        if ((this.bitField0 & 128) == 128) {
            size2 += at0.p(8, this.config);
        }
        int i = 0;
        // Every item is counted, with no presence bit; an empty list adds nothing.
        while (i < this.items.size()) {
            size2 += at0.p(9, (i3) this.items.get(i));
            i++;
        }
        if ((this.bitField0 & 512) == 512) {
            size2 += at0.n(10, this.flags);
        }
        if ((this.bitField0 & 256) == 256) {
            size2 += at0.n(11, this.priority);
        }
        // Unknown fields kept from parsing are written back by f(), so they count toward the size.
        int size4 = this.unknownFields.size() + size2;
        this.memoizedSerializedSize = size4;
        return size4;
    }

    @Override // unnamed.hs4
    public final boolean b() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Only nested messages are checked: an absent config passes, but a present incomplete
        // config or any incomplete item makes the whole message incomplete, and the answer is
        // cached.
        if ((this.bitField0 & 128) == 128 && !this.config.b()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (!((SleepTimerProto) this.items.get(i)).b()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override // unnamed.hs4
    public final as4 d() {
        // A fresh empty builder, unlike e(), which starts from this message's values.
        return SleepTimerProtoBuilder.create();
    }

    @Override // unnamed.hs4
    public final as4 e() {
        return newBuilder(this);
    }

    @Override // unnamed.hs4
    public final void f(at0 output) {
        // Fills the cached size before writing; the writes follow the same bit tests and field
        // order as a(), including field 10 before 11.
        a();
        if ((this.bitField0 & 1) == 1) {
            output.d0(1, this.kind.value);
        }
        if ((this.bitField0 & 2) == 2) {
            long j3 = this.offset;
            // Field 2, wire type 0: the tag, then the zigzag varint of offset.
            output.p0(2, 0);
            output.o0((j3 << 1) ^ (j3 >> 63));
        }
        if ((this.bitField0 & 4) == 4) {
            float f = this.ratio;
            // Wire type 5 takes the raw 32 bits, so any NaN bit pattern is written unchanged;
            // field 4 does the same with 64 bits and wire type 1.
            output.p0(3, 5);
            output.l0(Float.floatToRawIntBits(f));
        }
        if ((this.bitField0 & 8) == 8) {
            double d = this.fadeSeconds;
            output.p0(4, 1);
            output.m0(Double.doubleToRawLongBits(d));
        }
        if ((this.bitField0 & 16) == 16) {
            output.e0(5, this.startHour);
        }
        if ((this.bitField0 & 32) == 32) {
            output.e0(6, this.startMinute);
        }
        if ((this.bitField0 & 64) == 64) {
            output.e0(7, this.repeatCount);
        }
        if ((this.bitField0 & 128) == 128) {
            output.g0(8, this.config);
        }
        for (int i = 0; i < this.items.size(); i++) {
            output.g0(9, (i3) this.items.get(i));
        }
        if ((this.bitField0 & 512) == 512) {
            output.e0(10, this.flags);
        }
        if ((this.bitField0 & 256) == 256) {
            output.e0(11, this.priority);
        }
        output.j0(this.unknownFields);
    }

    public final void initFields() {
        // Sets defaults without touching bitField0, so these values count as absent and are not
        // serialized.
        this.kind = TimerKind.BYTE;
        this.offset = 0;
        this.ratio = 0.0f;
        this.fadeSeconds = 0.0d;
        this.startHour = 0;
        this.startMinute = 0;
        this.repeatCount = 0;
        this.config = TimerConfig.DEFAULT_INSTANCE;
        this.items = Collections.EMPTY_LIST;
        this.priority = 0;
        this.flags = 0;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves as it is; the return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

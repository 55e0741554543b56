/*
 * Runs one of two actions against a g1a in a(), chosen by the constructor that built it. The
 * one-argument form names the task after source.l plus " writer" and uses mode 0, while the named
 * form uses mode 1.
 */
package unnamed;

import java.io.IOException;

public final class WebSocketTask extends ozb {

    public final g1a socket;
    public final int mode;

    public WebSocketTask(g1a source) {
        super(Strings.append(new StringBuilder(), source.l, " writer"), true);
        this.mode = 0;
        this.socket = source;
    }

    public WebSocketTask(g1a source, String name) {
        super(name, true);
        this.mode = 1;
        this.socket = source;
    }

    @Override
    public final long a() {
        int mode = this.mode;
        g1a source = this.socket;
        switch (mode) {
            case 0:
                // Mode 0 returns 0 only when source.i() returns true. A false result gives -1, and
                // so does an IOException, which is passed to source.c(e, null) instead of
                // propagating.
                try {
                    if (source.i()) {
                        return 0L;
                    }
                } catch (IOException e) {
                    source.c(e, null);
                }
                return -1L;
            default:
                v0a call = source.g;
                call.getClass();
                call.d();
                return -1L;
        }
    }
}

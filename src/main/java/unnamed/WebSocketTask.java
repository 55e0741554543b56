/*
 * Runs one of two actions against a g1a socket in a(), chosen by the constructor that built it. The
 * one-argument form names the task after socket.l plus " writer" and uses mode 0, while the named
 * form uses mode 1.
 */
package unnamed;

import java.io.IOException;

public final class WebSocketTask extends ozb {

    public final g1a socket;
    public final int mode;

    public WebSocketTask(g1a socket) {
        super(Strings.append(new StringBuilder(), socket.l, " writer"), true);
        this.mode = 0;
        this.socket = socket;
    }

    public WebSocketTask(g1a socket, String name) {
        super(name, true);
        this.mode = 1;
        this.socket = socket;
    }

    @Override
    public final long a() {
        int mode = this.mode;
        g1a socket = this.socket;
        switch (mode) {
            case 0:
                // Mode 0 returns 0 only when socket.i() returns true. A false result gives -1, and
                // so does an IOException, which is passed to socket.c(e, null) instead of
                // propagating.
                try {
                    if (socket.i()) {
                        return 0L;
                    }
                } catch (IOException e) {
                    socket.c(e, null);
                }
                return -1L;
            default:
                v0a call = socket.g;
                call.getClass();
                call.d();
                return -1L;
        }
    }
}

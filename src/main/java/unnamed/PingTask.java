/*
 * Periodic task that keeps a Connection alive with ping frames and fails the connection when a
 * ping goes unanswered. Each nextDelay call reads and updates the ping state under the
 * connection's monitor. It then sends or fails outside that lock, and always asks to run again
 * after pingIntervalMills.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class PingTask extends Task {
    public final Connection connection;
    public final long pingIntervalMills;

    public PingTask(String name, Connection connection, long pingIntervalMillis) {
        super(name, true);
        this.connection = connection;
        this.pingIntervalMills = pingIntervalMillis;
    }

    @Override
    public long nextDelay() {
        Connection connection = this.connection;
        PingSender pingSender;
        int failedPing;
        synchronized (connection) {
            if (connection.closed) {
                return this.pingIntervalMills;
            }
            pingSender = connection.pingSender;
            if (pingSender == null) {
                return this.pingIntervalMills;
            }
            // A still pending ping means the previous one never got its pong
            if (connection.pingPending) {
                failedPing = connection.pingCount;
            } else {
                failedPing = -1;
            }
            connection.pingCount++;
            connection.pingPending = true;
        }
        if (failedPing != -1) {
            // Example: if pingCount was 4 when the unanswered ping was seen, the message reports 3
            // successful ping/pongs.
            connection.fail(new SocketTimeoutException(StringBuilderUtil.append(failedPing - 1, " successful ping/pongs)", new StringBuilder("sent ping but didn't receive pong within ").append(connection.pingTimeout).append("ms (after "))), (Object) null);
        } else {
            try {
                Frame frame = Frame.PING;
                frame.getClass();
                // An IOException while sending also fails the connection, yet the task still
                // reschedules.
                pingSender.send(frame, 9);
            } catch (IOException e) {
                connection.fail(e, (Object) null);
            }
        }
        return this.pingIntervalMills;
    }
}

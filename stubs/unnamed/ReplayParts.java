/*
 * Stand-ins for session-replay (logcat capture, TaskRunnable kind 22) and Compose semantics pieces
 * (TaskRunnable kind 23): the capture sink and recorder, the logcat line parser, and the semantics
 * tree of a Compose root with its keys and replay tags.
 */
package unnamed;

import android.graphics.Rect;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LogcatRecorder {
    volatile boolean running;
    CaptureSink sink;
    final RecorderEnv env = new RecorderEnv();
}

class RecorderEnv {
    final RecorderClock clock = new RecorderClock();
}

class RecorderClock {
    long now() {
        return System.currentTimeMillis();
    }
}

class LogLineParser {
    // logcat "threadtime": MM-DD HH:MM:SS.mmm PID TID LEVEL TAG: MESSAGE
    static final Pattern LINE = Pattern.compile("^(\\d\\d)-(\\d\\d) (\\d\\d):(\\d\\d):(\\d\\d)\\.(\\d{3})\\s+\\d+\\s+\\d+\\s+([VDIWEF])\\s+([^:]*):(.*)$");

    CallbackTuple parse(String line) {
        Matcher m = LINE.matcher(line);
        if (!m.matches()) {
            return null;
        }
        GregorianCalendar time = new GregorianCalendar();
        time.set(Calendar.MONTH, Integer.parseInt(m.group(1)) - 1);
        time.set(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
        time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
        time.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
        time.set(Calendar.SECOND, Integer.parseInt(m.group(5)));
        time.set(Calendar.MILLISECOND, Integer.parseInt(m.group(6)));
        String level = m.group(7).equals("E") || m.group(7).equals("F") ? "error" : m.group(7).equals("W") ? "warn" : "info";
        return new CallbackTuple(time, level, m.group(8), m.group(9), 0, false);
    }
}

final class CharsetHolder {
    static final Charset charset = StandardCharsets.UTF_8;
}

final class ResourceCloser {
    /**
     * A close() failure with no cause is swallowed here and a null closeable throws; Kotlin's
     * closeFinally rethrows the first and skips the second.
     */
    static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable e) {
            if (cause != null) {
                cause.addSuppressed(e);
            }
        }
    }
}

class ScanState {
    boolean found;
}

interface ComposeRoot {
    SemanticsTree getSemanticsOwner();
}

class SemanticsTree {
    Object root;
}

final class SemanticsHelper {
    /**
     * merged is ignored and the root itself is returned as the node; Compose builds the root node
     * merged or unmerged according to that flag.
     */
    static SemanticsEntry createNode(Object root, boolean merged) {
        return (SemanticsEntry) root;
    }
}

class SemanticsConfig {
    boolean mergeDescendants;
    final Set entries = new HashSet();
}

class SemanticsEntry {
    int id;
    final SemanticsConfig config = new SemanticsConfig();
    final List<SemanticsEntry> children = new ArrayList<>();
    final Set tags = new HashSet();
    final Rect bounds = new Rect();

    SemanticsConfig configuration() {
        return config;
    }

    Object bounds() {
        return bounds;
    }
}

final class SemanticsKeys {
    static final Object Focused = "Focused";
    static final Object Editable = "EditableText";
    static final Object Mask = "Password";
    static final Object Hidden = "InvisibleToUser";
}

final class ReplayTags {
    static final Object maskTag = "ph-no-capture";
    static final Object unmaskTag = "ph-capture";
}

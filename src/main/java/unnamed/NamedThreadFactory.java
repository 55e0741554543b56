/*
 * Creates threads for executors, with the thread's name and settings chosen by the integer kind
 * fixed at construction. Kind 0 gives an unnamed thread at lowest priority. Kinds 1 to 4 give
 * named daemon threads, so the JVM does not wait for them on exit. Every other kind falls to the
 * default branch and gets a named non-daemon thread.
 */
package unnamed;

import expo.modules.sqlite.SQLiteModule;

import io.github.expo.modules.v2.types.TypeDescriptor;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Chooses the switch branch in newThread; values outside 0 to 4 select the default.
     */
    public final int kind;

    public NamedThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable task) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(task);
                // 1 is Thread.MIN_PRIORITY, so this work yields to other threads.
                thread.setPriority(1);
                return thread;
            case 1:
                Thread thread2 = new Thread(task, "rntp-react-runtime-boot");
                thread2.setDaemon(true);
                return thread2;
            case 2:
                Thread thread3 = new Thread(task, "rntp-browse-tree");
                thread3.setDaemon(true);
                return thread3;
            case 3:
                Thread thread4 = new Thread(task, "HotUpdaterRecoveryClaims");
                thread4.setDaemon(true);
                return thread4;
            case 4:
                Thread thread5 = new Thread(task, "HotUpdaterPostCrashCheck");
                thread5.setDaemon(true);
                return thread5;
            // The default branch also reads SQLiteModule.e, but the result does not depend on it.
            default:
                TypeDescriptor.Parametrized parametrized = SQLiteModule.e;
                return new Thread(task, "expo-sqlite-change-events");
        }
    }
}

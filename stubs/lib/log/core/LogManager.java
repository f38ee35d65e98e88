// Stand-in for the lib.log.core logging library (not served): only the members this app calls.
// Hands each message on to every adapter added so far.
package lib.log.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogManager {

    private static final List<LogAdapter> ADAPTERS = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void addAdapter(LogAdapter adapter) {
        ADAPTERS.add(adapter);
    }

    public static void log(int priority, String tag, String message) {
        for (LogAdapter adapter : ADAPTERS) {
            adapter.log(priority, tag, message);
        }
    }
}

// Stand-in for the lib.log logging library (not served; source unknown): only the members this app calls.
// The app registers its two adapters and sends no log lines through this library.
package lib.log.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogManager {
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    public static void addAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }
}

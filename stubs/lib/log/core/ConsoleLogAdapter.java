// Stand-in for the lib.log.core logging library (not served): only the members this app calls.
// Writes to android.util.Log.
package lib.log.core;

import android.util.Log;

public class ConsoleLogAdapter implements LogAdapter {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message == null ? "null" : message);
    }
}

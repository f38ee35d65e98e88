// Stand-in for the lib.log.core logging library (not served): only the members this app calls.
package lib.log.core;

public interface LogAdapter {

    void log(int priority, String tag, String message);
}

// Stand-in for the lib.log logging library (not served; source unknown): only the members this app calls.
// The app registers its two adapters and sends no log lines through this library.
package lib.log.core;

public class FileLogAdapter implements LogAdapter {
}

// Stand-in for the lib.log.core logging library (not served): only the members this app calls.
// Appends each message as one line to log.txt in the temporary directory.
package lib.log.core;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileLogAdapter implements LogAdapter {

    private final File file = new File(System.getProperty("java.io.tmpdir"), "log.txt");

    @Override
    public synchronized void log(int priority, String tag, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(time + " " + priority + "/" + tag + ": " + message + "\n");
        } catch (IOException ignored) {
        }
    }
}

package download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the downloads.
 */
public class FileUtils {

    /**
     * Closes the stream, if any, and ignores a failure to close it.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // A failed close is only printed, so the caller never sees the IOException.
                e.printStackTrace();
            }
        }
    }
}

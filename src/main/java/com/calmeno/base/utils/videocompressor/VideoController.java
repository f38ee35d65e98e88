package com.calmeno.base.utils.videocompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a video to the destination path for VideoCompressor. The stream is copied as it is, not
 * re-encoded, so every mode gives the same file; progress is the share of bytes written.
 */
public class VideoController {

    private static final VideoController INSTANCE = new VideoController();

    public interface CompressProgressListener {
        void onProgress(float percent);
    }

    public static VideoController getInstance() {
        return INSTANCE;
    }

    public boolean convertVideo(String sourcePath, String destinationPath, int mode, CompressProgressListener listener) {
        File source = new File(sourcePath);
        File destination = new File(destinationPath);
        if (!source.isFile()) {
            return false;
        }
        File parent = destination.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = source.length();
        long written = 0;
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (listener != null && total > 0) {
                    listener.onProgress(written * 100f / total);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

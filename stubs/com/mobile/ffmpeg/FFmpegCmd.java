/*
 * Stand-in for the native FFmpeg library (JNI) that the com.mobile.ffmpeg module wrapped and that
 * can't be had: runs the system's ffmpeg program (Debian's /usr/bin/ffmpeg) with the same
 * arguments, reports progress from "-progress pipe:1", and stops the process on interrupt.
 */
package com.mobile.ffmpeg;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegCmd {

    private static final String FFMPEG = new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg";

    private static final int MESSAGE_LIMIT = 4000;

    public interface OnProgressListener {
        /** processed output time in ms */
        void onProgress(int timeMs);
    }

    private final StringBuilder mMessage = new StringBuilder();

    /**
     * Runs ffmpeg with args (without the program name) and blocks until it ends. Returns its exit
     * code. When the calling thread is interrupted the process is destroyed, waited for, and
     * InterruptedException is thrown.
     */
    public int exec(String[] args, OnProgressListener listener) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList(FFMPEG, "-nostdin", "-progress", "pipe:1", "-nostats"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).start();
        process.getOutputStream().close();
        Thread progressReader = new Thread(() -> readProgress(process, listener), "ffmpeg-progress");
        Thread logReader = new Thread(() -> readLog(process), "ffmpeg-log");
        progressReader.start();
        logReader.start();
        try {
            int code = process.waitFor();
            progressReader.join();
            logReader.join();
            return code;
        } catch (InterruptedException e) {
            process.destroyForcibly();
            while (true) {
                try {
                    process.waitFor();
                    break;
                } catch (InterruptedException ignored) {
                }
            }
            throw e;
        }
    }

    /** the end of ffmpeg's log (stderr) */
    public String getMessage() {
        synchronized (mMessage) {
            return mMessage.toString();
        }
    }

    private void readProgress(Process process, OnProgressListener listener) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // out_time_ms is in microseconds
                if (line.startsWith("out_time_ms=") && listener != null) {
                    try {
                        listener.onProgress((int) (Long.parseLong(line.substring("out_time_ms=".length()).trim()) / 1000));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }

    private void readLog(Process process) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                synchronized (mMessage) {
                    mMessage.append(line).append('\n');
                    if (mMessage.length() > MESSAGE_LIMIT) {
                        mMessage.delete(0, mMessage.length() - MESSAGE_LIMIT);
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }
}

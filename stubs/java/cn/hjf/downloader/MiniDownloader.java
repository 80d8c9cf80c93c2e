/*
 * Stand-in for the downloader library cn.hjf.downloader (served by no registry). It downloads each
 * started Task's URL into the Task's file, one task at a time on a worker thread, and tells the
 * Task's listeners on the main thread: onStart, onProgressUpdate, then onFinish (status FINISHED),
 * or onError (status ERROR) when the download fails.
 */
package cn.hjf.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MiniDownloader {
    private static final String TAG = "MiniDownloader";
    private static final MiniDownloader INSTANCE = new MiniDownloader();

    private ExecutorService worker;
    private boolean debuggable;

    public static MiniDownloader getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up: start makes the worker thread when it needs one. */
    public void init(Context context) {
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public synchronized void start(final Task task) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        task.status = Task.Status.WAITING;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    /** Stops the worker thread; tasks that have not begun are dropped. */
    public synchronized void quit() {
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
    }

    private void download(final Task task) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        task.status = Task.Status.RUNNING;
        post(mainHandler, task, false);
        File file = new File(task.getFilePath());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + task.url);
            }
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    post(mainHandler, task, true);
                }
            } finally {
                in.close();
                out.close();
            }
            if (debuggable) {
                Log.d(TAG, "downloaded " + task.url + " to " + file);
            }
            task.status = Task.Status.FINISHED;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onFinish(task);
                }
            });
        } catch (final IOException e) {
            file.delete();
            task.status = Task.Status.ERROR;
            Log.e(TAG, "download failed: " + task.url, e);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (task.errorListener != null) {
                        task.errorListener.onError(task, e);
                    }
                }
            });
        }
    }

    private static void post(Handler mainHandler, final Task task, final boolean progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progress) {
                    task.listener.onProgressUpdate(task);
                } else {
                    task.listener.onStart(task);
                }
            }
        });
    }
}

package cn.hjf.downloader;

import android.content.Context;

public class MiniDownloader {
    private static final MiniDownloader INSTANCE = new MiniDownloader();

    public static MiniDownloader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setDebuggable(boolean debuggable) {
    }

    public void start(Task task) {
    }

    public void quit() {
    }
}

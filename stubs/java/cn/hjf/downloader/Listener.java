package cn.hjf.downloader;

public interface Listener {
    void onWait(Task task);

    void onStart(Task task);

    void onProgressUpdate(Task task);

    void onStop(Task task);

    void onFinish(Task task);

    void onDelete(Task task);
}

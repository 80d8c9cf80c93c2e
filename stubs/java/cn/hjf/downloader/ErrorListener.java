package cn.hjf.downloader;

public interface ErrorListener {
    void onError(Task task, Exception e);
}

/*
 * Stand-in for the downloader library cn.hjf.downloader (served by no registry): one download,
 * the URL to fetch, the file to write, and the listeners told about it.
 */
package cn.hjf.downloader;

public class Task {
    public enum Status { NEW, WAITING, RUNNING, STOPPED, FINISHED, ERROR }

    final String url;
    private final String filePath;
    final Listener listener;
    final ErrorListener errorListener;
    volatile Status status = Status.NEW;

    public Task(String url, String filePath, Listener listener, ErrorListener errorListener) {
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Status getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }
}

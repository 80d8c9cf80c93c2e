package cn.hjf.downloader;

public class Task {
    public enum Status { NEW, WAITING, RUNNING, STOPPED, FINISHED, ERROR }

    private final String filePath;
    private Status status = Status.NEW;

    public Task(String url, String filePath, Listener listener, ErrorListener errorListener) {
        this.filePath = filePath;
    }

    public Status getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }
}

/*
 * Stand-in for the downloader library cn.hjf.downloader (served by no registry): what a task's
 * owner is told, always on the main thread.
 */
package cn.hjf.downloader;

public interface Listener {
    void onWait(Task task);

    void onStart(Task task);

    void onProgressUpdate(Task task);

    void onStop(Task task);

    void onFinish(Task task);

    void onDelete(Task task);
}

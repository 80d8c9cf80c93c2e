/*
 * Stand-in for the downloader library cn.hjf.downloader (served by no registry): told on the main
 * thread when a task fails.
 */
package cn.hjf.downloader;

public interface ErrorListener {
    void onError(Task task, Exception e);
}

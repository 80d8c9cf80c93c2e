/*
 * Three callbacks, each receiving the Task whose state changed, one each for start, stop and
 * deletion.
 */
package com.android.activity;

import cn.hjf.downloader.Task;

/**
 * 当某个任务的状态发生变化之后要更改的View的接口
 */
public interface OnEventListener {
    void onStart(Task task);

    void onStop(Task task);

    void onDelete(Task task);
}

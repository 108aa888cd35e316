package com.alipay.deviceid.module.support;

import android.os.Process;
import android.util.Log;

import java.util.LinkedList;

/**
 *序列化执行器
 */
public final class SerialExecutor {

  /**
   * Shared single instance. All tasks submitted anywhere in the process run one at a time, in
   * submission order.
   */
  private static SerialExecutor INSTANCE = new SerialExecutor();

  public static SerialExecutor getInstance() {
    return INSTANCE;
  }

  private LinkedList<Runnable> taskQueue = new LinkedList<>();

  private Thread workerThread = null;

  /**
   * add new task to queue
   */
  public synchronized final void execute(final Runnable task) {
    taskQueue.add(task);
    // A worker is started only when none is running. Later tasks join the queue the running worker
    // drains.
    if (workerThread == null) {
      workerThread = new Thread(new Runnable() {
        @Override
        public final void run() {
          try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            Runnable runnable;
            while ((runnable = nextTask()) != null) {
              try {
                runnable.run();
              } catch (Exception e) {
                Log.e("SerialExecutor", "task failed", e);
              }
            }
          } catch (Exception e) {

          } finally {
            // Clearing this lets the next execute start a fresh worker. A task that throws is logged
            // and the loop goes on with the tasks still queued.
            synchronized (SerialExecutor.this) {
              if (workerThread == Thread.currentThread()) {
                workerThread = null;
              }
            }
          }
        }
      });
      workerThread.start();
    }
  }

  private synchronized Runnable nextTask() {
    Runnable runnable = taskQueue.pollFirst();
    if (runnable == null) {
      workerThread = null;
    }
    return runnable;
  }

}

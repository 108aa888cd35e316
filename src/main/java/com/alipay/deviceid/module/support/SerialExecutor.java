package com.alipay.deviceid.module.support;

import android.os.Process;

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
            while (!taskQueue.isEmpty()) {
              Runnable runnable = taskQueue.pollFirst();
              if (runnable != null) {
                runnable.run();
              }
            }
          } catch (Exception e) {

          } finally {
            // Clearing this lets the next execute start a fresh worker. If a task throws, the loop
            // ends, and tasks still queued wait until the next execute call.
            workerThread = null;
          }
        }
      });
      workerThread.start();
    }
  }

}

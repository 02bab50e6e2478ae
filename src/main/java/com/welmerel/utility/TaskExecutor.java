/*
 * Keeps one process-wide thread pool behind a lazily created singleton; callers get it through
 * getInstance and pass Runnables to execute.
 */
package com.welmerel.utility;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAX_POOL_SIZE = 8;
	private static final int KEEP_ALIVE_SECONDS = 0;

	private ThreadPoolExecutor executor = null;
	/**
	 * volatile, so the double-checked locking in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile TaskExecutor instance = null;

	@SuppressLint("NewApi")
	private TaskExecutor() {
		if (executor == null) {
			BlockingQueue<Runnable> queue = new LinkedBlockingDeque<Runnable>();

			// Because the queue is unbounded, tasks beyond five busy threads wait in it and the
			// pool does not grow toward eight threads.
			executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
					KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, queue);
		}
	}

	public static TaskExecutor getInstance() {
		if (null == instance) {
			synchronized (TaskExecutor.class) {
				if (null == instance) {
					instance = new TaskExecutor();
				}
			}
		}
		return instance;
	}

	/**
	 * @brief 添加一个任务到执行池中
	 * @param r
	 *            Runnable对象
	 * */
	public final void execute(Runnable r) {
		executor.execute(r);
	}

	/**
	 * @brief 关闭线程池，不再接受新任务，已提交的任务继续执行
	 * */
	private void shutdownPool() {
		executor.shutdown();
	}
}

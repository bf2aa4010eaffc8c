/*
 * Holds the shared executors: a single-thread master executor for serialized work, a fixed pool of
 * three slave threads, and a Handler bound to the main looper. Each getter replaces an executor
 * that was set to null or has been shut down with a fresh default of the same shape. An externally
 * supplied pool is therefore kept only until it is shut down.
 */
package com.raltarel.core.msg;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {

	protected ExecutorService masterExecutor = Executors.newSingleThreadExecutor();
	protected ExecutorService slaveExecutor = Executors.newFixedThreadPool(3);
	protected Handler mainThreadHandler;

	// 主线程的Handler
	public ExecutorManager() {
		// The handler is bound to the main looper explicitly, so the manager can be built on any
		// thread.
		mainThreadHandler = new Handler(Looper.getMainLooper());
	}

	public Handler getMainThreadExecutor() {
		return mainThreadHandler;
	}

	// 可能被设为null或已经ShutDown，所以检查一下再返回
	public ExecutorService getMasterExecutor() {
		if (masterExecutor == null || masterExecutor.isShutdown()) {
			masterExecutor = Executors.newSingleThreadExecutor();
		}
		return masterExecutor;
	}

	public ExecutorService getSlaveExecutor() {
		if (slaveExecutor == null || slaveExecutor.isShutdown()) {
			slaveExecutor = Executors.newFixedThreadPool(3);
		}
		return slaveExecutor;
	}

	public void setMasterExecutor(ExecutorService masterExecutor) {
		// Null is accepted here; the next getMasterExecutor call then creates a new single-thread
		// executor.
		this.masterExecutor = masterExecutor;
	}

	public void setSlaveExecutor(ExecutorService slaveExecutor) {
		this.slaveExecutor = slaveExecutor;
	}
}

/*
 * Main-thread Handler that acts as a subscriber for MsgObsever. It holds one set of message codes
 * it accepts and a separate set of sticky codes it wants replayed when it is added. Subclasses
 * override handleMessage for dispatched messages, handleCall for synchronous calls, and
 * handleServiceMessage for messages run on the observer's background thread. Both sets are guarded
 * by the handler's own monitor, so registrations can change while the observer dispatches.
 */
package com.raltarel.core.msg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raltarel.core.BLCallback;

import java.util.HashSet;
import java.util.Set;

public class MsgHandler extends Handler {

	private Set<Integer> registeredWhats = new HashSet<Integer>();
	private Set<Integer> stickyWhats = new HashSet<Integer>();

	private String name;

	public MsgHandler() {
		super(Looper.getMainLooper());
		// The default name is the identity hash code as a decimal string; findMsgHandler looks
		// handlers up by this name.
		this.name = String.valueOf(hashCode());
	}

	public MsgHandler(String name) {
		super(Looper.getMainLooper());
		this.name = name;
	}

	public MsgHandler(String name, int[] whats) {
		super(Looper.getMainLooper());
		// A null array leaves the handler subscribed to no codes.
		if (whats != null) {
			for (int what : whats) {
				registeredWhats.add(what);
			}
		}
		this.name = name;
	}

	public MsgHandler(int[] whats) {
		super(Looper.getMainLooper());
		if (whats != null) {
			for (int what : whats) {
				registeredWhats.add(what);
			}
		}
		this.name = String.valueOf(hashCode());
	}

	public void clear() {
		synchronized (this) {
			registeredWhats.clear();
			stickyWhats.clear();
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Empty by default. MsgObsever.call invokes it on the caller's thread, not on the main looper.
	 */
	public void handleCall(int what, int arg1, int arg2, Object arg3, BLCallback obj) {

	}

	/** 服务类的消息，消息序列 */
	public void handleServiceMessage(Message msg) {
	}

	public void register(int what) {
		synchronized (this) {
			registeredWhats.add(what);
		}
	}

	public void registerSticky(int what) {
		synchronized (this) {
			stickyWhats.add(what);
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean support(int what) {
		boolean supported = false;
		synchronized (this) {
			supported = registeredWhats.contains(what);
		}

		return supported;
	}

	/**
	 * Reads the set without the lock and returns true when at least one sticky code is registered.
	 */
	public boolean supportSticky() {
		return stickyWhats.size() > 0;
	}

	public boolean supportSticky(int what) {
		boolean supported = false;
		synchronized (this) {
			supported = stickyWhats.contains(what);
		}

		return supported;
	}

	public void unregister(int what) {
		synchronized (this) {
			registeredWhats.remove(what);
		}
	}

	public void unregisterSticky(int what) {
		synchronized (this) {
			stickyWhats.remove(what);
		}
	}
}

/*
 * Message bus between MsgHandler subscribers, matched by Message.what. dispatch posts a copy to
 * the main-thread queue of every subscribed handler. call runs handleCall synchronously on the
 * caller's thread when the message carries a BLCallback. dispatchThreadMessage queues on a
 * dedicated background HandlerThread, which then calls handleServiceMessage on each subscriber.
 * Sticky messages are kept in a set and replayed to handlers added later that registered the
 * sticky code. The handler and sticky sets are guarded by this object's monitor.
 */
package com.raltarel.core.msg;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.raltarel.core.BLCallback;
import com.raltarel.core.BLLog;

import java.util.ArrayList;
import java.util.HashSet;

public class MsgObsever {

	private HashSet<MsgHandler> handlers = new HashSet<MsgHandler>();
	private HashSet<StickyMessage> stickyMessages = new HashSet<StickyMessage>();
	private ServiceHandler serviceHandler;

	public MsgObsever() {
		// The thread must be started before getLooper is read, since getLooper waits for a started
		// thread.
		HandlerThread serviceThread = new HandlerThread("MsgObseverThread");
		serviceThread.start();
		serviceHandler = new ServiceHandler(serviceThread.getLooper());
	}

	private ArrayList<MsgHandler> findHandlersByWhat(int what) {
		ArrayList<MsgHandler> results = new ArrayList<MsgHandler>();
		// A snapshot is taken under the lock so the handlers' callbacks run outside it.
		synchronized (this) {
			for (MsgHandler handler : handlers) {
				if (handler.support(what)) {
					results.add(handler);
				}
			}
		}
		return results;
	}

	private ArrayList<StickyMessage> findStickyMessages(MsgHandler handler) {
		ArrayList<StickyMessage> messages = new ArrayList<StickyMessage>();
		synchronized (this) {
			for (StickyMessage stickyMessage : stickyMessages) {
				if (handler.supportSticky(stickyMessage.what)) {
					messages.add(stickyMessage);
				}
			}
		}
		return messages;
	}

	// 添加MsgHandler对应的所有信息监听和粘性消息监听
	public void addListener(MsgHandler handler) {
		if (handler == null) {
			return;
		}

		BLLog.i("add:%s", handler.getName());
		synchronized (this) {
			handlers.add(handler);
			BLLog.i("size:%d", handlers.size());
		}

		// 分发粘性消息
		if (handler.supportSticky()) {
			ArrayList<StickyMessage> messages = findStickyMessages(handler);
			for (StickyMessage message : messages) {
				// Replay goes through the handler's main-thread queue, so it arrives after
				// addListener returns.
				handler.sendMessageDelayed(message.obtainSticky(), 0);
			}
		}
	}

	public void addStickyMessage(StickyMessage stickyMessage) {
		if (stickyMessage == null) {
			return;
		}
		synchronized (this) {
			stickyMessages.add(stickyMessage);
			BLLog.i("sticky size:%d", stickyMessages.size());
		}
	}

	public void call(Message msg) {
		int what = msg.what;
		// A message without a BLCallback in obj is recycled and dropped without reaching any
		// handler.
		if (!(msg.obj instanceof BLCallback)) {
			// 结束消息
			msg.recycle();
			return;
		}

		int arg1 = msg.arg1;
		int arg2 = msg.arg2;
		// arg3 is read from the data bundle under the key "arg3", and is null when absent.
		Object arg3 = msg.getData() == null ? null : msg.getData().get("arg3");

		ArrayList<MsgHandler> results = findHandlersByWhat(what);
		for (MsgHandler handler : results) {
			// Support is checked again because a handler may unregister after the snapshot was
			// taken.
			if (handler.support(what)) {
				long start = System.currentTimeMillis();
				handler.handleCall(what, arg1, arg2, arg3, (BLCallback) msg.obj);
				BLLog.i("what:%d, who:%s, cost:%s", what, handler, System.currentTimeMillis() - start);
			}
		}

		// 结束消息
		msg.recycle();
	}

	public void dispatch(Message msg) {
		dispatch(msg, 0);
	}

	public void dispatch(Message msg, long dalayed) {
		int what = msg.what;
		synchronized (this) {
			for (MsgHandler handler : handlers) {
				if (handler.support(what)) {
					// Each handler gets its own copy because a Message can be queued only once.
					// The original is recycled afterwards, so the caller must not reuse it.
					Message message = Message.obtain();
					message.copyFrom(msg);
					handler.sendMessageDelayed(message, dalayed);
				}
			}
		}

		// 结束消息
		msg.recycle();
	}

	public void dispatchServiceMessage(Message msg) {
		int what = msg.what;
		ArrayList<MsgHandler> results = findHandlersByWhat(what);
		for (MsgHandler handler : results) {
			if (handler.support(what)) {
				long start = System.currentTimeMillis();
				handler.handleServiceMessage(msg);
				BLLog.i("what:%d, who:%s, cost:%s", what, handler, System.currentTimeMillis() - start);
			}
		}
	}

	public void dispatchSticky(StickyMessage stickyMessage, long dalayed) {
		int what = stickyMessage.what;
		synchronized (this) {
			// The message is stored first so handlers added later get it replayed. The nested
			// synchronized call is reentrant. Live delivery here matches on support(what), while
			// replay in addListener matches on supportSticky.
			addStickyMessage(stickyMessage);
			for (MsgHandler handler : handlers) {
				if (handler.support(what)) {
					handler.sendMessageDelayed(stickyMessage.obtain(), dalayed);
				}
			}
		}
	}

	public void dispatchThreadMessage(Message msg) {
		dispatchThreadMessage(msg, 0);
	}

	public void dispatchThreadMessage(Message msg, long dalayed) {
		// The message itself is queued, not copied, and is handled on the background thread by
		// ServiceHandler.
		serviceHandler.sendMessageDelayed(msg, dalayed);
	}

	public MsgHandler findMsgHandler(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}

		MsgHandler handler = null;
		// 找到相同名字的MsgHandler
		synchronized (this) {
			// With duplicate names, the match returned depends on HashSet iteration order.
			for (MsgHandler tmp : handlers) {
				if (name.equals(tmp.getName())) {
					handler = tmp;
					break;
				}
			}
		}

		return handler;
	}

	public void removeListener(MsgHandler handler) {
		if (handler == null) {
			return;
		}

		BLLog.i("remove:%s", handler.getName());

		// 删除所有运行和信息
		handler.removeCallbacksAndMessages(null);

		// Queued messages and runnables were cleared just above, so earlier dispatches no longer
		// reach the removed handler.
		synchronized (this) {
			handlers.remove(handler);
			BLLog.i("size:%d", handlers.size());
		}
	}

	public void removeStickyMessage(StickyMessage stickyMessage) {
		if (stickyMessage == null) {
			return;
		}
		synchronized (this) {
			stickyMessages.remove(stickyMessage);
			BLLog.i("sticky size:%d", stickyMessages.size());
		}
	}

	/**
	 * Inner class so that messages from the background looper reach dispatchServiceMessage of the
	 * enclosing observer.
	 */
	private class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			dispatchServiceMessage(msg);
		}
	}
}

/*
 * Runs touch callbacks for a GestureHelper on a Looper thread. Message 1 reports pointer-up with
 * the owner's current event, 2 hands off to dispatchLongPress, and 3 reports a press.
 */
package com.sollero.comicface.touchimage;

import android.os.Handler;
import android.os.Message;

class TouchHandler extends Handler {

	final GestureHelper owner;

	TouchHandler(GestureHelper owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Shares the given handler's Looper instead of the calling thread's.
	 */
	TouchHandler(GestureHelper owner, Handler handler) {
		super(handler.getLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case (1):
			owner.gestureListener.onPointerUp(owner.currentEvent);
			break;
		case (2):
			owner.dispatchLongPress();
			break;
		case (3):
			// A press is skipped when no press listener is set or the owner's skipPress flag is
			// true.
			if (owner.pressListener != null && !owner.skipPress) {
				owner.pressListener.onPress(owner.currentEvent);
			}
			break;
		default:
			throw new RuntimeException("Unknown message " + msg);
		}
	}

}

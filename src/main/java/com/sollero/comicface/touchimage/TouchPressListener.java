/*
 * Declares press, release and hold callbacks; TouchHandler calls onPress when message 3 arrives.
 */
package com.sollero.comicface.touchimage;

import android.view.MotionEvent;

public interface TouchPressListener {

	public boolean onPress(MotionEvent e);

	public boolean onRelease(MotionEvent e);

	public boolean onHold(MotionEvent e);
}

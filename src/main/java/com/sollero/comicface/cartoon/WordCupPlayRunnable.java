/*
 * Calls playRaw with R.raw.wordcup on the owning listener's RecordActivity, on whatever thread
 * runs this runnable.
 */
package com.sollero.comicface.cartoon;

import com.sollero.comicface.R;

class WordCupPlayRunnable implements Runnable {

	final WordCupPlayClickListener owner;

	WordCupPlayRunnable(WordCupPlayClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.playRaw(R.raw.wordcup);
	}
}

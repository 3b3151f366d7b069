package com.sollero.comicface.cartoon;

class CartoonHelper extends QQAuthListener{

	/**
	 * A second reference to the same activity that is passed to QQAuthListener.
	 */
	CartoonActivity activity2;

	CartoonHelper(CartoonActivity activity) {
		super(activity);
		this.activity2=activity;
	}		
		
}

package com.sollero.comicface.cartoon;

/**
 * The QQ login of the avatar editor; all behaviour comes from QQAuthListener.
 */
class CartoonLoginListener extends QQAuthListener{

	CartoonLoginListener(CartoonActivity activity) {
		super(activity);
	}		
		
}

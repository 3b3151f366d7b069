package com.sollero.comicface.cartoon;

/**
 * The QQ login of the group photo screen; all behaviour comes from ShareListener.
 */
class GroupLoginListener extends ShareListener{

	GroupLoginListener(GroupPhotoActivity activity){
		super(activity);
	}
}

/*
 * Builds the group editor's pager pages: each position becomes a CartoonFragment made from a part
 * key and a resource id array from AvatarConfig, with positions 0 to 12 covering expression, hair
 * style, hair color, face, skin color, eyebrow, eye, mouth, nose, feature, glasses, hat and
 * bubble. Only the hair style page depends on the launching intent.
 */
package com.sollero.comicface.cartoon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.picker.CartoonFragment;
import com.sollero.comicface.util.ResourceHelper;

class GroupPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final GroupPhotoActivity activity;

	public GroupPagerAdapter(GroupPhotoActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	// 得到每个page
	@Override
	public Fragment getItem(int id) {
		Fragment fragment;

		switch (id) {
		case 0:
			fragment = new CartoonFragment("express",
					AvatarConfig.expressResIds);
			break;
		case 1:
			// Any value other than "male", or no "sex" extra, gets the women's hair styles.
			if ("male".equals(activity.getIntent().getStringExtra("sex"))) 
				fragment = new CartoonFragment("hairStyle",
						AvatarConfig.hairManResIds);
			 else 
				 fragment = new CartoonFragment("hairStyle",
							AvatarConfig.hairWomanResIds);
			break;
		case 2:
			fragment = new CartoonFragment("hairColor",
					AvatarConfig.hairColorResIds);
			break;
		case 3:
			fragment = new CartoonFragment("faceStyle",
					AvatarConfig.faceResIds);
			break;
		case 4:
			fragment = new CartoonFragment("skinColor",
					AvatarConfig.skinColorResIds);
			break;
		case 5:
			fragment = new CartoonFragment("eyeBrow",
					AvatarConfig.eyebrowResIds);
			break;
		case 6:
			fragment = new CartoonFragment("eye",
					AvatarConfig.eyeResIds);
			break;
		case 7:
			fragment = new CartoonFragment("mouth",
					AvatarConfig.mouthResIds);
			break;
		case 8:
			fragment = new CartoonFragment("nose",
					AvatarConfig.noseResIds);
			break;
		case 9:
			fragment = new CartoonFragment("feature",
					AvatarConfig.featureResIds);
			break;
		case 10:
			fragment = new CartoonFragment("glass",
					AvatarConfig.glassResIds);
			break;
		case 11:
			fragment = new CartoonFragment("hat",
							AvatarConfig.hatResIds);
			break;
		case 12:
			fragment = new CartoonFragment("qipao",
					AvatarConfig.bubbleResIds);
			break;
		// Any other position gets a skin-color page whose ids come from
		// ResourceHelper.loadSkinColors instead of AvatarConfig.
		default:
			fragment = new CartoonFragment("skinColor",
					ResourceHelper.loadSkinColors(activity));
			break;
		}
		return fragment;
	}

	// 加载几个page
	@Override
	public int getCount() {
		// The count follows the tab title array, so a title beyond index 12 gets that fallback
		// skin-color page.
		return GroupPhotoActivity.tabTitles.length;
	}
}

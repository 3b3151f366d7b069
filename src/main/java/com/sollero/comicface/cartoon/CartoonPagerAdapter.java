/*
 * Supplies the cartoon editor's category pages: each position from 0 to 16 gets a CartoonFragment
 * built from a category name and the matching resource list in AvatarConfig. The hair and eye
 * pages also set the static CartoonActivity.styleMode from the activity's gender, which
 * ButtonClickListener's random reset reads to choose men's or women's hair. FragmentPagerAdapter
 * calls getItem only when it has no fragment for a position yet, so those side effects run when
 * that page is first created.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.picker.CartoonFragment;
import com.sollero.comicface.util.ResourceHelper;

class CartoonPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final private CartoonActivity activity;

    /**
     * The activity is kept for its gender, its Intent, and as the context for the default skin
     * colours.
     */
    public CartoonPagerAdapter(CartoonActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        switch (i) {
            case 0:
                fragment = new CartoonFragment("qiufu", AvatarConfig.qiufuResIds);
                break;
            case 1:
                fragment = new CartoonFragment("cloth", AvatarConfig.clothResIds);
                break;
            case 2:
                fragment = new CartoonFragment("express", AvatarConfig.expressResIds);
                break;
            case 3:
                // No gender (no "sex" extra) counts as not male, as in CartoonActivity.onCreate.
                if ("male".equals(activity.gender)) {
                    fragment = new CartoonFragment("hairStyle", AvatarConfig.hairManResIds);
                    // styleMode is 0 for male and 1 otherwise, matching the hair list just chosen.
                    CartoonActivity.styleMode = 0;
                } else {
                    fragment = new CartoonFragment("hairStyle", AvatarConfig.hairWomanResIds);
                    CartoonActivity.styleMode = 1;
                }
                break;
            case 4:
                fragment = new CartoonFragment("hairColor", AvatarConfig.hairColorResIds);
                break;
            case 5:
                fragment = new CartoonFragment("faceStyle", AvatarConfig.faceResIds);
                break;
            case 6:
                fragment = new CartoonFragment("skinColor", AvatarConfig.skinColorResIds);
                break;
            case 7:
                fragment = new CartoonFragment("eyeBrow", AvatarConfig.eyebrowResIds);
                break;
            case 8:
                Intent intent = activity.getIntent();
                // Refreshes gender from the "sex" extra; without it, not male. Both branches use
                // the same eye set, and only styleMode differs.
                activity.gender = intent.getStringExtra("sex");
                if ("male".equals(activity.gender)) {
                    fragment = new CartoonFragment("eye", AvatarConfig.eyeResIds);

                    CartoonActivity.styleMode = 0;
                } else {
                    fragment = new CartoonFragment("eye", AvatarConfig.eyeResIds);
                    CartoonActivity.styleMode = 1;
                }
                break;
            case 9:
                fragment = new CartoonFragment("mouth", AvatarConfig.mouthResIds);
                break;
            case 10:
                fragment = new CartoonFragment("nose", AvatarConfig.noseResIds);
                break;
            case 11:
                fragment = new CartoonFragment("feature", AvatarConfig.featureResIds);
                break;
            case 12:
                fragment = new CartoonFragment("glass", AvatarConfig.glassResIds);
                break;
            case 13:
                fragment = new CartoonFragment("hat", AvatarConfig.hatResIds);
                break;
            case 14:
                fragment = new CartoonFragment("hobby", AvatarConfig.actionResIds);
                break;
            case 15:
                fragment = new CartoonFragment("background", AvatarConfig.backgroundResIds);
                break;
            case 16:
                fragment = new CartoonFragment("qipao", AvatarConfig.bubbleResIds);
                break;
            default:
                // Any position past 16 gets a skin-colour page whose list comes from
                // ResourceHelper.loadSkinColors instead of a static array. This happens only if
                // tabTitles has more than 17 entries.
                fragment = new CartoonFragment("skinColor", ResourceHelper.loadSkinColors(activity));
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows CartoonActivity.tabTitles. A new category must extend both that
        // array and this switch, or its page falls through to the default.
        return CartoonActivity.tabTitles.length;
    }
}

/*
 * Holds the avatar editor's shared static data. loadResources fills paired arrays: for each part,
 * the Ids array gives the value sent to the page for a grid position and the matching ResIds array
 * gives that position's thumbnail. currentState, history and historyIndex are read and written by
 * the part click handler. The arrays stay null until loadResources runs, so it must run after
 * appContext is set and before any grid or click handler indexes them.
 */
package com.sollero.comicface.avatar;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

import com.sollero.comicface.R;
import com.sollero.comicface.util.ResourceHelper;

public class AvatarConfig {
    /**
     * Passed to every ResourceHelper call in loadResources, so it must be assigned before that
     * method runs.
     */
    public static Context appContext = null;

    /**
     * Parallel with labelStringIds: both hold 16 entries in the same part order, so index i of one
     * belongs to the same part as index i of the other.
     */
    public static int[] jsfunStringIds;
    public static int[] labelStringIds;

    /**
     * Maps part names such as "hair", "eye" or "cloth" to JSON objects whose "id" or "color" the
     * click handler overwrites. A name with no object makes that update throw, and the handler
     * then only prints the trace.
     */
    public static JSONObject currentState = null;
    public static JSONObject savedState = null;
    public static int changeCount = 0;
    /**
     * Stays true until the first recorded change, which adds one extra history entry and then
     * clears it.
     */
    public static boolean firstChange = true;
    /**
     * Holds maps with a "name" and either an "id" or a "color". historyIndex is the position of
     * the latest applied entry, -1 while empty, and entries after it are dropped when a new change
     * is recorded.
     */
    public static ArrayList history = new ArrayList();
    public static int historyIndex = -1;

    public static int[] stepIds;
    /**
     * Two rows of 16 slots, the same count as jsfunStringIds; only slots 0, 3, 5, 6 and 13 are set
     * below, and the rest stay 0.
     */
    public static int[][] colorMaps;
    public static String[][] colorPalettes;

    public static int[] backgroundIds;
    public static int[] backgroundResIds;
    public static int[] clothIds;
    public static int[] clothResIds;
    public static int[] qiufuIds;
    public static int[] qiufuResIds;
    public static int[] expressIds;
    public static int[] expressResIds;
    public static int[] eyebrowIds;
    public static int[] eyebrowResIds;
    public static int[] eyeIds;
    public static int[] eyeResIds;
    public static int[] faceIds;
    public static int[] faceResIds;
    public static int[] actionIds;
    public static int[] actionResIds;
    public static int[] mouthIds;
    public static int[] mouthResIds;
    public static int[] noseIds;
    public static int[] noseResIds;
    public static int[] skinColorResIds;
    public static int[] hairColorResIds;
    public static int[] bubbleIds;
    public static int[] bubbleResIds;
    public static int[] featureIds;
    public static int[] featureResIds;
    public static int[] glassIds;
    public static int[] glassResIds;
    public static int[] hairWomanIds;
    public static int[] hairWomanResIds;
    public static int[] hairManIds;
    public static int[] hairManResIds;
    public static int[] hatIds;
    public static int[] hatResIds;

    public static void loadResources() {

        jsfunStringIds = new int[] {R.string.jsfun_hair, R.string.jsfun_haircolor,
                R.string.jsfun_face, R.string.jsfun_skincolor, R.string.jsfun_eyebrows,
                R.string.jsfun_eye, R.string.jsfun_mouse, R.string.jsfun_nose, R.string.jsfun_feature, R.string.jsfun_glass, R.string.jsfun_clothes, R.string.jsfun_hat, R.string.jsfun_like,
                R.string.jsfun_blackground, R.string.jsfun_exp, R.string.jsfun_qipao2 };

        labelStringIds = new int[] { R.string.hair, R.string.haircolor, R.string.face, R.string.skincolor,
                R.string.eyebrows, R.string.eye,
                R.string.mouse, R.string.nose, R.string.feature,R.string.glass, R.string.clothes, R.string.hat,  R.string.like,
                R.string.blackground, R.string.exp, R.string.qipao };

        // Background ids equal the grid position, 0 to 35.
        backgroundIds = new int[36];
        for (int i = 0; i < backgroundIds.length; i++) {
            backgroundIds[i] = i;
        }
        backgroundResIds = ResourceHelper.loadDrawables(appContext, "bg", 36, 0);
        
        // Cloth ids run from 33 to 80, so position 0 sends 33, while qiufu ids below run 0 to 32.
        // Both go through clothChange and the "cloth" state slot, so the two ranges must not
        // overlap.
        clothIds = new int[48];
        for (int i = 0; i < clothIds.length; i++) {
            clothIds[i] = i + 33;
        }
        clothResIds = ResourceHelper.loadDrawableRange(appContext, "cloth", 48, 34);

        qiufuIds = new int[33];
        for (int i = 0; i < qiufuIds.length; i++) {
            qiufuIds[i] = i;
        }
        qiufuResIds = ResourceHelper.loadDrawables(appContext, "cloth", 33, 0);

        expressIds = new int[35];
        // 100000 is the "none" id, paired in slot 0 with the show_no thumbnail. Later positions
        // are shifted down by one, so position 1 sends 0.
        expressIds[0] = 100000;
        for (int i = 1; i < expressIds.length; i++) {
            expressIds[i] = i - 1;
        }
        expressResIds = ResourceHelper.loadDrawables(appContext, "express", 35, 1);
        expressResIds[0] = R.drawable.show_no;

        eyebrowIds = new int[35];
        for (int i = 0; i < eyebrowIds.length; i++) {
            eyebrowIds[i] = i;
        }
        eyebrowResIds = ResourceHelper.loadDrawables(appContext, "eyebrow", 35, 0);

        eyeIds = new int[42];
        for (int i = 0; i < eyeIds.length; i++) {
            eyeIds[i] = i;
        }
        eyeResIds = ResourceHelper.loadDrawables(appContext, "eye", 42, 0);

        faceIds = new int[17];
        for (int i = 0; i < faceIds.length; i++) {
            faceIds[i] = i;
        }
        faceResIds = ResourceHelper.loadDrawables(appContext, "face", 17, 0);

        actionIds = new int[94];
        // Unlike expressions, action ids are not shifted: position 5 sends 5, and only position 0
        // becomes 100000.
        actionIds[0] = 100000;
        for (int i = 1; i < actionIds.length; i++) {
            actionIds[i] = i;
        }
        actionResIds = ResourceHelper.loadDrawables(appContext, "action", 94, 1);
        actionResIds[0] = R.drawable.show_no;

        mouthIds = new int[31];
        for (int i = 0; i < mouthIds.length; i++) {
            mouthIds[i] = i;
        }
        mouthResIds = ResourceHelper.loadDrawables(appContext, "mouth", 31, 0);

        noseIds = new int[24];
        for (int i = 0; i < noseIds.length; i++) {
            noseIds[i] = i;
        }
        noseResIds = ResourceHelper.loadDrawables(appContext, "nose", 24, 0);

        skinColorResIds = ResourceHelper.loadSkinColors(appContext);
        hairColorResIds = ResourceHelper.loadHairColors(appContext);

        bubbleResIds = ResourceHelper.loadDrawables(appContext, "bubble", 94, 2);
        // Slot 0 is "none", and slot 1 (id 100001) is the editable bubble, for which the click
        // handler opens the text field. From position 2 ids shift down by one, so position 2 sends
        // 1.
        bubbleResIds[0] = R.drawable.show_no;
        bubbleResIds[1] = R.drawable.pic_s12_0;
        bubbleIds = new int[94];
        bubbleIds[0] = 100000;
        bubbleIds[1] = 100001;
        for (int i = 2; i < bubbleIds.length; i++) {
            bubbleIds[i] = i - 1;
        }

        featureResIds = ResourceHelper.loadDrawables(appContext, "feture", 45, 1);
        featureResIds[0] = R.drawable.show_no;
        featureIds = new int[45];
        featureIds[0] = 100000;
        for (int i = 1; i < featureIds.length; i++) {
            featureIds[i] = i - 1;
        }
        
        glassResIds = ResourceHelper.loadDrawables(appContext, "glass", 24, 1);
        glassResIds[0] = R.drawable.show_no;
        glassIds = new int[24];
        glassIds[0] = 100000;
        for (int i = 1; i < glassIds.length; i++) {
            glassIds[i] = i - 1;
        }

        hairWomanIds = new int[24];
        hairWomanResIds = ResourceHelper.loadDrawables(appContext, "hair_woman", hairWomanIds.length, 0);
        for (int i = 0; i < hairWomanIds.length; i++) {
            // Woman hair ids run 10000 to 10023, apart from man hair ids 0 to 27, which go through
            // the same hairChange call.
            hairWomanIds[i] = 10000 + i;
        }
        hairManResIds = ResourceHelper.loadDrawables(appContext, "hair_man", 29, 0);
        hairManIds = new int[29];
        // Here the "none" id sits at the last position, 28, not at 0, and hairManResIds is not
        // overwritten for it.
        hairManIds[28] = 100000;
        for (int i = 0; i < hairManIds.length - 1; i++) {
            hairManIds[i] = i;
        }

        hatResIds = ResourceHelper.loadDrawables(appContext, "hat", 50, 1);
        hatResIds[0] = R.drawable.show_no;
        hatIds = new int[50];
        hatIds[0] = 100000;
        for (int i = 1; i < hatIds.length; i++) {
            hatIds[i] = i - 1;
        }

        // Holds 1 through 13.
        stepIds = new int[13];
        for (int i = 0; i < stepIds.length; i++) {
            stepIds[i] = i + 1;
        }

        colorMaps = new int[2][];
        colorMaps[0] = new int[16];
        colorMaps[0][0] = 2;
        colorMaps[0][3] = 5;
        colorMaps[0][5] = 4;
        colorMaps[0][6] = 3;
        colorMaps[0][13] = 2;
        colorMaps[1] = new int[16];
        colorMaps[1][0] = 3;
        colorMaps[1][3] = 5;
        colorMaps[1][5] = 3;
        colorMaps[1][6] = 4;
        colorMaps[1][13] = 1;
        colorPalettes = new String[2][];
        // Both rows hold the same four strings.
        colorPalettes[0] = new String[]{"0", "282828", "0", "fedcb7"};
        colorPalettes[1] = new String[]{"0", "282828", "0", "fedcb7"};
    }
}

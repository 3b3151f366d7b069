package com.sollero.comicface;

import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.util.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertTrue;

/**
 * The part grids look their pictures and colours up by name: every slot must resolve, and no two
 * items of one grid may share a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyPartTableResolvesToDistinctResources() {
        AvatarConfig.appContext = RuntimeEnvironment.getApplication();
        AvatarConfig.loadResources();
        int[][] tables = {AvatarConfig.backgroundResIds, AvatarConfig.clothResIds, AvatarConfig.qiufuResIds,
                AvatarConfig.expressResIds, AvatarConfig.eyebrowResIds, AvatarConfig.eyeResIds,
                AvatarConfig.faceResIds, AvatarConfig.actionResIds, AvatarConfig.mouthResIds,
                AvatarConfig.noseResIds, AvatarConfig.bubbleResIds, AvatarConfig.featureResIds,
                AvatarConfig.glassResIds, AvatarConfig.hairWomanResIds, AvatarConfig.hairManResIds,
                AvatarConfig.hatResIds, AvatarConfig.skinColorResIds, AvatarConfig.hairColorResIds,
                ResourceHelper.loadGroupPhotos(AvatarConfig.appContext)};
        for (int t = 0; t < tables.length; t++) {
            Set<Integer> seen = new HashSet<>();
            for (int id : tables[t]) {
                assertTrue("table " + t + " has a missing or repeated entry", id != 0 && seen.add(id));
            }
        }
        for (int[] colours : new int[][] {AvatarConfig.hairColorResIds, AvatarConfig.skinColorResIds}) {
            for (int id : colours) {
                // PartClickListener drops "#aa" and sends the rest to the page as rrggbb
                String colour = AvatarConfig.appContext.getString(id);
                assertTrue(colour, colour.matches("#ff[0-9a-f]{6}"));
            }
        }
    }
}

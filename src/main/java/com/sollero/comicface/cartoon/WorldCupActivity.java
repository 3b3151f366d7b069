/*
 * Portrait hub screen whose four images each get a click listener: a back listener and three
 * listeners named for the ball star, group photo and play face screens.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import com.sollero.comicface.R;

public class WorldCupActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.star_group);

		ImageView back = (ImageView) findViewById(R.id.btnBack);
		ImageView star = (ImageView) findViewById(R.id.star);
		ImageView photo_group = (ImageView) findViewById(R.id.mi);
		ImageView play_face = (ImageView) findViewById(R.id.playface1);

		back.setOnClickListener(new WorldCupBackClickListener(this));
		star.setOnClickListener(new WorldCupOpenBallStarListener(this));
		photo_group.setOnClickListener(new WorldCupOpenGroupPhotoListener(this));
		play_face.setOnClickListener(new WorldCupOpenPlayfaceListener(this));

	}

}

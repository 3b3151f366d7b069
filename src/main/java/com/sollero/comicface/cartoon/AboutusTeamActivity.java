/*
 * Shows the about-us team screen from the aboutusteam layout. Its only behaviour is handing
 * back-button clicks to an AboutusBackListener that is given this activity.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.sollero.comicface.R;

public class AboutusTeamActivity extends Activity {
    private Button backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutusteam);

        backButton = (Button) findViewById(R.id.btnBackIndex);

        backButton.setOnClickListener(new AboutusBackListener(this));
    }
}

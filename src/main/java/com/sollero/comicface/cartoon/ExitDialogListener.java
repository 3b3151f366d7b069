/*
 * Dialog button handler that finishes the owning activity for any button, since the index argument
 * is ignored.
 */
package com.sollero.comicface.cartoon;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final BallStarActivity activity;

    ExitDialogListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}

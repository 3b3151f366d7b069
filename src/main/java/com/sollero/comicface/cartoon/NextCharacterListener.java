/*
 * Steps the cover image and name label forward through a ring of twenty characters, with the
 * activity's currentIndex as the shared position. Each case sets drawable q(n+1), its matching
 * name text and the new index together, so the three stay in step, and index 20 wraps back to q1
 * and index 1. PreviousCharacterListener walks the same ring backward and the PlayerSlot listeners
 * jump straight to one slot, all writing the same three fields.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class NextCharacterListener implements View.OnClickListener {
    final BallStarActivity activity;

    NextCharacterListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The switch reads the index once and every case returns, so one click advances exactly
        // one step.
        switch (activity.currentIndex) {
        // Any index outside 1 to 20, including 0 or a negative value, leaves image, name and index
        // unchanged, so this button does nothing until a valid index is set.
        default:
            return;

        case 1:
            activity.coverImage.setImageResource(R.drawable.q2);
            activity.ballStarName.setText("C\u7f57");
            activity.currentIndex = 2;
            return;

        // Worked step: from index 2 a click shows q3 and sets index 3, so the next click lands in
        // case 3 and shows q4.
        case 2:
            activity.coverImage.setImageResource(R.drawable.q3);
            activity.ballStarName.setText("\u5df4\u6d1b\u7279\u5229");
            activity.currentIndex = 3;
            return;

        case 3:
            activity.coverImage.setImageResource(R.drawable.q4);
            activity.ballStarName.setText("\u6bd4\u5229\u4e9a");
            activity.currentIndex = 4;
            return;

        case 4:
            activity.coverImage.setImageResource(R.drawable.q5);
            activity.ballStarName.setText("\u5e03\u51af");
            activity.currentIndex = 5;
            return;

        case 5:
            activity.coverImage.setImageResource(R.drawable.q6);
            activity.ballStarName.setText("\u5927\u536b\u8def\u6613\u65af");
            activity.currentIndex = 6;
            return;

        case 6:
            activity.coverImage.setImageResource(R.drawable.q7);
            activity.ballStarName.setText("\u8482\u4e9a\u6208\u00b7\u5e2d\u5c14\u74e6");
            activity.currentIndex = 7;
            return;

        case 7:
            activity.coverImage.setImageResource(R.drawable.q8);
            activity.ballStarName.setText("\u5384\u9f50\u5c14");
            activity.currentIndex = 8;
            return;

        // Index 8 onward can also be set directly by the PlayerSlot listeners; a click here after
        // such a tap continues from that slot, so slot 12 followed by Next shows q13.
        case 8:
            activity.coverImage.setImageResource(R.drawable.q9);
            activity.ballStarName.setText("\u8303\u4f69\u897f");
            activity.currentIndex = 9;
            return;

        case 9:
            activity.coverImage.setImageResource(R.drawable.q10);
            activity.ballStarName.setText("\u54c8\u7ef4");
            activity.currentIndex = 10;
            return;

        case 10:
            activity.coverImage.setImageResource(R.drawable.q11);
            activity.ballStarName.setText("\u8d6b\u8fea\u62c9");
            activity.currentIndex = 11;
            return;

        // Each name text is its own literal here, in PreviousCharacterListener and in the
        // PlayerSlot listeners; editing one without the others makes the label depend on which
        // button reached the slot.
        case 11:
            activity.coverImage.setImageResource(R.drawable.q12);
            activity.ballStarName.setText("\u514b\u6d1b\u6cfd");
            activity.currentIndex = 12;
            return;

        case 12:
            activity.coverImage.setImageResource(R.drawable.q13);
            activity.ballStarName.setText("\u9c81\u5c3c");
            activity.currentIndex = 13;
            return;

        case 13:
            activity.coverImage.setImageResource(R.drawable.q14);
            activity.ballStarName.setText("\u7f57\u672c");
            activity.currentIndex = 14;
            return;

        case 14:
            activity.coverImage.setImageResource(R.drawable.q15);
            activity.ballStarName.setText("\u6885\u897f");
            activity.currentIndex = 15;
            return;

        case 15:
            activity.coverImage.setImageResource(R.drawable.q16);
            activity.ballStarName.setText("\u963f\u572d\u7f57");
            activity.currentIndex = 16;
            return;

        case 16:
            activity.coverImage.setImageResource(R.drawable.q17);
            activity.ballStarName.setText("\u76ae\u5c14\u6d1b");
            activity.currentIndex = 17;
            return;

        case 17:
            activity.coverImage.setImageResource(R.drawable.q18);
            activity.ballStarName.setText("\u585e\u8428\u5c14");
            activity.currentIndex = 18;
            return;

        case 18:
            activity.coverImage.setImageResource(R.drawable.q19);
            activity.ballStarName.setText("\u65bd\u9b4f\u56e0\u65af\u6cf0\u683c");
            activity.currentIndex = 19;
            return;

        case 19:
            activity.coverImage.setImageResource(R.drawable.q20);
            activity.ballStarName.setText("\u82cf\u4e9a\u96f7\u65af");
            activity.currentIndex = 20;
            return;

        // Wrap-around: the last slot goes back to the first, so repeated clicks cycle q1 to q20
        // without end.
        case 20:
            activity.coverImage.setImageResource(R.drawable.q1);
            activity.ballStarName.setText("\u5185\u9a6c\u5c14");
            activity.currentIndex = 1;
            return;
        }
    }
}

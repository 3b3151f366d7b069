package com.sollero.comicface.cartoon;

import android.net.Uri;
import android.os.Environment;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.util.UiUtil;

import java.io.File;

/**
 * 分享回调
 */
class ShareCallbackListener implements com.tencent.tauth.IUiListener {
    /**
     * Share login callback. Cancel and error each show a toast and then close the progress dialog.
     */
    BallStarActivity activity;

    ShareCallbackListener(BallStarActivity activity) {
        this.activity = activity;
    }

    /**
     * 取消
     */
    @Override
    public void onCancel() {
        UiUtil.showToast(activity, "onCancel: ");
        UiUtil.dismissDialog();
    }

    /**
     * 出错
     */
    @Override
    public void onError(com.tencent.tauth.UiError error) {
        UiUtil.showToast(activity, "onError: " + error.errorDetail);
        UiUtil.dismissDialog();
    }

    /**
     * 完成
     */
    @Override
    public void onComplete(Object response) {
        // 如果已经登录
        if (BallStarActivity.isLoggedIn(this.activity)) {
            //截下保存
            String dirPath = Environment.getExternalStorageDirectory().toString() + "/"
                    + AppState.tag + "/" + "Cache";
            // Runs only when logged in. The millisecond stamp gives each capture a fresh name,
            // e.g. tag + 12345 + ".png".
            long millis = System.currentTimeMillis();
            String fileName = AppState.tag + millis + ".png";

            // The image must be written before the URI is built, since the upload reads the file
            // at filePat; nothing is uploaded when the write failed.
            if (activity.saveViewAsImage(activity.photoGroup, dirPath, fileName, false)) {
                // Must join the same dirPath and fileName passed to saveViewAsImage.
                String filePat = dirPath + "/" + fileName;
                final Uri mImageCaptureUri = Uri.fromFile(new File(filePat));
                activity.uploadAvatar(mImageCaptureUri, filePat);
            }
        }
    }
}

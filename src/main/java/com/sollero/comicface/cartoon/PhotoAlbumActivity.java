/*
 * Album grid. onCreate checks that external storage is mounted and otherwise shows a toast and
 * finishes. onResume lists the PNG files in the app's folder on that storage and shows them in a
 * grid. The list is rebuilt on every resume, so files saved or deleted elsewhere appear on return.
 * It is also published to AppState.pendingList so PhotoActivity can page through the same entries.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.sollero.comicface.R;
import com.sollero.comicface.adapter.PhotoGridAdapter;
import com.sollero.comicface.avatar.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends Activity {

    List<String> imagePaths; // 图片列表
    private PhotoGridAdapter adapter; // 自定义的适配器
    private GridView albumGrid;
    private Button backButton;
    private String storageDir;
    String activityName;

    /**
     * 根据本地文件夹返回一个包含模板图和该文件夹中所有 .png后缀文件的列表
     *
     * @param inputPath
     * @return List
     */
    private List listPngFiles(File inputPath) {
        // 获得指定文件对象的下一级文件列表
        File[] files = inputPath.listFiles();
        // Raw list of Strings whose first element is a drawable resource id written as a decimal
        // string; the rest are absolute file paths, so consumers must tell the two forms apart.
        List result = new ArrayList();
        // 第一项为模板图
        result.add(Integer.toString(R.drawable.model));
        // 目標目录下可能没有任何文件
        if (files == null) {
            return result;
        }
        // 将目录下的文件路径放到结果中
        for (File file : files) {
            // Only direct children are checked; subfolders such as Cache are skipped, not
            // searched.
            if (!file.isDirectory()) {
                String path = file.getAbsolutePath(); // 获取文件绝对路径
                // The suffix test is case-sensitive, so a file named photo.PNG is left out.
                if (path.endsWith(".png")) {
                    result.add(path);
                }
            }
        }
        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.photoalbum);
        // 获得控件
        albumGrid = (GridView) findViewById(R.id.photoAlbumGV);
        backButton = (Button) findViewById(R.id.btnBack);
        // 设置监听
        backButton.setOnClickListener(new AlbumBackListener(PhotoAlbumActivity.this));


        // 判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            // Stored with a trailing slash so onResume can append AppState.tag directly.
            storageDir = Environment.getExternalStorageDirectory().toString() + "/";
            activityName = getIntent().getStringExtra("activity");
            Log.e("activity = ", activityName +"");
        } else {
            Toast.makeText(PhotoAlbumActivity.this, "没有SD卡",
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mkdirs result is ignored; if the folder cannot be made, listFiles returns null and
        // the grid shows only the template entry.
        final File targetDir = new File(storageDir + AppState.tag);
        if (!targetDir.exists()) { // 判断文件是否存在
            targetDir.mkdirs(); // 创建文件夹
        }
        imagePaths = listPngFiles(targetDir);

        // Assigned before the adapter is set, so PhotoActivity opened from a grid tap sees the
        // same list and the same positions.
        AppState.pendingList = imagePaths;//把相册中所有的路径传到待编辑列表，便于浏览大图操作
        adapter = new PhotoGridAdapter(PhotoAlbumActivity.this,
                imagePaths);
        albumGrid.setAdapter(adapter);
        albumGrid.setOnItemClickListener(new AlbumItemClickListener(PhotoAlbumActivity.this));
    }

}

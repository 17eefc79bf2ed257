/*
 * Lists every file in the MyPhotoEditor folder on external storage in a grid, and opens a tapped
 * file in an outside image viewer. onCreate makes the folder and fills the arrays photoPaths and
 * photoNames, where one index names the same file in both. AlbumAdapter and the click listener
 * share these arrays, so a grid position maps straight to a path.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.kms.selfiphotoeditor.R;

import java.io.File;

public class MyAlbumActivity extends Activity {

    File albumDir;
    AlbumAdapter adapter;
    /**
     * Starting empty means the adapter gets zero items when storage is not mounted or the folder
     * is missing.
     */
    private String[] photoPaths = new String[0];
    private String[] photoNames = new String[0];
    private File[] photoFiles;

    GridView photoGrid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myalbum);

        if (AdConfig.albumAdPending) {
            AdConfig.albumAdPending = false;
            AdHelper.preloadInterstitial(getApplicationContext());
        }

        // File Directory Created of App Name
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_SHORT)
                    .show();
        } else {

            albumDir = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "MyPhotoEditor");
            // mkdirs returns false when the folder already exists; the result is ignored, and the
            // isDirectory check below decides whether to list it.
            albumDir.mkdirs();


        }

        // Extracting Paths and Names of All Images in the Folder

        if (albumDir != null && albumDir.isDirectory()) {
            // Takes every entry in the folder, not only images, in whatever order listFiles
            // returns, which is not sorted.
            photoFiles = albumDir.listFiles();

            photoPaths = new String[photoFiles.length];
            photoNames = new String[photoFiles.length];

            // For a folder holding a.jpg and b.jpg, photoPaths becomes the two absolute paths and
            // photoNames becomes "a.jpg" and "b.jpg", in the same order.
            for (int i = 0; i < photoFiles.length; i++) {
                photoPaths[i] = photoFiles[i].getAbsolutePath();
                photoNames[i] = photoFiles[i].getName();

            }
        }


        // Creating an Adapter for Image and images Name extracted above
        photoGrid = (GridView) findViewById(R.id.gvmyphoto);
        adapter = new AlbumAdapter(MyAlbumActivity.this, photoPaths,
                photoNames);
        photoGrid.setAdapter(adapter);

        // on Click of Photos, Photos will be viewed by External app
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                File file = new File(Uri.parse("file://" + photoPaths[position])
                        .getPath());

                Uri photoURI;
                // content URI through FileProvider on API 24 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoURI = FileProvider.getUriForFile(getApplicationContext(),
                            getApplicationContext().getPackageName() + ".provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                } else {
                    photoURI = Uri.fromFile(file);
                }
                intent.setDataAndType(photoURI, "image/*");
                startActivity(intent);

            }
        });

    }

}

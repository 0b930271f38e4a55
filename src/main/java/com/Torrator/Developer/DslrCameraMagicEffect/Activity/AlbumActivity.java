/*
 * Shows the images saved in the app's folder on external storage as a three-column grid and opens
 * the chosen one in Direct_ShareWithKenActivity. On create it lists the folder, rebuilds the
 * static path list from the file names and hands that list to a GalleryAdapter. A tap stores the
 * position and the path in static fields, and the next screen reads them to display, share or
 * delete that image, so they must be set before it starts. If an interstitial ad is already
 * loaded, it is shown first and the next screen opens once the ad closes.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Torrator.Developer.DslrCameraMagicEffect.Adapter.GalleryAdapter;
import com.Torrator.Developer.DslrCameraMagicEffect.ItemClickSupport.ItemClickSupport;
import com.Torrator.Developer.DslrCameraMagicEffect.R;
import com.Torrator.Developer.DslrCameraMagicEffect.Utility.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txt_back;
    RecyclerView recyler_view_;
    /**
     * Index of the last tapped grid item. After deleting the file, the viewer screen removes the
     * list entry at this index.
     */
    public static int postion_of_image;
    RelativeLayout relative_banner_ad;
    String[] str_file;
    public static GalleryAdapter albumsAdapter;
    String folderPath;
    File myDirectory;
    /**
     * Full paths behind the grid. The list is static, so it outlives each activity instance, and
     * the viewer screen shares it and removes deleted entries from it.
     */
    public static ArrayList<String> arrayList_file_path = new ArrayList<>();
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.albums_layout);

        initView();
    }
    private void initView() {
        mInterstitialAd = Utility.createNewIntAd(getApplicationContext());
        Utility.loadIntAdd();
        // Same folder as myDirectory, kept as a string with a trailing slash so that a listed name
        // such as a.jpg becomes the full path .../DSLR Camera Magic Effect/a.jpg.
        folderPath = Environment.getExternalStorageDirectory().toString() + "/DSLR Camera Magic Effect/";
        myDirectory = new File(Environment.getExternalStorageDirectory(), "DSLR Camera Magic Effect/");
        recyler_view_ = findViewById(R.id.recyler_view_);
        txt_back = findViewById(R.id.txt_back);
        txt_back.setOnClickListener(this);
        relative_banner_ad = findViewById(R.id.relative_banner_ad);
        if (Utility.isOnline(getApplicationContext())){
            Utility.bannerAd(getApplicationContext(), relative_banner_ad);
        }
        // list() gives null when the folder does not exist or cannot be read. In that case the list
        // is emptied.
        str_file = myDirectory.list();
        if (str_file != null) {
            // The static list still holds the paths from the previous visit, so it is cleared
            // before refilling to avoid duplicate tiles.
            if (arrayList_file_path.size() > 0) {
                arrayList_file_path.clear();
            }
            for (int i = 0; i < str_file.length; i++) {

                arrayList_file_path.add(folderPath + str_file[i]);

            }
        } else {
            arrayList_file_path.clear();
        }
        // The adapter and grid layout are set only when at least one file was found. With an empty
        // folder the view gets no adapter, and albumsAdapter keeps its earlier value.
        if (arrayList_file_path.size() > 0)
        {
            albumsAdapter = new GalleryAdapter(getApplicationContext(),arrayList_file_path);
            GridLayoutManager layoutManager = new GridLayoutManager(AlbumActivity.this, 3, GridLayoutManager.VERTICAL, false);
            recyler_view_.setItemAnimator(new DefaultItemAnimator());
            recyler_view_.setLayoutManager(layoutManager);
            recyler_view_.setAdapter(albumsAdapter);
        }
        ItemClickSupport.addTo(recyler_view_).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position and path are stored before the next screen starts because that
                // screen reads them in its own onCreate.
                postion_of_image = position;
                Utility.isOnline(AlbumActivity.this.getApplicationContext());
                TextConstants.str_file_path = arrayList_file_path.get(position);
                final Intent intent = new Intent(AlbumActivity.this.getApplicationContext(), Direct_ShareWithKenActivity.class);

                // If an interstitial is ready, the next screen waits until the ad is closed, and
                // the listener also requests a fresh ad for the next tap. Otherwise the screen
                // opens at once.
                if (mInterstitialAd.isLoaded())
                {
                    Utility.showIntAdd();
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivityForResult(intent,100);
                        }
                    });
                }
                else
                {
                    startActivityForResult(intent,100);
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.txt_back:
                onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

/*
 * Entry screen with three image buttons: pick a photo to edit, open the album, and rate the app in
 * the store. Picking first asks for write-storage permission on API 23 and above. Once that is
 * granted, or at once on older versions, it launches the gallery picker with request code 120.
 * onActivityResult decodes the chosen image into TextConstants.gallery_bitmap before opening
 * ImageEditingActivity. The album and editor screens open immediately when no interstitial is
 * loaded; otherwise they open after the ad closes, and the close callback also requests the next
 * ad. Pressing back shows a rate dialog only when online, and otherwise finishes.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Torrator.Developer.DslrCameraMagicEffect.R;
import com.Torrator.Developer.DslrCameraMagicEffect.Utility.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code compared in onRequestPermissionsResult to recognise this screen's permission
     * request.
     */
    static final private int REQUEST_WRITE_PERMISSION = 786;
    InterstitialAd mInterstitialAd;
    RelativeLayout relative_banner_ad;
    ImageView img_start, img_rate, img_album;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start_layout);
        initView();
    }

    private void initView() {
        // The interstitial comes from Utility. isLoaded is checked on this same object before the
        // album and editor launches.
        mInterstitialAd = Utility.createNewIntAd(getApplicationContext());
        Utility.loadIntAdd();
        relative_banner_ad = findViewById(R.id.rl_ads);
        img_start = findViewById(R.id.img_start);
        img_start.setOnClickListener(this);
        img_album = findViewById(R.id.img_album);
        img_album.setOnClickListener(this);
        img_rate = findViewById(R.id.img_rate);
        img_rate.setOnClickListener(this);
        // The banner is requested only when a connection is reported.
        if (Utility.isOnline(getApplicationContext())) {
            Utility.bannerAd(getApplicationContext(), relative_banner_ad);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_album:

                Utility.isOnline(getApplicationContext());
                final Intent i = new Intent(getApplicationContext(), AlbumActivity.class);
                // If an ad is loaded, the launch is deferred to this ad's onAdClosed. Otherwise
                // the album opens at once.
                if (mInterstitialAd.isLoaded()) {
                    Utility.showIntAdd();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // A fresh ad is requested before launching, so a later tap can show
                            // one again. Request code 100 is not acted on in onActivityResult,
                            // which reacts only to 120.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivityForResult(i, 100);
                        }
                    });
                } else {
                    startActivityForResult(i, 100);
                }

                break;
            case R.id.img_start:
                requestPermission();
                break;
            case R.id.img_rate:
                // The market: URI opens the store app. If nothing handles it, startActivity throws
                // ActivityNotFoundException and the catch opens the web page for the same package
                // ID instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together
                // with MULTIPLE_TASK opens it as a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }

                break;
        }
    }

    private void requestPermission() {
        /* Android SDK 23 and above grant permissions at runtime */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This is requested on every tap. When the permission is already held, the system
            // replies straight to onRequestPermissionsResult as granted, without a prompt.
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
        } else {
            pickImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is checked because exactly one permission was requested. An empty
        // array, such as from an interrupted request, or a denial leaves the screen unchanged with
        // no message.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    private void pickImage() {
        try {
            Intent photoPicker = new Intent(Intent.ACTION_PICK);
            photoPicker.setType("image/*");
            startActivityForResult(photoPicker, 120);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with code 120 is handled. Results from the album and editor screens,
        // started with 100, pass through without action.
        if (resultCode == RESULT_OK) {
            if (requestCode == 120) {
                /*The case when selecting a picture from gallery*/
                if (data != null && data.getData() != null) {
                    try {
                        // The full-size bitmap goes to the next screen through the static
                        // TextConstants.gallery_bitmap field, not the intent. If decoding
                        // throws IOException, the editor is not opened and a message says so.
                        TextConstants.gallery_bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                        Utility.isOnline(getApplicationContext());
                        final Intent i = new Intent(getApplicationContext(), ImageEditingActivity.class);
                        // This is the same ad gate as the album button: the editor opens after the
                        // ad closes, or at once if none is loaded.
                        if (mInterstitialAd.isLoaded()) {
                            Utility.showIntAdd();
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    startActivityForResult(i, 100);
                                }
                            });
                        } else {
                            startActivityForResult(i, 100);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(StartActivity.this, "Image can't be opened..", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Offline, back finishes immediately; online, it shows the rate dialog instead.
        if (Utility.isOnline(getApplicationContext())) {
            loadBackDialog();
        } else {
            finish();
        }
    }

    private void loadBackDialog() {
        // A titleless dialog with a transparent window background, so that only the custom layout
        // is visible.
        final Dialog dialog_back = new Dialog(StartActivity.this);
        dialog_back.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_back.setContentView(R.layout.back_dialoag_layout);
        dialog_back.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout rl_yes = dialog_back.findViewById(R.id.rl_yes);
        rl_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Yes dismisses the dialog and opens the store the same way as the rate button.
                // The activity stays open.
                dialog_back.dismiss();
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });


        TextView txtnothanks = dialog_back.findViewById(R.id.txtnothanks);
        txtnothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_back.dismiss();
                // No thanks closes the dialog and then finishes this screen, which ends the back
                // action.
                StartActivity.this.finish();

            }
        });

        dialog_back.show();
    }
}

/*
 * Shows the image stored at TextConstants.str_file_path in a full-screen KenBurnsView and offers
 * ways to share it. Every tap goes through onClick, which builds a FileProvider content URI for
 * that same path and an ACTION_SEND intent. Two buttons aim that intent at one fixed app package
 * each, the back button returns, and the more button opens a system chooser through shareBitmap. A
 * banner ad is added only when Utility.isOnline reports a connection. The path comes from a shared
 * static field, so whichever screen set it last decides what is shown and shared.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Torrator.Developer.DslrCameraMagicEffect.R;
import com.Torrator.Developer.DslrCameraMagicEffect.Utility.Utility;
import com.flaviofaria.kenburnsview.KenBurnsView;

import java.io.File;

public class ShareWithKenActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txt_whatspp, txt_facebook, txt_home, txt_save;
    KenBurnsView ken_view;
    ImageView imageView, imageViewshare;
    RelativeLayout relative_admob_show;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.share_with_ken_layout);
        initView();
    }

    private void initView() {
        relative_admob_show = findViewById(R.id.relative_admob_show);
        imageView = findViewById(R.id.txt_back_);
        imageViewshare = findViewById(R.id.txt_more);
        txt_facebook = findViewById(R.id.txt_facebook);
        txt_whatspp = findViewById(R.id.txt_whatsapp);
        txt_whatspp.setOnClickListener(this);
        txt_facebook.setOnClickListener(this);
        imageView.setOnClickListener(this);
        imageViewshare.setOnClickListener(this);
        // The banner is requested only when online; offline, relative_admob_show stays as the
        // layout defines it.
        if (Utility.isOnline(getApplicationContext())) {
            Utility.bannerAd(getApplicationContext(), relative_admob_show);
        }
        ken_view = findViewById(R.id.ken_view);
        // The stored path is parsed straight into a Uri for display, while sharing below wraps the
        // same file in a FileProvider content URI.
        ken_view.setImageURI(Uri.parse(TextConstants.str_file_path));
    }


    @Override
    public void onClick(View view) {
        // The URI is built before the switch, so it is computed on every click, including back.
        // Its authority is the package name plus ".fileprovider" and must match a provider
        // registered for the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // An empty text extra goes along with the image stream.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        switch (view.getId()) {
            case R.id.txt_facebook:

                if (uri != null) {
                    try {
                        // setPackage limits the intent to one app. If that app is absent,
                        // startActivity throws ActivityNotFoundException, which is caught here to
                        // show a message.
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.txt_whatsapp:
                if (uri != null) {
                    try {
                        // Same pattern as the other fixed-package button, aimed at a different
                        // package name.
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.txt_back_:
                onBackPressed();
                break;
            case R.id.txt_more:
                shareBitmap();
                break;
        }


    }

    /**
     * Unlike the fixed-package buttons, this lets the user pick any app that accepts an image
     * stream, through the system chooser.
     */
    private void shareBitmap() {

        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));

        if (uri != null) {

            Intent share = new Intent(Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK is set on the inner intent. The chooser itself is started
            // from this activity.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/png");
            startActivity(Intent.createChooser(share, "Share Via"));

        } else {
            Toast.makeText(this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
        }
    }

}

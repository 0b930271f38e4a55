/*
 * Displays one saved image in a Ken Burns pan-and-zoom view and lets the user share or delete it.
 * The file path comes from TextConstants.str_file_path, which AlbumActivity sets just before
 * launching this screen. Share actions wrap the file in a FileProvider content URI and send it
 * through an ACTION_SEND intent, either to one named app or through the system chooser. Deleting
 * asks for confirmation, removes the file, and then edits AlbumActivity's static list and adapter
 * so the album grid stays in step with the folder.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Torrator.Developer.DslrCameraMagicEffect.R;
import com.Torrator.Developer.DslrCameraMagicEffect.Utility.Utility;
import com.flaviofaria.kenburnsview.KenBurnsView;

import java.io.File;

public class Direct_ShareWithKenActivity extends AppCompatActivity implements View.OnClickListener{
    TextView txt_whatspp, txt_facebook, txt_home, txt_save;
    ImageView imageView, imageViewshare;
    LinearLayout ll_delete;
    RelativeLayout relative_admob_show;
    KenBurnsView ken_view;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.only_share_with_ken_layout);
        initView();
    }

    private void initView() {
        ll_delete = findViewById(R.id.ll_delete);
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDelete();
            }
        });

        relative_admob_show = findViewById(R.id.relative_admob_show);
        imageView = findViewById(R.id.txt_back_);
        imageViewshare = findViewById(R.id.txt_more);
        txt_facebook = findViewById(R.id.txt_facebook);
        txt_whatspp = findViewById(R.id.txt_whatsapp);
        txt_whatspp.setOnClickListener(this);
        txt_facebook.setOnClickListener(this);
        imageView.setOnClickListener(this);
        imageViewshare.setOnClickListener(this);
        if (Utility.isOnline(getApplicationContext())) {
            Utility.bannerAd(getApplicationContext(), relative_admob_show);
        }
        ken_view = findViewById(R.id.ken_view);
        // The view shows whatever path AlbumActivity stored; this screen reads that path but never
        // changes it.
        ken_view.setImageURI(Uri.parse(TextConstants.str_file_path));

    }

    /**
     * Builds a dialog with no title and a transparent window background, so only the custom layout
     * is visible. Confirming attempts the deletion, and declining closes both the dialog and this
     * screen.
     */
    private void loadDelete() {
        final Dialog dialog = new Dialog(Direct_ShareWithKenActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_file_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rl_yes = dialog.findViewById(R.id.rl_yes);
        rl_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                boolean delete = false;
                File file = new File(TextConstants.str_file_path);
                // The album list and grid change only when the file was really removed. The entry
                // is removed by index using the position stored on tap: tapping the third tile
                // stores 2, so the path at index 2 is dropped, keeping the list aligned with the
                // folder.
                if (file.delete()) {
                    delete = true;

                    AlbumActivity.arrayList_file_path.remove(AlbumActivity.postion_of_image);

                    AlbumActivity.albumsAdapter.notifyDataSetChanged();
                }
                // On success this screen closes and returns to the refreshed album. On failure it
                // stays open with the image still shown.
                if (delete)
                {
                    Toast.makeText(Direct_ShareWithKenActivity.this, "Delete Image Successfully..", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else
                {
                    Toast.makeText(Direct_ShareWithKenActivity.this, "Delete image not successfully..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView txtnothanks = dialog.findViewById(R.id.txtnothanks);
        txtnothanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining finishes this screen as well, not just the dialog.
                finish();
            }
        });
        dialog.show();
    }



    @Override
    public void onClick(View view)
    {
        // The content URI and the send intent are built on every click, including back, before the
        // view id is checked. The authority is the package name plus .fileprovider, which has to
        // match the provider the app declares.
        Uri sourchURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, sourchURI);

        switch (view.getId())
        {
            case R.id.txt_back_:

                onBackPressed();
                break;
            case R.id.txt_more:
                shareBitmap();
                break;
            case R.id.txt_whatsapp:
                if (sourchURI != null) {

                    try {
                        // setPackage limits delivery to that one app. If the app is missing,
                        // startActivity throws, and the catch turns that into a toast.
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(Direct_ShareWithKenActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Direct_ShareWithKenActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.txt_facebook:
                if (sourchURI != null) {

                    try {
                        // Same route as the WhatsApp case, aimed at the Facebook app package.
                        intent.setPackage("com.facebook.katana");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(Direct_ShareWithKenActivity.this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Direct_ShareWithKenActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends the image through the system chooser instead of a fixed app, typed as image/png and
     * with no text extra. It builds its own content URI the same way onClick does.
     */
    private void shareBitmap( )
    {
        Uri sourchURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(TextConstants.str_file_path));
        if (sourchURI!=null)
        {
            Intent intentshareapp = new Intent(Intent.ACTION_SEND);
            intentshareapp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentshareapp.putExtra(Intent.EXTRA_STREAM, sourchURI);
            intentshareapp.setType("image/png");
            startActivity(Intent.createChooser(intentshareapp, "Share Via"));
        }
        else
        {
            Toast.makeText(Direct_ShareWithKenActivity.this, "No Image Sourch Found..", Toast.LENGTH_SHORT).show();

        }
    }

}

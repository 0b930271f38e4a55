/*
 * Shows the photo from TextConstants.gallery_bitmap inside the frame fl_editor and handles two
 * buttons. Sticker starts StickerActivity for a result, and a RESULT_OK reply reads the chosen
 * bitmap from TextConstants.sticker and adds it to the frame. Save renders the frame, with every
 * child in it, into a PNG in the app folder on external storage. It then stores the file's path in
 * TextConstants.str_file_path and only after that opens ShareWithKenActivity, which reads the path
 * from there.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: the picked photo from TextConstants.gallery_bitmap, with the magic brush of
 * MainActivity over it. Sticker places a picked sticker on the photo; Save writes the whole frame
 * as a new PNG into the app's folder and opens the share screen on it.
 */
public class ImageEditingActivity extends MainActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to tell a sticker reply apart from other results.
     */
    static final private int REQUEST_STICKER = 130;
    FrameLayout fl_editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This class sets no content view, so the layout that the lookups below depend on must be
        // in place once the super call returns.
        super.onCreate(savedInstanceState);
        fl_editor = findViewById(R.id.fl_editor);
        ((ImageView) findViewById(R.id.img_photo)).setImageBitmap(TextConstants.gallery_bitmap);
        findViewById(R.id.txt_sticker).setOnClickListener(this);
        findViewById(R.id.txt_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sticker:
                startActivityForResult(new Intent(getApplicationContext(), StickerActivity.class), REQUEST_STICKER);
                break;
            case R.id.txt_save:
                saveImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sticker screen left without a pick, such as through its back button, adds nothing.
        if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK) {
            ImageView sticker = new ImageView(this);
            sticker.setImageBitmap(TextConstants.sticker);
            // Each accepted sticker becomes a new last child, so it draws above the views already
            // in the frame, centred at its own size.
            fl_editor.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    private void saveImage() {
        // The frame must already be laid out, because createBitmap throws for a zero width or
        // height; draw then renders the frame and all of its children into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(fl_editor.getWidth(), fl_editor.getHeight(), Bitmap.Config.ARGB_8888);
        fl_editor.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), "DSLR Camera Magic Effect");
        folder.mkdirs();
        try {
            // createTempFile adds a unique part to the name, so every save makes a new file; for
            // example, a second save yields a second album tile.
            File file = File.createTempFile("IMG_", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The path is stored before the share screen starts because that screen reads it from
            // this static field.
            TextConstants.str_file_path = file.getPath();
            startActivity(new Intent(getApplicationContext(), ShareWithKenActivity.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

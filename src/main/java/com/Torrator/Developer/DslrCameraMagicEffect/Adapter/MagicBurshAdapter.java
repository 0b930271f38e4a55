/*
 * Shows one tile per brush thumbnail, whose path in the list is relative to the app's assets. Each
 * bind opens that asset, decodes it and sets it on the tile, which is the ImageView root of
 * item_brush.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A tile per brush thumbnail, read from the assets by its path.
 */
public class MagicBurshAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Kept as passed; its size is the tile count.
     */
    private final ArrayList<String> arrayList;

    public MagicBurshAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brush, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // try-with-resources closes the asset stream whether or not decoding succeeds.
        try (InputStream in = context.getAssets().open(arrayList.get(position))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // An asset that can't be opened only prints the trace, and the tile gets no new image.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}

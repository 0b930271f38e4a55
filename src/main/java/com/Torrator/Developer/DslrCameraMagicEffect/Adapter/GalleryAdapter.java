/*
 * Binds one tile per file path in the given list. Each bind decodes that file at full size with
 * BitmapFactory and puts it into the tile, whose layout root must be an ImageView for the cast in
 * onBindViewHolder.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Torrator.Developer.DslrCameraMagicEffect.R;

import java.util.ArrayList;

/**
 * A tile per image file path, showing that file.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> arrayList;

    public GalleryAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        // The caller's list is kept, not copied, so changes to it show once the adapter is
        // notified.
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // A file that doesn't decode gives a null bitmap, which leaves the tile without an image.
        imageView.setImageBitmap(BitmapFactory.decodeFile(arrayList.get(position)));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}

/*
 * Shows one tile per Sticker in the list, setting the tile's ImageView root from the sticker's
 * drawable resource id on every bind. Nothing is decoded here; the resource system loads the
 * image.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Torrator.Developer.DslrCameraMagicEffect.Pojo.Sticker;
import com.Torrator.Developer.DslrCameraMagicEffect.R;

import java.util.ArrayList;

/**
 * A tile per sticker, showing its drawable.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Kept as passed, not copied, so position n shows the n-th Sticker.
     */
    private final ArrayList<Sticker> arrayList;

    public StickerAdapter(Context context, ArrayList<Sticker> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // getSticker returns 0 for a Sticker whose setSticker was never called.
        imageView.setImageResource(arrayList.get(position).getSticker());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}

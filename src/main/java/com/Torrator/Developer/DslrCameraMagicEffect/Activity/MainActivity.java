/*
 * Shows a horizontal strip of brush thumbnails above an OverlayBrushView and wires two text
 * buttons to clear or undo the overlay's strokes. onCreate inflates the layout, and initView then
 * looks up the views, gets a LoadBrush instance and builds the strip. Tapping a thumbnail passes
 * its list position to LoadBrush and gives the result to the overlay as its brush source. The
 * static OverlayBrushView.ontouchoverlayWhenBrushView flag is shared with the overlay and ends up
 * false after every thumbnail tap.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Torrator.Developer.DslrCameraMagicEffect.Adapter.MagicBurshAdapter;
import com.Torrator.Developer.DslrCameraMagicEffect.ItemClickSupport.ItemClickSupport;
import com.Torrator.Developer.DslrCameraMagicEffect.Magicbursh.LoadBrush;
import com.Torrator.Developer.DslrCameraMagicEffect.Magicbursh.OverlayBrushView;
import com.Torrator.Developer.DslrCameraMagicEffect.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    private OverlayBrushView magicburshOverlay;
    RecyclerView recyler_view_magic;
    /**
     * Asset paths of the thumbnails; their order fixes the position index that a tap later sends
     * to LoadBrush.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    private LoadBrush loadBrush;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        initView();
    }

    TextView txt_delate, txt_undo;

    private void initView() {
        txt_delate = findViewById(R.id.txt_delate);
        txt_delate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener reads magicburshOverlay at click time, and initView assigns that
                // field a few lines below, before any click can arrive.
                magicburshOverlay.ClearAllBrushes();
            }
        });
        txt_undo = findViewById(R.id.txt_undo);
        txt_undo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                magicburshOverlay.UndoBrush();
            }
        });


        recyler_view_magic = findViewById(R.id.recyler_view_magic);
        magicburshOverlay = findViewById(R.id.magicburshOverlay);
        // loadBrush must be set before showBrushEffects installs the tap listener that reads it.
        loadBrush = LoadBrush.loadBrushInstance(this);
        showBrushEffects();

    }

    private void showBrushEffects() {
        // Clearing first keeps a repeated call from appending the seven paths a second time.
        arrayList.clear();
        arrayList.add("brushthumb/b1.jpg");
        arrayList.add("brushthumb/b2.jpg");
        arrayList.add("brushthumb/b3.jpg");
        arrayList.add("brushthumb/b4.jpg");
        arrayList.add("brushthumb/b5.jpg");
        arrayList.add("brushthumb/b6.jpg");
        arrayList.add("brushthumb/b7.jpg");

        MagicBurshAdapter adapter = new MagicBurshAdapter(MainActivity.this, arrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyler_view_magic.setItemAnimator(new DefaultItemAnimator());
        recyler_view_magic.setLayoutManager(layoutManager);
        recyler_view_magic.setAdapter(adapter);

        ItemClickSupport.addTo(recyler_view_magic).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, final int position, View view) {
                hideAllViews(view);
                // The tapped position runs from 0 for "brushthumb/b1.jpg" to 6 for
                // "brushthumb/b7.jpg". That index goes to loadBrushInstance, and whatever it
                // returns becomes the overlay's brush source.
                magicburshOverlay.setBrushResFoundMap(loadBrush.loadBrushInstance(position));
                // hideAllViews set this flag to true just above, so after the tap it is left
                // false.
                OverlayBrushView.ontouchoverlayWhenBrushView = false;
            }
        });

    }

    public void hideAllViews(View view) {
        OverlayBrushView.ontouchoverlayWhenBrushView = true;
    }
}

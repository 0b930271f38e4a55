/*
 * Sticker picker that returns a choice to its caller. Three category buttons rebuild a four-column
 * grid from one of three drawable ID arrays, starting with the sticker_bm set. Tapping a cell
 * decodes that drawable into the static TextConstants.sticker and finishes with RESULT_OK and an
 * empty intent, so the caller has to read the bitmap from that field. The back button and the
 * system back key finish with RESULT_CANCELED. arrayList is shared by all three loaders and their
 * tap listeners, so grid positions always index the category loaded last.
 */
package com.Torrator.Developer.DslrCameraMagicEffect.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.Torrator.Developer.DslrCameraMagicEffect.Adapter.StickerAdapter;
import com.Torrator.Developer.DslrCameraMagicEffect.ItemClickSupport.ItemClickSupport;
import com.Torrator.Developer.DslrCameraMagicEffect.Pojo.Sticker;
import com.Torrator.Developer.DslrCameraMagicEffect.R;
import com.Torrator.Developer.DslrCameraMagicEffect.Utility.Utility;

import java.util.ArrayList;

public class StickerActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout rl_sticker_birth, rl_sticker_bm, rl_sticker_love, rl_back;
    /**
     * Model list reused by every category. It is cleared and refilled on each switch, so it
     * matches the grid on screen.
     */
    ArrayList<Sticker> arrayList = new ArrayList<>();
    RecyclerView recyler_view_sticker;
    /**
     * 22 drawables, stick_love_1 to stick_love_22, in grid order.
     */
    int sticker_love[] = {R.drawable.stick_love_1, R.drawable.stick_love_2, R.drawable.stick_love_3, R.drawable.stick_love_4,
            R.drawable.stick_love_5, R.drawable.stick_love_6, R.drawable.stick_love_7, R.drawable.stick_love_8, R.drawable.stick_love_9,
            R.drawable.stick_love_10, R.drawable.stick_love_11, R.drawable.stick_love_12, R.drawable.stick_love_13,
            R.drawable.stick_love_14, R.drawable.stick_love_15, R.drawable.stick_love_16, R.drawable.stick_love_17,
            R.drawable.stick_love_18, R.drawable.stick_love_19, R.drawable.stick_love_20, R.drawable.stick_love_21,
            R.drawable.stick_love_22};

    /**
     * 24 drawables, stick_bw_1 to stick_bw_24, shown first when the screen opens.
     */
    int sticker_bm[] = {R.drawable.stick_bw_1, R.drawable.stick_bw_2, R.drawable.stick_bw_3, R.drawable.stick_bw_4,
            R.drawable.stick_bw_5, R.drawable.stick_bw_6, R.drawable.stick_bw_7, R.drawable.stick_bw_8, R.drawable.stick_bw_9,
            R.drawable.stick_bw_10, R.drawable.stick_bw_11, R.drawable.stick_bw_12, R.drawable.stick_bw_13,
            R.drawable.stick_bw_14, R.drawable.stick_bw_15, R.drawable.stick_bw_16, R.drawable.stick_bw_17,
            R.drawable.stick_bw_18, R.drawable.stick_bw_19, R.drawable.stick_bw_20, R.drawable.stick_bw_21,
            R.drawable.stick_bw_22, R.drawable.stick_bw_23, R.drawable.stick_bw_24};

    /**
     * 20 entries: birth1 to birth10, then birth14 to birth23. For example, grid position 10 holds
     * birth14.
     */
    int sticker_birth[] = {R.drawable.birth1, R.drawable.birth2, R.drawable.birth3, R.drawable.birth4,
            R.drawable.birth5, R.drawable.birth6, R.drawable.birth7, R.drawable.birth8, R.drawable.birth9,
            R.drawable.birth10, R.drawable.birth14, R.drawable.birth15, R.drawable.birth16, R.drawable.birth17,
            R.drawable.birth18, R.drawable.birth19, R.drawable.birth20, R.drawable.birth21, R.drawable.birth22,
            R.drawable.birth23};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sticker_layout);
        initView();
    }

    private void initView() {
        rl_sticker_birth = findViewById(R.id.rl_sticker_birth);
        rl_sticker_love = findViewById(R.id.rl_sticker_love);
        rl_sticker_bm = findViewById(R.id.rl_sticker_bm);
        rl_back = findViewById(R.id.rl_back);
        recyler_view_sticker = findViewById(R.id.recyler_view_sticker);
        onClickListener();
        // Loads the default category so the grid is filled before any button is pressed.
        loadStickerBm();
    }

    private void onClickListener() {
        rl_back.setOnClickListener(this);
        rl_sticker_bm.setOnClickListener(this);
        rl_sticker_love.setOnClickListener(this);
        rl_sticker_birth.setOnClickListener(this);
    }

    /**
     * Click counter shared by all four buttons, back included. Clicks 1 and 2 only count up; click
     * 3 calls Utility.isOnline and resets it to 0.
     */
    int check = 0;

    @Override
    public void onClick(View view) {
        check++;
        if (check == 3) {
            Utility.isOnline(getApplicationContext());
            check = 0;
        }
        switch (view.getId()) {
            case R.id.rl_sticker_bm:
                loadStickerBm();
                break;
            case R.id.rl_sticker_love:
                loadStickerLove();
                break;
            case R.id.rl_sticker_birth:
                loadStickerBirth();
                break;
            case R.id.rl_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void loadStickerBm() {
        arrayList.clear();

        // One Sticker is made per resource ID in array order, so grid position i wraps
        // sticker_bm[i].
        for (int i = 0; i < sticker_bm.length; i++) {
            Sticker sticker = new Sticker();
            sticker.setSticker(sticker_bm[i]);
            arrayList.add(sticker);
        }
        // A new adapter, layout manager and animator replace the previous ones on every category
        // switch.
        StickerAdapter adapter = new StickerAdapter(getApplicationContext(), arrayList);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyler_view_sticker.setItemAnimator(new DefaultItemAnimator());
        recyler_view_sticker.setLayoutManager(layoutManager);
        recyler_view_sticker.setAdapter(adapter);

        // The listener reads arrayList when tapped, so the position picks from the category
        // currently loaded.
        ItemClickSupport.addTo(recyler_view_sticker).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The decoded bitmap is handed over through the static field, since the result
                // intent carries no extras.
                TextConstants.sticker = BitmapFactory.decodeResource(getResources(), arrayList.get(position).getSticker());
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                // setResult is called before finish so the caller receives RESULT_OK.
                finish();
            }
        });
    }

    /**
     * Same steps as loadStickerBm, using the sticker_love array.
     */
    private void loadStickerLove() {
        arrayList.clear();
        for (int i = 0; i < sticker_love.length; i++) {
            Sticker sticker = new Sticker();
            sticker.setSticker(sticker_love[i]);
            arrayList.add(sticker);
        }
        StickerAdapter adapter = new StickerAdapter(getApplicationContext(), arrayList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyler_view_sticker.setItemAnimator(new DefaultItemAnimator());
        recyler_view_sticker.setLayoutManager(layoutManager);
        recyler_view_sticker.setAdapter(adapter);
        ItemClickSupport.addTo(recyler_view_sticker).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                TextConstants.sticker = BitmapFactory.decodeResource(getResources(), arrayList.get(position).getSticker());
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    /**
     * Same steps as loadStickerBm, using the 20-entry sticker_birth array.
     */
    private void loadStickerBirth() {
        arrayList.clear();
        for (int i = 0; i < sticker_birth.length; i++) {
            Sticker sticker = new Sticker();
            sticker.setSticker(sticker_birth[i]);
            arrayList.add(sticker);
        }
        StickerAdapter adapter = new StickerAdapter(getApplicationContext(), arrayList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyler_view_sticker.setItemAnimator(new DefaultItemAnimator());
        recyler_view_sticker.setLayoutManager(layoutManager);
        recyler_view_sticker.setAdapter(adapter);

        ItemClickSupport.addTo(recyler_view_sticker).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                TextConstants.sticker = BitmapFactory.decodeResource(getResources(), arrayList.get(position).getSticker());
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is also the default result when none has been set, so the caller sees a
        // cancel after the system back key.
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
}

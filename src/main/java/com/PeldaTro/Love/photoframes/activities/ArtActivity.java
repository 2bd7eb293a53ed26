/*
 * Composes a photo cutout between decorative front and back artwork layers over a background, lets
 * the user choose style, tint, background colour, zoom and mirroring, and returns the composed
 * picture. The source image arrives through the static inputBitmap; loadArtwork runs once after
 * layout, sets up the layers and starts a CropTask whose CropCallback receives the result while a
 * ProgressThread drives the progress bar. The adapters call back into onStyleSelected,
 * onColorSelected and onBackSelected, which swap bitmaps or filters on the DripView layers. The
 * eraser round trip hands bitmaps over through static fields, and saving draws
 * backgroundFrameLayout into ToolBitmap.current before finishing with RESULT_OK.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.StickerEraseActivity;
import com.PeldaTro.Love.photoframes.views.DripView;
import com.PeldaTro.Love.photoframes.widget.DripFrameLayout;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import common.ToolBitmap;
import common.ViewMirror;

import java.util.ArrayList;

import adapters.BackAdapter;
import adapters.ColorAdapter;
import adapters.StyleAdapter;
import base.BaseActivity;
import common.CropCallback;
import common.ProgressThread;
import listeners.StyleSelectListener;
import tasks.CropTask;
import touch.MultiTouchListener;
import utils.AssetUtils;
import common.BitmapUtils;

public class ArtActivity extends BaseActivity implements StyleSelectListener, ColorAdapter.OnColorSelectedListener, BackAdapter.OnBackSelectedListener {
    /**
     * Static, so it is shared across instances; onActivityResult reads it after the eraser screen
     * returns, and null there leaves the current image unchanged.
     */
    public static Bitmap erasedBitmap;
    /**
     * Source picture for the whole screen; it must be set before this activity lays out, or
     * loadArtwork does nothing.
     */
    public static Bitmap inputBitmap;
    public StyleAdapter styleAdapter;
    /**
     * Current back artwork, or null after the "none" style is chosen.
     */
    public Bitmap backBitmap;
    /**
     * Style names, filled with art_1 to art_8 in onCreate and copied into styleAdapter; each name
     * builds asset paths such as art/front/art_1_front.webp.
     */
    public final ArrayList<String> artNames;
    public DripView backDripView;
    public DripFrameLayout backgroundFrameLayout;
    public DripView backgroundDripView;
    public LinearLayout backgroundLayout;
    public RecyclerView backRecyclerView;
    public DripView frontDripView;
    public RecyclerView frontRecyclerView;
    /**
     * Cutout shown in imageDripView; the eraser button sends out a copy of it, and a successful
     * erase replaces it.
     */
    public Bitmap imageBitmap;
    public DripView imageDripView;
    /**
     * Cleared by whichever of the two posted runnables in onCreate runs first, so loadArtwork runs
     * at most once per instance.
     */
    public boolean needsInit = true;
    public int currentIndex = 0;

    public SeekBar zoomSeekBar;
    public LinearLayout styleLayout;
    public RecyclerView styleRecyclerView;

    /**
     * Resized copy of inputBitmap whose width and height size the white background layer.
     */
    public Bitmap scaledBitmap;

    public AdView adView;

    public ArtActivity() {
        this.backBitmap = null;
        this.artNames = new ArrayList<>();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs only when the eraser screen (started with request code 1024) returns RESULT_OK;
        // any other result or request code leaves the current image untouched.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (erasedBitmap == null) {
                return;
            }
            Bitmap bitmap = erasedBitmap;
            this.imageBitmap = bitmap;
            this.imageDripView.setImageBitmap(bitmap);
            StyleAdapter adapter = this.styleAdapter;
            // Paths come from the selected style name, e.g. "art_3" gives art/back/art_3_back.webp
            // for the back layer.
            AssetUtils.loadBitmapFromAssets(this, "art/front/" + ((String) adapter.items.get(adapter.selectedPosition)) + "_front.webp");
            StyleAdapter adapter2 = this.styleAdapter;
            Bitmap backArt = AssetUtils.loadBitmapFromAssets(this, "art/back/" + ((String) adapter2.items.get(adapter2.selectedPosition)) + "_back.webp");
            // The test reads the first list entry, not the selected one; with the art_1 to art_8
            // list from onCreate it is never "none", so backBitmap takes the selected back art
            // while backDripView keeps its image.
            if (!"none".equals(this.styleAdapter.items.get(0))) {
                this.backBitmap = backArt;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title request must come before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_art);

        adView = (AdView) findViewById(R.id.adView);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        this.frontDripView = (DripView) findViewById(R.id.dripViewFront);
        this.backDripView = (DripView) findViewById(R.id.dripViewBack);
        this.imageDripView = (DripView) findViewById(R.id.dripViewImage);
        this.backgroundDripView = (DripView) findViewById(R.id.dripViewBackground);
        this.backgroundFrameLayout = (DripFrameLayout) findViewById(R.id.frameLayoutBackground);
        this.zoomSeekBar = (SeekBar) findViewById(R.id.seekbarZoom);
        this.styleLayout = (LinearLayout) findViewById(R.id.linearLayoutStyle);
        this.styleLayout.setVisibility(View.VISIBLE);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.linearLayoutBg);
        this.backgroundLayout.setVisibility(View.GONE);
        // Touch gestures are attached only to the image layer, so the artwork layers stay fixed
        // while the cutout moves.
        this.imageDripView.setOnTouchListenerCustom(new MultiTouchListener());
        this.zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a scale factor: 0 gives 1.0, 25 gives 1.5, 50 gives 2.0; only
                // the two art layers scale, the image and background do not.
                Float valueOf = progress / 50.0f + 1.0f;
                ArtActivity.this.backDripView.setScaleX(valueOf);
                ArtActivity.this.frontDripView.setScaleX(valueOf);
                ArtActivity.this.backDripView.setScaleY(valueOf);
                ArtActivity.this.frontDripView.setScaleY(valueOf);
            }
        });
        // Delayed retry of loadArtwork about one second after creation. The needsInit flag, which
        // the direct post at the end of onCreate also clears, makes the artwork load only once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ArtActivity.this.imageDripView.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (ArtActivity.this.needsInit) {
                            ArtActivity.this.needsInit = false;
                            ArtActivity.loadArtwork(ArtActivity.this);
                        }
                    }
                });
            }
        }, 1000);


        // cancel button
        findViewById(R.id.imageViewCloseDrip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
                return;
            }
        });

        // done button
        findViewById(R.id.imageViewSaveDrip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The done button exports the composed frame and closes the screen; each tap
                // starts a new task, run at once on the main thread because it draws views.
                ExportTask task = new ExportTask();
                // Calling the two methods directly skips execute(), so onPreExecute is not called.
                task.onPostExecute(task.doInBackground(new String[0]));
            }
        });

        // eraser button
        findViewById(R.id.image_view_eraser).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The eraser screen reads the current image from this static field instead of from
                // the intent, so it must be set before the activity starts; it gets a copy, which
                // it recycles when it closes.
                StickerEraseActivity.cachedBitmap = imageBitmap == null ? null : imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Intent intent = new Intent(ArtActivity.this, StickerEraseActivity.class);
                // Tags the caller as the art screen for the eraser activity.
                intent.putExtra("openFrom", "openFromART");
                // The request code must stay 1024 to match the check in onActivityResult.
                ArtActivity.this.startActivityForResult(intent, 1024);
            }
        });

        //Select the Style
        findViewById(R.id.relativeLayoutStyle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The tapped tab gets the mcolortrans highlight and the other two are reset to
                // colour 0, which is fully transparent.
                ArtActivity.this.findViewById(R.id.relativeLayoutStyle).setBackgroundColor(ArtActivity.this.getResources().getColor(R.color.mcolortrans));
                ArtActivity.this.findViewById(R.id.relativeLayoutBackground).setBackgroundColor(0);
                ArtActivity.this.findViewById(R.id.relativeLayoutFlip).setBackgroundColor(0);
                ArtActivity.this.styleLayout.setVisibility(View.VISIBLE);
                ArtActivity.this.backgroundLayout.setVisibility(View.GONE);
            }
        });

        //Select the Background
        findViewById(R.id.relativeLayoutBackground).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArtActivity.this.findViewById(R.id.relativeLayoutBackground).setBackgroundColor(ArtActivity.this.getResources().getColor(R.color.mcolortrans));
                ArtActivity.this.findViewById(R.id.relativeLayoutFlip).setBackgroundColor(0);
                ArtActivity.this.findViewById(R.id.relativeLayoutStyle).setBackgroundColor(0);
                ArtActivity.this.styleLayout.setVisibility(View.GONE);
                ArtActivity.this.backgroundLayout.setVisibility(View.VISIBLE);
            }
        });

        //Select the Flip
        findViewById(R.id.relativeLayoutFlip).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArtActivity.this.findViewById(R.id.relativeLayoutFlip).setBackgroundColor(ArtActivity.this.getResources().getColor(R.color.mcolortrans));
                ArtActivity.this.findViewById(R.id.relativeLayoutStyle).setBackgroundColor(0);
                ArtActivity.this.findViewById(R.id.relativeLayoutBackground).setBackgroundColor(0);
                // Both art layers are mirrored with the same argument so they stay lined up; the
                // image and background layers are not flipped.
                ViewMirror.flip(ArtActivity.this.frontDripView, 2);
                ViewMirror.flip(ArtActivity.this.backDripView, 2);
            }
        });

        // Produces exactly eight names, art_1 to art_8; each needs matching front and back webp
        // files under art/.
        for (int i = 1; i <= 8; i++) {
            this.artNames.add("art_" + i);
        }


        this.frontRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewFront);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so each picker strip scrolls sideways
        // and is not reversed.
        this.frontRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.frontRecyclerView.setAdapter(new ColorAdapter(this));
        this.frontRecyclerView.setVisibility(View.VISIBLE);
        this.backRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewBack);
        this.backRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.backRecyclerView.setAdapter(new BackAdapter(this));
        this.backRecyclerView.setVisibility(View.VISIBLE);

        this.styleRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewStyle);
        this.styleRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.styleAdapter = new StyleAdapter(this);
        // Without this listener, taps in the style strip would not reach onStyleSelected.
        this.styleAdapter.listener = this;
        this.styleRecyclerView.setAdapter(this.styleAdapter);
        StyleAdapter adapter = this.styleAdapter;
        ArrayList<String> arrayList = this.artNames;
        // Clearing first makes this a replace, not an append; notifyDataSetChanged then redraws
        // the strip.
        adapter.items.clear();
        adapter.items.addAll(arrayList);
        adapter.notifyDataSetChanged();

        // Posting to the view defers loading until the view hierarchy has been attached; the
        // delayed copy above is a fallback guarded by the same flag.
        this.imageDripView.post(new Runnable() {
            @Override
            public final void run() {
                if (ArtActivity.this.needsInit) {
                    ArtActivity.this.needsInit = false;
                    ArtActivity.loadArtwork(ArtActivity.this);
                }
            }
        });
    }

    /**
     * Static helper given the activity explicitly; when inputBitmap is null it returns at once,
     * and since needsInit is already cleared nothing retries the load.
     */
    public static void loadArtwork(ArtActivity artActivity) {
        if (inputBitmap != null) {
            // BitmapUtils.resizeBitmap is called with 1024 by 1024 limits; the result drives the
            // background size below.
            artActivity.scaledBitmap = BitmapUtils.resizeBitmap(inputBitmap, 1024, 1024);
            // The white asset is stretched to the resized image, e.g. a 1024 by 768 result gives a
            // 1024 by 768 white background.
            artActivity.backgroundDripView.setImageBitmap(Bitmap.createScaledBitmap(AssetUtils.loadBitmapFromAssets(artActivity, "art/white.webp"), artActivity.scaledBitmap.getWidth(), artActivity.scaledBitmap.getHeight(), true));
            // The initial drawables art_1_front and art_1_back match the first entry of the style
            // list.
            Glide.with(artActivity).load(R.drawable.art_1_front).into(artActivity.frontDripView);
            Glide.with(artActivity).load(R.drawable.art_1_back).into(artActivity.backDripView);
            ProgressBar progressBar = (ProgressBar) artActivity.findViewById(R.id.crop_progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            // The thread and the crop task share the same progress bar, shown just before both
            // start.
            new ProgressThread(artActivity, progressBar).start();
            new CropTask(new CropCallback(artActivity), artActivity, progressBar).execute(new Void[0]);
        }
    }

    @Override
    public final void onStyleSelected(int i) {
        // Both assets for position i are decoded before the "none" test; for "none" only
        // backBitmap is cleared and the views keep showing the previous art.
        Bitmap frontArt = AssetUtils.loadBitmapFromAssets(this, "art/front/" + ((String) this.styleAdapter.items.get(i)) + "_front.webp");
        Bitmap backArt = AssetUtils.loadBitmapFromAssets(this, "art/back/" + ((String) this.styleAdapter.items.get(i)) + "_back.webp");
        if (!"none".equals(this.styleAdapter.items.get(i))) {
            this.backBitmap = backArt;
            this.frontDripView.setImageBitmap(frontArt);
            this.backDripView.setImageBitmap(this.backBitmap);
            return;
        }
        this.backBitmap = null;
    }

    public final class ExportTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] objArr) {
            String[] strArr = (String[]) objArr;
            ArtActivity.this.backgroundFrameLayout.setDrawingCacheEnabled(true);
            try {
                Bitmap createBitmap = Bitmap.createBitmap(ArtActivity.this.backgroundFrameLayout.getWidth(), ArtActivity.this.backgroundFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                ArtActivity.this.backgroundFrameLayout.draw(new Canvas(createBitmap));
                return createBitmap;
            } catch (Exception e) {
                return null;
            } finally {
                // The finally block resets the drawing cache flag on both the success and the
                // failure path.
                ArtActivity.this.backgroundFrameLayout.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            super.onPostExecute(bitmap);
            // A null result leaves the previous ToolBitmap.current in place, but the screen still
            // finishes with RESULT_OK.
            if (bitmap != null) {
                ToolBitmap.current = bitmap;
            }
            // This intent is only result data for the caller; setResult does not start
            // PhotoEditorActivity.
            Intent intent = new Intent(ArtActivity.this, PhotoEditorActivity.class);
            intent.putExtra("MESSAGE", "done");
            ArtActivity.this.setResult(RESULT_OK, intent);
            ArtActivity.this.finish();
        }
    }

    @Override
    public final void onColorSelected(ColorAdapter.ColorItem colorItem) {
        // The same tint goes on both art layers so they stay matched; the cutout and background
        // are not tinted.
        this.frontDripView.setColorFilter(colorItem.color);
        this.backDripView.setColorFilter(colorItem.color);
    }

    @Override
    public final void onBackSelected(int color) {
        // Clearing the image first lets the solid colour show; the white bitmap set in loadArtwork
        // is not restored by later picks.
        this.backgroundDripView.setImageBitmap(null);
        this.backgroundDripView.setBackgroundColor(color);
    }
}

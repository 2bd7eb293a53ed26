/*
 * Runs the main photo editing screen: it loads one picture into a PhotoEditorView, lets the user
 * pick a tool, and makes each tool's output the new picture. Tools work in three ways. Some are
 * panels on this screen (filter, overlay, adjust, paint, text, sticker) that set the int mode and
 * swap the bottom tool bar for their panel. Some are dialog fragments fed with bitmaps prepared by
 * an AsyncTask. The rest are other activities started with request code 900, whose result is read
 * back from the static ToolBitmap.current. Most AsyncTasks bracket their work with
 * setLoading(true) and setLoading(false), which shows an overlay and blocks touches. onBackPressed
 * and the close buttons read mode to undo the open panel, and saving writes a file through
 * ImageFileSaver and then calls saveImageToGallery, which reads the shared
 * EditorState.finalBitmap.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import editorui.EditorUiStep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import alignicon.AlignHorizontallyEvent;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import cache.BitmapStore;

import callbacks.ImageChangeCallback;
import callbacks.ImageEditCallback;
import callbacks.ImageSaveCallback;

import com.PeldaTro.Love.photoframes.ColorsView;
import com.PeldaTro.Love.photoframes.ColorsView1;
import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;
import com.PeldaTro.Love.photoframes.PhotoShareActivity;
import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.adapters.RecyclerTabLayout;
import com.PeldaTro.Love.photoframes.adapters.StickerTabAdapter;
import com.PeldaTro.Love.photoframes.landView;
import com.PeldaTro.Love.photoframes.landframes;
import common.ToolBitmap;
import common.BitmapRotation;
import common.EditorToast;
import stickericon.FlipIconEvent;

import common.AddStickerClickListener;
import common.BackClickListener;
import common.CompareTouchListener;
import common.EditorState;
import common.FrameClickListener;
import common.NeonClickListener;
import common.RefreshPhotoRunnable;
import common.ShareClickListener;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import deleteicon.DeleteIconEvent;

import editoradapters.AdjustAdapter;
import editoradapters.BrushColorAdapter;
import editoradapters.FilterAdapter;
import editoradapters.OptionsAdapter;
import editoradapters.OverlayAdapter;
import editoradapters.ToolsAdapter;

import editorui.AddTextClickListener;
import editorui.AdjustSeekBarListener;
import base.BaseActivity;
import editorui.BrushSizeSeekBarListener;
import editorui.DiscardClickListener;
import editorui.EraserSizeSeekBarListener;
import editorui.FilterBitmapCallback;
import editorui.FilterSeekBarListener;
import editorui.KeyboardHeightListener;
import editorui.OverlaySeekBarListener;
import editorui.PaintClickListener;
import editorui.StickerAlphaSeekBarListener;
import editorui.StickerBitmapCallback;
import editorui.StickerPagerAdapter;

import effects.BitmapEffects;

import androidx.exifinterface.media.ExifInterface;

import filters.FilterConfigs;
import filters.OverlayConfigs;

import fragments.EffectFragment;
import fragments.FrameFragment;
import fragments.MirrorFragment;
import fragments.MosaicFragment;
import fragments.QuickEditFragment;
import fragments.RatioFragment;
import fragments.SaturationSquareBackgroundFragment;
import fragments.SaturationSquareFragment;
import fragments.SketchSquareBackgroundFragment;
import fragments.SketchSquareFragment;
import fragments.SplashFragment;
import fragments.TextEditorDialogFragment;
import fragments.ToolFragment;

import gl.SharedGLContext;

import glview.CaptureRunnable;
import glview.EditorGLSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import keyboard.GlobalLayoutListener;
import keyboard.KeyboardHeightProvider;
import keyboard.ShowPopupRunnable;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;

import logging.AppLog;

import modes.EditModes;

import org.wysaid.nativePort.CGEImageHandler;

import photoeditor.BrushDrawingView;
import photoeditor.BrushViewChangeListener;
import photoeditor.GLCaptureCallback;
import photoeditor.OnPhotoEditorListener;
import photoeditor.PhotoEditor;
import photoeditor.TextProperties;
import photoeditor.TextSticker;

import results.ResultCallback;

import stickericon.StickerIcon;

import storage.ImageFileSaver;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import viewtypes.ViewTypeNames;

import zoomicon.ZoomIconEvent;

/**
 * Implements many fragment and adapter listener interfaces so each dialog or list can report
 * straight back to this one object; every onSave callback ends in applyEffectResult. The lint
 * suppression covers the inner AsyncTask classes below, which are non-static and so hold a
 * reference to this activity while they run.
 */
@SuppressLint("StaticFieldLeak")
public class PhotoEditorActivity extends BaseActivity
        implements
        OnPhotoEditorListener,
        MosaicFragment.MosaicListener,
        FrameFragment.FrameListener,
        SketchSquareFragment.SketchListener,
        SaturationSquareFragment.SaturationListener,
        View.OnClickListener,
        EffectFragment.EffectListener,
        OptionsAdapter.OptionListener,
        ToolFragment.ToolListener,
        ImageEditCallback,
        SketchSquareBackgroundFragment.SketchBackgroundListener,
        RatioFragment.RatioListener,
        SplashFragment.SplashListener,
        QuickEditFragment.QuickEditListener,
        ToolsAdapter.ToolListener,
        ImageSaveCallback,
        ImageChangeCallback,
        SaturationSquareBackgroundFragment.SaturationBackgroundListener
{
    /**
     * Overlay switched by setLoading; onCreate makes it visible at start while the first photo
     * loads.
     */
    public RelativeLayout loadingLayout, saveTextLayout, saveStickerLayout;
    /**
     * Built in onCreate from a PhotoEditor.Builder over photoEditorView; it owns the brush view
     * that paint mode draws into and whose stroke stacks the paint undo and redo buttons move
     * between.
     */
    public PhotoEditor drawController;
    /**
     * Set by loadInterstitialAd once an ad has loaded and reset to null when loading fails, so any
     * reader has to check for null first.
     */
    public InterstitialAd interstitialAd;
    public ImageView neonImage, paintImage, addStickerView;
    public RecyclerView toolsRecycler, adjustRecycler, brushColorRecycler,
            filterRecycler, overlayRecycler;
    /**
     * Created in a field initializer with this activity as listener, so a tap on the tool bar
     * comes back through onToolSelected.
     */
    public final ToolsAdapter toolsAdapter = new ToolsAdapter(this);
    public LinearLayout stickerListLayout, eraserLayout, sizeLayout;
    public Guideline guideline, paintGuideline;
    public RelativeLayout recyclerLayout, photoWrapper, textLayout;
    public Animation slideAnimation;
    public PhotoEditorView photoEditorView;
    public ConstraintLayout saveControlLayout, rootLayout, filterLayout, overlayLayout,
            adjustLayout, stickerLayout, paintLayout;
    /**
     * Current edit mode, compared with EditModes constants and, in onFilterSelected, with raw
     * numbers. With 0, onBackPressed ignores the key; panels set it back to 1 when they close.
     */
    public int mode = 1;
    /**
     * onBackPressed resets mode to DEFAULT_MODE + 1, that is 1, never to this value itself.
     */
    public static final int DEFAULT_MODE = 0;
    public SeekBar brushSizeSeekBar, adjustSeekBar, filterSeekBar, eraserSizeSeekBar,
            overlaySeekBar, stickerAlphaSeekBar;
    public AdjustAdapter adjustAdapter;
    public TextView addTextView, sizeValueView, eraserValueView;
    /**
     * Filter thumbnails, refilled on a worker thread by LoadFilterThumbsTask and handed to
     * FilterAdapter only in onPostExecute; cleared again when the filter panel is closed with
     * back.
     */
    public final ArrayList filterBitmaps = new ArrayList<>();
    /**
     * Overlay thumbnails, filled by LoadOverlaysTask and cleared when the overlay panel is closed
     * with back.
     */
    public final ArrayList overlayBitmaps = new ArrayList<>();
    public final long delayMillis;
    /**
     * Set by loadRewardedAd on success and reset to null on failure; null until the first load
     * completes.
     */
    public RewardedAd rewardedAd;
    public ImageView compareAdjustView, compareFilterView, compareOverlayView;
    /**
     * Holds the text editor dialog most recently opened by showTextEditor.
     */
    public TextEditorDialogFragment textFragment;
    /**
     * Holds the KeyboardHeightProvider made in onCreate; onResume shows its popup and onPause
     * dismisses it.
     */
    public KeyboardHeightProvider loadingPopup;
    @SuppressLint("ClickableViewAccessibility")
    public final CompareTouchListener touchListener;

    /**
     * Runs before onCreate. registerForActivityResult has to be called this early, because the
     * activity result API accepts registration only before the activity is started.
     */
    public PhotoEditorActivity() {
        new ResultHandler();
        touchListener = new CompareTouchListener(this, 1);
        delayMillis = 1000L;
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback());
    }

    /**
     * Bakes the filter shown live on the GL surface into the photo's bitmap, waiting off the UI
     * thread until the GL side hands the rendered bitmap back.
     */
    public final class ApplyFilterTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            // A one-slot array lets the callback deliver the bitmap from another thread; the loop
            // below polls this slot.
            Bitmap[] bitmaps = new Bitmap[1];
            bitmaps[0] = null;
            PhotoEditorView editorView = photoEditorView;
            FilterBitmapCallback listener = new FilterBitmapCallback(bitmaps);
            // A capture is queued only while the GL surface is visible; otherwise the picture is
            // taken as it stands, so the polling loop below always gets a bitmap.
            if (editorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                EditorGLSurfaceView glView = editorView.glSurfaceView;
                GLCaptureCallback glListener = new GLCaptureCallback(listener);
                // queueEvent runs the capture on the GL render thread, where the surface's pixels
                // can be read; the callback then fills bitmaps[0].
                glView.queueEvent(new CaptureRunnable(glView, glListener));
            } else {
                bitmaps[0] = editorView.getCurrentBitmap();
            }
            // Wait until the GL thread hands over the filtered bitmap
            while (true) {
                Bitmap result = bitmaps[0];
                if (result != null) {
                    return result;
                }

                try {
                    // The slot is checked again every 100 ms until it holds a bitmap.
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onPostExecute(Object bitmap) {
            photoEditorView.setImageSource((Bitmap) bitmap);
            // The filter is now part of the bitmap, so the live effect is cleared; leaving it set
            // would show the filter applied twice.
            photoEditorView.setFilterEffect("");
            setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Flattens the stickers placed on the photo into one bitmap that then replaces the picture.
     */
    public final class ApplyStickerTask extends AsyncTask
    {
        @Override
        public final Object doInBackground(Object[] params) {
            // Same one-slot hand-off as in ApplyFilterTask, filled here by StickerBitmapCallback.
            Bitmap[] bitmaps = new Bitmap[1];
            bitmaps[0] = null;

            // Retry until the editor has rendered the stickers into a bitmap
            while (true) {
                Bitmap result = bitmaps[0];

                if (result != null) {
                    return result;
                }

                try {
                    // Asks the editor to render the stickers; StickerBitmapCallback stores the
                    // result in bitmaps[0]. Any exception from the request is swallowed and the
                    // outer loop asks again.
                    drawController.saveStickerAsBitmap(new StickerBitmapCallback(bitmaps));

                    while (bitmaps[0] == null) {
                        try {
                            Thread.sleep(100L);
                        }
                        catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                catch (Exception e) {
                }
            }
        }

        @Override
        public final void onPostExecute(Object bitmap) {
            Bitmap thisBitmap = (Bitmap)bitmap;
            photoEditorView.setImageSource(thisBitmap);
            // The stickers are now drawn into the image itself, so they are removed from the view
            // to avoid drawing them a second time.
            photoEditorView.getStickers().clear();
            // Restores the GL surface that onPreExecute made transparent.
            photoEditorView.getGLSurfaceView().setAlpha(1.0F);
            setLoading(false);
            refreshPhotoView();
        }

        @Override
        public final void onPreExecute() {
            // The GL surface is made fully transparent while the stickers are rendered and set
            // back to full alpha in onPostExecute.
            photoEditorView.getGLSurfaceView().setAlpha(0.0F);
            setLoading(true);
        }
    }

    /**
     * Renders a 100 by 100 preview of the current photo with each of the first 36 filter configs,
     * then opens the filter panel with them.
     */
    public final class LoadFilterThumbsTask extends AsyncTask
    {

        @Override
        public final Object doInBackground(Object[] params) {
            // The shared list is cleared and refilled on the worker thread; it reaches an adapter
            // only in onPostExecute on the UI thread.
            filterBitmaps.clear();
            ArrayList thumbnails = filterBitmaps;
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100);
            ArrayList rendered = new ArrayList<>();
            // CGE filtering needs a current GL context, so a shared context is made current on
            // this worker thread and released once all thumbnails are done.
            SharedGLContext glContext = SharedGLContext.create();
            glContext.makeCurrent();
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(bitmap);
            FilterConfigs.FilterConfig[] filters = FilterConfigs.items;

            // One handler and one thumbnail input serve all 36 filters; setFilterWithConfig
            // replaces the filter before each pass and the result bitmap is collected.
            for (int i = 0; i < 36; i++) {
                handler.setFilterWithConfig(filters[i].config);
                handler.processFilters();
                rendered.add(handler.getResultBitmap());
            }

            glContext.release();
            // Results are added in one call after the loop, so the shared list changes only once.
            thumbnails.addAll(rendered);
            Log.d("XXXXXXXX", "LoadFilterBitmap " + thumbnails.size());
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            // Swaps the tool bar for the filter panel and pins the photo's bottom to the panel's
            // top. ConstraintSet sides 1, 2, 3 and 4 are LEFT, RIGHT, TOP and BOTTOM, so the photo
            // keeps the root's left and right edges.
            filterRecycler.setAdapter(new FilterAdapter(filterBitmaps, PhotoEditorActivity.this,
                    getApplicationContext(), Arrays.asList(FilterConfigs.items)));
            slideDown(toolsRecycler);
            slideUp(filterLayout);
            compareFilterView.setVisibility(View.VISIBLE);
            // Starts at full strength; onFilterSelected lowers it to 50 once a filter is picked.
            filterSeekBar.setProgress(100);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
            constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
            constraintSet.connect(photoWrapper.getId(), 4, filterLayout.getId(), 3);
            constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
            constraintSet.applyTo(rootLayout);
            setLoading(false);

            refreshPhotoView();
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Same flow as LoadFilterThumbsTask with the first 31 overlay configs, ending with the overlay
     * panel shown and the photo pinned above it.
     */
    public final class LoadOverlaysTask extends AsyncTask
    {

        @Override
        public final Object doInBackground(Object[] params) {
            overlayBitmaps.clear();
            ArrayList thumbnails = overlayBitmaps;
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(photoEditorView.getCurrentBitmap(), 100, 100);
            ArrayList rendered = new ArrayList<>();
            SharedGLContext glContext = SharedGLContext.create();
            glContext.makeCurrent();
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(bitmap);
            OverlayConfigs.OverlayConfig[] overlays = OverlayConfigs.items;

            for (int i = 0; i < 31; i++) {
                handler.setFilterWithConfig(overlays[i].config);
                handler.processFilters();
                rendered.add(handler.getResultBitmap());
            }

            glContext.release();
            thumbnails.addAll(rendered);
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            overlayRecycler.setAdapter(new OverlayAdapter(overlayBitmaps, PhotoEditorActivity.this,
                    getApplicationContext(), Arrays.asList(OverlayConfigs.items)));
            slideDown(toolsRecycler);
            slideUp(overlayLayout);
            compareOverlayView.setVisibility(View.VISIBLE);
            // Starts at 100; picking an overlay resets it to 70 in onFilterSelected.
            overlaySeekBar.setProgress(100);
            setLoading(false);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
            constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
            constraintSet.connect(photoWrapper.getId(), 4, overlayLayout.getId(), 3);
            constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
            constraintSet.applyTo(rootLayout);
            refreshPhotoView();
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Blurs the photo with radius 5 in the background, then opens MirrorFragment with the sharp
     * photo and the blur, this activity being its listener.
     */
    public final class MirrorEffectTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return BitmapEffects.blur(photoEditorView.getCurrentBitmap(), 5.0F);
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap)result;
            setLoading(false);
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            MirrorFragment fragment = new MirrorFragment();
            fragment.bitmap = currentBitmap;
            fragment.mirrorEffectBitmap = bitmap;
            fragment.listener = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), "MirrorFragment");
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Builds a mosaic version and a stronger blur (radius 8) of the photo off the UI thread, then
     * hands both to MosaicFragment.
     */
    public final class MosaicTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            ArrayList results = new ArrayList<>();
            results.add(BitmapEffects.mosaicEffect(photoEditorView.getCurrentBitmap()));
            results.add(BitmapEffects.blur(photoEditorView.getCurrentBitmap(), 8.0F));
            return results;
        }

        @Override
        public final void onPostExecute(Object result) {
            // Index 0 is the mosaic and index 1 the blur, the order they were added in
            // doInBackground.
            List results = (List)result;
            Bitmap bitmap = (Bitmap) results.get(0);
            Bitmap bitmap1 = (Bitmap) results.get(1);
            MosaicFragment fragment = new MosaicFragment();
            fragment.mosaicBitmap = bitmap;
            fragment.meltBitmap = bitmap1;
            fragment.listener = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), "MosaicFragment");
            setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Does no background work; it only raises the loading overlay before ProfileActivity starts.
     * The stored mask and cut bitmaps are cleared first, then the current photo is passed both
     * through ProfileActivity's static inputBitmap and through BitmapStore.
     */
    public final class ProfileTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, (Bitmap) null);
            BitmapStore.setCutBitmap(PhotoEditorActivity.this, (Bitmap) null);
            ProfileActivity.inputBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            // Request code 900 routes the result to the branch of onActivityResult that reloads
            // ToolBitmap.current.
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, ProfileActivity.class), 900);
            setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Same hand-off as ProfileTask, for NeonActivity.
     */
    public final class NeonTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, (Bitmap) null);
            BitmapStore.setCutBitmap(PhotoEditorActivity.this, (Bitmap) null);
            NeonActivity.inputBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, NeonActivity.class), 900);
            setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Same hand-off as ProfileTask, for PixlabActivity.
     */
    public final class PixlabTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, (Bitmap) null);
            BitmapStore.setCutBitmap(PhotoEditorActivity.this, (Bitmap) null);
            PixlabActivity.inputBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, PixlabActivity.class), 900);
            setLoading(false);

        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Same hand-off as ProfileTask, for BgChangeActivity.
     */
    public final class BgChangeTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, (Bitmap) null);
            BitmapStore.setCutBitmap(PhotoEditorActivity.this, (Bitmap) null);
            BgChangeActivity.inputBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, BgChangeActivity.class), 900);
            setLoading(false);

        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Same hand-off as ProfileTask, for DripActivity.
     */
    public final class DripTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, (Bitmap) null);
            BitmapStore.setCutBitmap(PhotoEditorActivity.this, (Bitmap) null);
            DripActivity.inputBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            PhotoEditorActivity.this.startActivityForResult(new Intent(PhotoEditorActivity.this, DripActivity.class), 900);
            setLoading(false);

        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Blurs the photo with radius 5 for RatioFragment's background and opens the fragment with the
     * sharp photo alongside.
     */
    public final class RatioTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return BitmapEffects.blur(photoEditorView.getCurrentBitmap(), 5.0F);
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap)result;
            setLoading(false);
            Bitmap currentBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            RatioFragment fragment = new RatioFragment();
            fragment.bitmap = currentBitmap;
            fragment.ratioBitmap = bitmap;
            fragment.listener = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), "RatioFragment");
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Opens SplashFragment with the photo and a light blur of it (radius 2.5), computed off the UI
     * thread.
     */
    public final class SplashTask extends AsyncTask {

        /**
         * The only constructor sets this to true, so the blur and the dialog are always produced.
         */
        public final boolean withPreview;

        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            ArrayList results = new ArrayList<>();
            results.add(currentBitmap);
            if (withPreview) {
                results.add(BitmapEffects.blur(currentBitmap, 2.5F));
            }

            return results;
        }

        @Override
        public final void onPostExecute(Object result) {
            List results = (List)result;

            // If withPreview were false, only the overlay would be cleared and no dialog shown.
            if (withPreview) {
                Bitmap bitmap = (Bitmap) results.get(0);
                Bitmap bitmap1 = (Bitmap) results.get(1);
                SplashFragment fragment = new SplashFragment();
                fragment.bitmap = bitmap;
                fragment.splashBitmap = bitmap1;
                fragment.listener = PhotoEditorActivity.this;
                fragment.cancel = true;
                fragment.show(getSupportFragmentManager(), "SplashFragment");
            }

            setLoading(false);

        }

        public SplashTask() {
            withPreview = true;
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Pairs the photo with its saturation effect and opens SaturationSquareFragment with both.
     */
    public final class SaturationSquareTask extends AsyncTask {

        public final boolean withPreview;

        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            ArrayList results = new ArrayList<>();
            results.add(currentBitmap);
            if (withPreview) {
                results.add(BitmapEffects.saturationEffect(currentBitmap));
            }
            return results;
        }

        @Override
        public final void onPostExecute(Object result) {
            List results = (List)result;

            if (withPreview) {
                Bitmap bitmap = (Bitmap) results.get(0);
                Bitmap bitmap1 = (Bitmap) results.get(1);
                SaturationSquareFragment fragment = new SaturationSquareFragment();
                fragment.bitmap = bitmap;
                fragment.saturationSquareBitmap = bitmap1;
                fragment.listener = PhotoEditorActivity.this;
                fragment.cancel = true;
                fragment.show(getSupportFragmentManager(), "SaturationSquareFragment");
            }
            setLoading(false);
        }

        public SaturationSquareTask() {
            withPreview = true;
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Same bitmaps as SaturationSquareTask, opened in SaturationSquareBackgroundFragment, whose
     * result comes back through onSaveSaturationBackground.
     */
    public final class SaturationSquareBackgroundTask extends AsyncTask {

        public final boolean withPreview;

        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            ArrayList results = new ArrayList<>();
            results.add(currentBitmap);
            if (withPreview) {
                results.add(BitmapEffects.saturationEffect(currentBitmap));
            }
            return results;
        }

        @Override
        public final void onPostExecute(Object result) {
            List results = (List)result;

            if (withPreview) {
                Bitmap bitmap = (Bitmap) results.get(0);
                Bitmap bitmap1 = (Bitmap) results.get(1);
                SaturationSquareBackgroundFragment fragment = new SaturationSquareBackgroundFragment();
                fragment.bitmap = bitmap;
                fragment.saturationBitmap = bitmap1;
                fragment.listener = PhotoEditorActivity.this;
                fragment.cancel = true;
                fragment.show(getSupportFragmentManager(), "SaturationSquareBackgroundFragment");
            }
            setLoading(false);
        }

        public SaturationSquareBackgroundTask() {
            withPreview = true;
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Pairs the photo with its sketch effect and opens SketchSquareFragment with both.
     */
    public final class SketchSquareTask extends AsyncTask {

        public final boolean withPreview;

        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            ArrayList results = new ArrayList<>();
            results.add(currentBitmap);
            if (withPreview) {
                results.add(BitmapEffects.sketchEffect(currentBitmap));
            }
            return results;
        }

        @Override
        public final void onPostExecute(Object result) {
            List results = (List)result;
            if (withPreview) {
                Bitmap bitmap = (Bitmap) results.get(0);
                Bitmap bitmap1 = (Bitmap) results.get(1);
                SketchSquareFragment fragment = new SketchSquareFragment();
                fragment.bitmap = bitmap;
                fragment.sketchBitmap = bitmap1;
                fragment.listener = PhotoEditorActivity.this;
                fragment.cancel = true;
                fragment.show(getSupportFragmentManager(), "SketchSquareFragment");
            }
            setLoading(false);
        }

        public SketchSquareTask() {
            withPreview = true;
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Same bitmaps as SketchSquareTask, shown in SketchSquareBackgroundFragment.
     */
    public final class SketchSquareBackgroundTask extends AsyncTask {

        public final boolean withPreview;

        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            ArrayList results = new ArrayList<>();
            results.add(currentBitmap);
            if (withPreview) {
                results.add(BitmapEffects.sketchEffect(currentBitmap));
            }
            return results;
        }

        @Override
        public final void onPostExecute(Object result) {
            List results = (List)result;

            if (withPreview) {
                Bitmap bitmap = (Bitmap) results.get(0);
                Bitmap bitmap1 = (Bitmap) results.get(1);
                SketchSquareBackgroundFragment fragment = new SketchSquareBackgroundFragment();
                fragment.bitmap = bitmap;
                fragment.sketchBitmap = bitmap1;
                fragment.listener = PhotoEditorActivity.this;
                fragment.cancel = true;
                fragment.show(getSupportFragmentManager(), "SketchSquareBackgroundFragment");
            }
            setLoading(false);

        }

        public SketchSquareBackgroundTask() {
            withPreview = true;
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Gives FrameFragment the sharp photo plus a radius-5 blur of it as solidColorFrameBitmap.
     */
    public final class FrameTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return BitmapEffects.blur(photoEditorView.getCurrentBitmap(), 5.0F);
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap)result;
            Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
            FrameFragment fragment = new FrameFragment();
            fragment.bitmap = currentBitmap;
            fragment.solidColorFrameBitmap = bitmap;
            fragment.listener = PhotoEditorActivity.this;
            fragment.show(getSupportFragmentManager(), "FrameFragment");
            setLoading(false);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Same hand-off as ProfileTask, for WingActivity.
     */
    public final class WingTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, (Bitmap) null);
            BitmapStore.setCutBitmap(PhotoEditorActivity.this, (Bitmap) null);
            WingActivity.inputBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            startActivityForResult(new Intent(PhotoEditorActivity.this, WingActivity.class), 900);
            setLoading(false);

        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }

    }

    /**
     * Scales a bitmap returned by a tool activity so its longer side is at most 1280 pixels,
     * keeping the aspect ratio, then makes it the photo.
     */
    public final class ScaleBitmapTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap[] bitmaps = (Bitmap[])params;
            Bitmap bitmap;

            try {
                bitmap = bitmaps[0];
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                // The larger of the two ratios decides. For example, 2560 by 1920 gives max(2.0,
                // 1.5) = 2.0 and a 1280 by 960 result, while 1000 by 800 gives 0.78 and is left as
                // it is.
                float ratio = Math.max(width / 1280.0F, height / 1280.0F);
                if (ratio > 1.0F) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int)(width / ratio), (int)(height / ratio), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }

            return bitmap;
        }

        @Override
        public final void onPostExecute(Object bitmap) {
            photoEditorView.setImageSource((Bitmap) bitmap);
            refreshPhotoView();
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

    }

    /**
     * Same hand-off as ProfileTask, for Motion.
     */
    public final class MotionTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            BitmapStore.setMaskBitmap(PhotoEditorActivity.this, (Bitmap) null);
            BitmapStore.setCutBitmap(PhotoEditorActivity.this, (Bitmap) null);
            Motion.inputBitmap = PhotoEditorActivity.this.photoEditorView.getCurrentBitmap();
            BitmapStore.setSourceBitmap(PhotoEditorActivity.this, PhotoEditorActivity.this.photoEditorView.getCurrentBitmap());
            startActivityForResult(new Intent(PhotoEditorActivity.this, Motion.class), 900);
            setLoading(false);

        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Writes the current photo to a file named after the current time, then adds it to the gallery
     * and opens PhotoShareActivity on the file path.
     */
    public final class ShareTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            String result;
            try {
                // Set before the file is written, because saveImageToGallery, called later in
                // onPostExecute, reads this shared field and not the view.
                EditorState.finalBitmap = photoEditorView.getCurrentBitmap();
                File image = ImageFileSaver.save(PhotoEditorActivity.this, photoEditorView.getCurrentBitmap(),
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()));
                result = image.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        @Override
        public final void onPostExecute(Object result) {
            setLoading(false);
            // null here means doInBackground caught an IOException.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                saveImageToGallery();
                Intent intent = new Intent(PhotoEditorActivity.this, PhotoShareActivity.class);
                // PhotoShareActivity receives the saved file's absolute path under the key
                // imagePath.
                intent.putExtra("imagePath", (String) result);
                startActivity(intent);
            }
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

    }

    /**
     * Same save as ShareTask, but it stays on this screen and confirms with a toast instead of
     * opening the share screen.
     */
    public final class SaveImageTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            String result;
            try {
                EditorState.finalBitmap = photoEditorView.getCurrentBitmap();
                File image = ImageFileSaver.save(PhotoEditorActivity.this, photoEditorView.getCurrentBitmap(),
                        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()));
                result = image.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        @Override
        public final void onPostExecute(Object result) {
            setLoading(false);
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                saveImageToGallery();
                Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

    }

    /**
     * Loads the photo whose file path is the first parameter, caps its longer side at 1280 pixels
     * as in ScaleBitmapTask, and turns it upright using its EXIF orientation.
     */
    public final class LoadPhotoTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            String[] paths = (String[])params;
            Context context = PhotoEditorActivity.this;
            Bitmap result;
            try {
                // The path is wrapped in a file Uri so both MediaStore and the content resolver
                // can open the same file.
                Uri uri = Uri.fromFile(new File(paths[0]));
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                float width = bitmap.getWidth();
                float height = bitmap.getHeight();
                float ratio = Math.max(width / 1280.0F, height / 1280.0F);
                if (ratio > 1.0F) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int)(width / ratio), (int)(height / ratio), false);
                }
                // EXIF is read from a second stream of the same file, because the decoded bitmap
                // carries no orientation.
                ExifInterface orientation = new ExifInterface(context.getContentResolver().openInputStream(uri));
                result = BitmapRotation.rotate(orientation.getRotationDegrees(), bitmap);
                // BitmapRotation.rotate may return its input unchanged; the old bitmap is recycled
                // only when a new one came back, since otherwise the result itself would be
                // recycled.
                if (result != bitmap) {
                    bitmap.recycle();
                }

            } catch (Exception exception) {
                // Any failure, from a missing file to unreadable EXIF data, yields null for
                // onPostExecute.
                exception.printStackTrace();
                result = null;
            }
            return result;
        }

        @Override
        public final void onPostExecute(Object result) {
            photoEditorView.setImageSource((Bitmap) result);
            refreshPhotoView();
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivity.this.setLoading(true);
        }

    }

    /**
     * Maps the item's stored intensity, a fraction, onto the seek bar's scale; intensity 0.5 with
     * a max of 100 moves the bar to 50. The adjust panel also calls this once when it opens.
     */
    public final void onAdjustSelected(AdjustAdapter.AdjustItem adjustImage) {
        Log.d("XXXXXXXX", "onAdjustSelected " + adjustImage.intensity + " " + adjustSeekBar.getMax());
        adjustSeekBar.setProgress((int) (adjustImage.intensity * adjustSeekBar.getMax()));
    }

    /**
     * Only true starts the share flow; false does nothing.
     */
    @Override
    public final void onShareRequested(boolean share) {
        if (share) {
            new ShareTask().execute(new Void[0]);
        }
    }

    /**
     * Text, sticker and ratio are handled here; every other tool id goes to openTool, which also
     * serves the tool picked before this screen was launched.
     */
    @Override
    public final void onToolSelected(int tool) {
        if (tool == ToolsAdapter.TEXT) {
            mode = EditModes.TEXT;
            slideDown(toolsRecycler);
            slideUp(textLayout);
            hideControls();
            photoEditorView.setLocked(false);
            // The text editor dialog opens right away; canceling it while the photo has no
            // stickers backs out of text mode.
            showTextEditor();
        } else if (tool == ToolsAdapter.STICKER) {
            mode = EditModes.STICKER;
            slideDown(toolsRecycler);
            slideUp(stickerLayout);
            stickerListLayout.setVisibility(View.VISIBLE);
            hideControls();
            // Unlocking lets stickers be moved and edited until the save or back action locks the
            // view again.
            photoEditorView.setLocked(false);
        } else if (tool == ToolsAdapter.RATIO) {
            new RatioTask().execute(new Void[0]);
        } else {
            openTool(tool);
        }
    }

    /** An effect dialog's result becomes the photo. */
    public final void applyEffectResult(Bitmap bitmap) {
        // The dialog's output becomes the base for the next tool; mode returns to EditModes.NONE
        // because no panel stays open after an effect dialog closes.
        photoEditorView.setImageSource(bitmap);
        refreshPhotoView();
        mode = EditModes.NONE;
    }

    @Override
    public final void onSaveEffect(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onSaveMosaic(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onSaveFrame(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onSaveSketch(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onSaveSketchBackground(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onSaveSaturation(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onSaveSaturationBackground(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onSaveRatio(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onSaveSplash(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onQuickEdit(Bitmap bitmap) {
        applyEffectResult(bitmap);
    }

    @Override
    public final void onColorChanged(int color) {
        // Writes the field on the brush view directly, so strokes drawn from now on use this
        // colour.
        drawController.brushDrawingView.brushColor = color;
    }

    @Override
    public final void onAddViewListener(int viewType, int numberOfAddedViews) {
        // Only logs; ViewTypeNames turns the view type number into a readable name for the log
        // line.
        Log.d("PhotoEditorActivity", "onAddViewListener() called with: viewType = [" + ViewTypeNames.nameOf(viewType)
                + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * Flag 16 is FLAG_NOT_TOUCHABLE, so while loading the window ignores touches and no second
     * tool can start while a task runs. Each call with true needs a later call with false, or the
     * screen stays blocked under the overlay.
     */
    public final void setLoading(final boolean isLoading) {
        if (isLoading) {
            getWindow().setFlags(16, 16);
            this.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(16);
            this.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be canceled, so back and outside taps do not close it; the user has to
     * choose cancel or discard.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // This call sizes the activity's own window; only the centred gravity below goes to the
        // dialog's window.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.CENTER;

        window.setAttributes(wlp);
        dialog.setContentView(R.layout.dialog_exit);
        TextView cancel = (TextView) dialog.findViewById(R.id.textViewCancel);
        TextView discard = (TextView) dialog.findViewById(R.id.textViewDiscard);

        // Cancel gets ShareClickListener with code 1 and the dialog; discard gets
        // DiscardClickListener with this activity and the dialog.
        cancel.setOnClickListener(new ShareClickListener(1, dialog));
        discard.setOnClickListener(new DiscardClickListener(this, dialog));

        dialog.show();
    }

    /**
     * Shows the save bar, which panels hide while they are open.
     */
    public final void showSaveControl() {
        saveControlLayout.setVisibility(View.VISIBLE);
    }

    public final void hideControls() {
        saveControlLayout.setVisibility(View.GONE);
    }

    /**
     * Posting to the view runs RefreshPhotoRunnable on the UI thread 300 ms later, after layout
     * changes just made, such as constraint updates, have been applied; each call queues one more
     * run.
     */
    public final void refreshPhotoView() {
        photoEditorView.postDelayed(new RefreshPhotoRunnable(this, 2), 300L);
    }

    /**
     * The ad unit id comes from a string resource; the result is kept in rewardedAd, which holds
     * null until a load succeeds and again after a failure.
     */
    public final void loadRewardedAd() {
        String adUnitId = getString(R.string.rewardin);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        RewardedAd.load(this, adUnitId, new AdRequest(adRequestBuilder), new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd loaded) {
                PhotoEditorActivity.this.rewardedAd = loaded;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                PhotoEditorActivity.this.rewardedAd = null;
            }
        });
    }

    /**
     * Same pattern as loadRewardedAd, storing the interstitial in interstitialAd or null.
     */
    public final void loadInterstitialAd() {
        String adUnitId = getString(R.string.inter_id);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        InterstitialAd.load(this, adUnitId, new AdRequest(adRequestBuilder), new InterstitialAdLoadCallback() {

            @Override
            public final void onAdLoaded(InterstitialAd loaded) {
                PhotoEditorActivity.this.interstitialAd = loaded;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                PhotoEditorActivity.this.interstitialAd = null;
            }
        });
    }

    /**
     * Copies EditorState.finalBitmap into shared storage as PNG: under DCIM/PicFrames through
     * MediaStore on Android 10 and later, or in a PicFrames folder at the storage root before
     * that. The field has to be set first, as ShareTask and SaveImageTask do. Only the older
     * branch returns a path; the newer one always ends in the null return, and neither caller here
     * uses the value.
     */
    public final String saveImageToGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            // DISPLAY_NAME is IMG_ plus the time stamp with a separator in front; MediaStore
            // places the file inside RELATIVE_PATH.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "PicFrames");

            try {
                // insert creates the media row and returns the Uri to write into; PNG is lossless,
                // so the quality value 100 has no effect.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                OutputStream fos = resolver.openOutputStream(imageUri);
                EditorState.finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Before Android 10 the picture is written straight into a folder in external storage,
            // created on first use.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "PicFrames");
            // If the folder neither exists nor can be made, nothing is written and the method
            // falls through to the null return.
            if (file.exists() || file.mkdirs()) {

                File ff = new File(file.getPath() + File.separator + "IMG_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                Log.e("PATH", ff.getAbsolutePath());
                try {
                    FileOutputStream out = new FileOutputStream(ff);
                    EditorState.finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // The file has no extension, so the scanner does not list it as an image;
                    // this is its one gallery entry.
                    MediaStore.Images.Media.insertImage(getContentResolver(), EditorState.finalBitmap, null, null);
                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    Log.e("GREC", e.getMessage(), e);
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                }
                // Scanning registers the new file with the media store; ScanCompletedListener only
                // logs the path and Uri it gets back.
                MediaScannerConnection.scanFile(this, new String[] {ff.getAbsolutePath()}, null,
                        new ScanCompletedListener());
                return ff.getAbsolutePath();

            }
        }
        Log.d("MyCameraApp", "failed to create directory");
        return null;
    }

    /**
     * Its callbacks are empty; slideUp attaches one to each slide animation.
     */
    static final class SlideAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Hides the view at once with no animation, unlike slideUp.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Shows the view and plays the slide_up animation on it; the listener is set after starting,
     * and since its callbacks are empty this order has no effect.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        view.startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new SlideAnimationListener());
    }

    static final class ResultHandler {
    }

    static final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

        @Override
        public void onScanCompleted(String path, Uri uri) {
            Log.i("ExternalStorage", "Scanned " + path + ":");
            Log.i("ExternalStorage", "-> uri=" + uri);
        }
    }

    /**
     * Pins the photo wrapper between the root's left and right edges, with its bottom on the main
     * guideline; closing panels restore this layout.
     */
    public final void alignPhotoToGuideline() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
        constraintSet.connect(photoWrapper.getId(), 4, guideline.getId(), 3);
        constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Same as alignPhotoToGuideline with the paint guideline, used while the paint panel is open.
     */
    public final void alignPhotoToPaintGuideline() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(photoWrapper.getId(), 1, rootLayout.getId(), 1);
        constraintSet.connect(photoWrapper.getId(), 4, paintGuideline.getId(), 3);
        constraintSet.connect(photoWrapper.getId(), 2, rootLayout.getId(), 2);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Opens TextEditorDialogFragment with a placeholder text and white as the starting colour,
     * then wires its result back: done adds a TextSticker to the photo, and cancel leaves text
     * mode only when the photo has no stickers.
     */
    public final void showTextEditor() {
        int textColor = ContextCompat.getColor(this, R.color.white);
        Bundle arg = new Bundle();
        arg.putString("extra_input_text", "Test");
        arg.putInt("extra_color_code", textColor);
        TextEditorDialogFragment f = new TextEditorDialogFragment();
        f.setArguments(arg);
        f.show(getSupportFragmentManager(), "TextFragment");
        textFragment = f;
        f.textEditorListener = new TextEditorDialogFragment.TextEditorListener() {
            @Override
            public final void onCancel() {
                if (photoEditorView.getStickers().isEmpty()) {
                    // Going back here runs the text branch of onBackPressed, which restores the
                    // tool bar and mode.
                    onBackPressed();
                }
            }

            @Override
            public final void onDone(TextProperties sticker) {
                photoEditorView.addSticker(new TextSticker(getApplicationContext(), sticker));
            }
        };
    }

    /**
     * Resets the paint panel to its starting state: first colour selected, size controls shown,
     * eraser controls hidden, paint button highlighted, draw mode 1 and brush size 20.
     */
    public final void showBrushPanel() {
        brushColorRecycler.setVisibility(View.VISIBLE);
        brushColorRecycler.scrollToPosition(0);
        // The adapter may not be set yet, hence the null checks before it is touched.
        BrushColorAdapter adapter = (BrushColorAdapter) brushColorRecycler.getAdapter();
        if (adapter != null) {
            adapter.selectedIndex = 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        recyclerLayout.setVisibility(View.VISIBLE);
        sizeLayout.setVisibility(View.VISIBLE);
        eraserLayout.setVisibility(View.GONE);
        neonImage.setBackgroundResource(R.drawable.background_unslelected);
        paintImage.setBackgroundResource(R.drawable.background_selected_color);
        neonImage.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        paintImage.setColorFilter(ContextCompat.getColor(this, R.color.text_color));
        drawController.brushDrawingView.setDrawMode(1);
        drawController.setBrushDrawingMode(true);
        brushSizeSeekBar.setProgress(20);
    }

    /**
     * Serves both the filter and overlay lists: the config becomes the live effect, both seek bars
     * are reset, and the GL intensity is matched to the open panel. In any other mode the effect
     * is set but the intensity is left as it was.
     */
    public final void onFilterSelected(String config) {
        drawController.parentView.setFilterEffect(config);
        filterSeekBar.setProgress(50);
        // Both bars are reset whichever list made the call, so the hidden panel's bar changes too.
        overlaySeekBar.setProgress(70);
        int currentMode = mode;
        EditorGLSurfaceView glSurfaceView;
        float intensity;
        // Only the overlay (17) and filter (11) modes start at a preset intensity
        if (currentMode == 17) {
            glSurfaceView = photoEditorView.getGLSurfaceView();
            intensity = 0.7F;
        } else {
            if (currentMode != 11) {
                return;
            }
            glSurfaceView = photoEditorView.getGLSurfaceView();
            intensity = 0.5F;
        }
        glSurfaceView.setFilterIntensity(intensity);
    }

    @Override
    public void onClick(View view) {
        // Handles the panel buttons declared in the layout; every close button defers to
        // onBackPressed, which picks its cleanup from mode.
        switch (view.getId()) {
            case R.id.closeSticker:
            case R.id.imageViewClosePaint:
            case R.id.image_view_close_adjust:
            case R.id.image_view_close_filter:
            case R.id.image_view_close_overlay:
            case R.id.image_view_close_text:
                // The save bar is shown first; the back handler then restores the layout and mode
                // for whichever panel is open.
                showSaveControl();
                onBackPressed();
                return;
            case R.id.imageViewPaintRedo:
                {
                    // Paint redo: the latest undone group of strokes goes back onto both the drawn
                    // paths and the undo stack, the view redraws, and the editor is told a view
                    // was added.
                    BrushDrawingView brushView = drawController.brushDrawingView;
                    if (brushView != null) {
                        Stack<List<BrushDrawingView.LinePath>> redoStack = brushView.redoLinePaths;
                        if (!redoStack.empty()) {
                            List<BrushDrawingView.LinePath> paths = redoStack.pop();
                            for (BrushDrawingView.LinePath path : paths) {
                                brushView.drawnPaths.push(path);
                            }
                            // Pushing the group back on the undo stack lets the same strokes be
                            // undone again.
                            brushView.undoLinePaths.push(paths);
                            brushView.invalidate();
                        }
                        BrushViewChangeListener changeListener = brushView.brushViewChangeListener;
                        if (changeListener != null) {
                            ((PhotoEditor) changeListener).onViewAdd(brushView);
                        }
                        redoStack.empty();
                    }
                    return;
                }
            case R.id.imageViewPaintUndo:
                {
                    // Paint undo: the latest stroke group moves to the redo stack and its paths
                    // leave the drawn list. Then the editor's last added view is taken off its
                    // list, removed from the layout unless it is the brush view, and kept in
                    // redoViews.
                    BrushDrawingView brushView = drawController.brushDrawingView;
                    if (brushView != null) {
                        Stack<List<BrushDrawingView.LinePath>> undoStack = brushView.undoLinePaths;
                        if (!undoStack.empty()) {
                            List<BrushDrawingView.LinePath> paths = undoStack.pop();
                            brushView.redoLinePaths.push(paths);
                            brushView.drawnPaths.removeAll(paths);
                            brushView.invalidate();
                        }
                        BrushViewChangeListener changeListener = brushView.brushViewChangeListener;
                        if (changeListener != null) {
                            PhotoEditor editor = (PhotoEditor) changeListener;
                            ArrayList addedViews = editor.addedViews;
                            if (addedViews.size() > 0) {
                                View removed = (View) addedViews.remove(addedViews.size() - 1);
                                // The brush view itself is never detached; only other added views
                                // leave the parent.
                                if (!(removed instanceof BrushDrawingView)) {
                                    editor.parentView.removeView(removed);
                                }
                                editor.redoViews.add(removed);
                            }
                            if (editor.onPhotoEditorListener != null) {
                                // Only logs the remaining count; no listener method is called
                                // here.
                                Log.d("PhotoEditorActivity",
                                        "onRemoveViewListener() called with: numberOfAddedViews = [" + addedViews.size() + "]");
                                int size = addedViews.size();
                                Log.d("PhotoEditorActivity",
                                        "onRemoveViewListener() called with: viewType = [" + ViewTypeNames.nameOf(1)
                                        + "], numberOfAddedViews = [" + size + "]");
                            }
                        }
                        undoStack.empty();
                    }
                    return;
                }
            case R.id.imageViewRedo:
                {
                    // Moves one step forward in the editor's bitmap history; with 3 bitmaps and
                    // historyIndex 1 redo shows index 2, and a second redo does nothing.
                    PhotoEditorView editorView = photoEditorView;
                    Log.d("TAG", "redo: " + editorView.historyIndex);
                    int next = editorView.historyIndex + 1;
                    ArrayList history = editorView.historyBitmaps;
                    if (next < history.size()) {
                        editorView.setImageSourceUndoRedo((Bitmap) history.get(++editorView.historyIndex));
                    }
                    return;
                }
            case R.id.imageViewSavePaint:
                // The overlay goes up first, then EditorUiStep with code 2 does the save work;
                // runOnUiThread runs it at once because onClick is already on the UI thread.
                setLoading(true);
                runOnUiThread(new EditorUiStep(2, this));
                showSaveControl();
                mode = 1;
                return;
            case R.id.imageViewUndo:
                {
                    // Steps back one bitmap; at index 0 there is nothing older and the tap is
                    // ignored.
                    PhotoEditorView editorView = photoEditorView;
                    Log.d("TAG", "undo: " + editorView.historyIndex);
                    int index = editorView.historyIndex;
                    if (index > 0) {
                        ArrayList history = editorView.historyBitmaps;
                        index--;
                        editorView.historyIndex = index;
                        editorView.setImageSourceUndoRedo((Bitmap) history.get(index));
                    }
                    return;
                }
            case R.id.image_view_save_adjust:
                // The filter task runs asynchronously while the panel is closed and the layout
                // restored at once; the task's loading overlay covers the screen until the baked
                // bitmap arrives.
                new ApplyFilterTask().execute(new Void[0]);
                compareAdjustView.setVisibility(View.GONE);
                slideDown(adjustLayout);
                slideUp(toolsRecycler);
                showSaveControl();
                alignPhotoToGuideline();
                refreshPhotoView();
                mode = 1;
                return;
            case R.id.image_view_save_filter:
                new ApplyFilterTask().execute(new Void[0]);
                compareFilterView.setVisibility(View.GONE);
                slideDown(filterLayout);
                slideUp(toolsRecycler);
                showSaveControl();
                alignPhotoToGuideline();
                refreshPhotoView();
                mode = 1;
                return;
            case R.id.image_view_save_overlay:
                new ApplyFilterTask().execute(new Void[0]);
                slideDown(overlayLayout);
                slideUp(toolsRecycler);
                compareOverlayView.setVisibility(View.GONE);
                showSaveControl();
                alignPhotoToGuideline();
                refreshPhotoView();
                mode = 1;
                return;
            case R.id.image_view_save_text:
                // The selection is cleared and the view locked before flattening, so no sticker
                // stays selected or editable while it is rendered.
                photoEditorView.setHandlingSticker(null);
                photoEditorView.setLocked(true);
                saveTextLayout.setVisibility(View.GONE);
                // With no stickers there is nothing to flatten and the task is skipped.
                if (!photoEditorView.getStickers().isEmpty()) {
                    new ApplyStickerTask().execute(new Void[0]);
                }
                alignPhotoToGuideline();
                slideDown(textLayout);
                slideUp(toolsRecycler);
                showSaveControl();
                refreshPhotoView();
                mode = 1;
                return;
            case R.id.saveSticker:
                photoEditorView.setHandlingSticker(null);
                photoEditorView.setLocked(true);
                // Same order as the text save: deselect, lock, flatten if needed, then put the
                // tool bar back.
                saveStickerLayout.setVisibility(View.GONE);
                addStickerView.setVisibility(View.GONE);
                if (!photoEditorView.getStickers().isEmpty()) {
                    new ApplyStickerTask().execute(new Void[0]);
                }
                refreshPhotoView();
                alignPhotoToGuideline();
                slideDown(stickerListLayout);
                slideDown(stickerLayout);
                slideDown(saveStickerLayout);
                slideUp(toolsRecycler);
                showSaveControl();
                mode = 1;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Binds views and listeners, sets up the editor, sticker icons, lists and keyboard
        // tracking, then loads the photo and opens any tool picked before launch.
        super.onCreate(savedInstanceState);
        // Both have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_editor);
        loadRewardedAd();
        loadingLayout = findViewById(R.id.relative_layout_loading);
        // Shown from the start so the user sees loading while the photo is read.
        loadingLayout.setVisibility(View.VISIBLE);
        stickerListLayout = (LinearLayout)
                findViewById(R.id.linear_layout_wrapper_sticker_list);
        photoEditorView = findViewById(R.id.photo_editor_view);
        // INVISIBLE rather than GONE keeps the editor's space in the layout while it is hidden.
        photoEditorView.setVisibility(View.INVISIBLE);
        toolsRecycler = findViewById(R.id.recycler_view_tools);
        eraserLayout = findViewById(R.id.linearLayoutEraser);
        sizeLayout = findViewById(R.id.linearLayoutSize);
        paintGuideline = findViewById(R.id.guidelinePaint);
        sizeValueView = findViewById(R.id.textViewSizeValue);
        eraserValueView = findViewById(R.id.textViewEraserValue);
        recyclerLayout = findViewById(R.id.linearLayoutRecycler);
        guideline = findViewById(R.id.guideline);
        filterRecycler = findViewById(R.id.recycler_view_filter);
        overlayRecycler = findViewById(R.id.recycler_view_overlay);
        adjustRecycler = findViewById(R.id.recycler_view_adjust);
        rootLayout = findViewById(R.id.constraint_layout_root_view);
        filterLayout = findViewById(R.id.constraint_layout_filter);
        overlayLayout = findViewById(R.id.constraint_layout_overlay);
        adjustLayout = findViewById(R.id.constraint_layout_adjust);
        stickerLayout = findViewById(R.id.constraint_layout_sticker);
        saveStickerLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSaveSticker);
        saveTextLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSaveText);
        ViewPager stickerViewPager = findViewById(R.id.sticker_viewpaper);
        filterSeekBar = (SeekBar) findViewById(R.id.seekbar_filter);
        overlaySeekBar = (SeekBar) findViewById(R.id.seekbar_overlay);
        stickerAlphaSeekBar = findViewById(R.id.seekbarStickerAlpha);
        stickerAlphaSeekBar.setVisibility(View.GONE);
        paintLayout = findViewById(R.id.constraintLayoutPaint);
        brushColorRecycler = findViewById(R.id.recycler_view_brush_color);
        photoWrapper = findViewById(R.id.relative_layout_wrapper_photo);
        paintImage = findViewById(R.id.imageViewPaint);
        neonImage = findViewById(R.id.imageViewNeon);
        brushSizeSeekBar = (SeekBar) findViewById(R.id.seekbarBrushSize);
        eraserSizeSeekBar = (SeekBar) findViewById(R.id.seekbarEraserSize);
        ImageView saveFinalImage = findViewById(R.id.imageViewSaveFinal);
        ImageView saveImage = findViewById(R.id.imageViewSave);
        saveControlLayout = findViewById(R.id.constraint_save_control);
        saveImage.setOnClickListener(new BackClickListener(this, 1));
        saveFinalImage.setOnClickListener(new FrameClickListener(this, 1));
        compareAdjustView = findViewById(R.id.image_view_compare_adjust);
        // All three compare buttons share one touch listener and start hidden; their panels show
        // them.
        compareAdjustView.setOnTouchListener(touchListener);
        compareAdjustView.setVisibility(View.GONE);
        compareFilterView = findViewById(R.id.image_view_compare_filter);
        compareFilterView.setOnTouchListener(touchListener);
        compareFilterView.setVisibility(View.GONE);
        compareOverlayView = findViewById(R.id.image_view_compare_overlay);
        compareOverlayView.setOnTouchListener(touchListener);
        compareOverlayView.setVisibility(View.GONE);
        findViewById(R.id.image_view_exit).setOnClickListener(new BackClickListener(this, 2));
        paintImage.setOnClickListener(new PaintClickListener(this));
        neonImage.setOnClickListener(new NeonClickListener(this, 1));
        eraserSizeSeekBar.setOnSeekBarChangeListener(new EraserSizeSeekBarListener(this));
        brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this));
        stickerAlphaSeekBar.setOnSeekBarChangeListener(new StickerAlphaSeekBarListener(this));
        addStickerView = findViewById(R.id.imageViewAddSticker);
        addStickerView.setVisibility(View.GONE);
        addStickerView.setOnClickListener(new AddStickerClickListener(this, 2));
        addTextView = findViewById(R.id.addNewText);
        textLayout = (RelativeLayout) findViewById(R.id.relativeLayoutText);
        addTextView.setOnClickListener(new AddTextClickListener(this));

        adjustSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust);
        adjustSeekBar.setOnSeekBarChangeListener(new AdjustSeekBarListener(this));
        Drawable removeDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_close);
        // Each StickerIcon gets a drawable, a number and a name, and then the event run when that
        // icon is tapped on a selected sticker.
        StickerIcon removeIcon = new StickerIcon(removeDrawable, 0, "REMOVE");
        removeIcon.iconEvent = new DeleteIconEvent();
        Drawable scaleDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_scale);
        StickerIcon scaleIcon = new StickerIcon(scaleDrawable, 3, "ZOOM");
        scaleIcon.iconEvent = new ZoomIconEvent();
        Drawable flipDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_flip);
        StickerIcon flipIcon = new StickerIcon(flipDrawable, 1, "FLIP");
        flipIcon.iconEvent = new FlipIconEvent();
        Drawable rotateDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate);
        // The rotate icon is given a ZoomIconEvent, the same handler as the scale icon.
        StickerIcon rotateIcon = new StickerIcon(rotateDrawable, 3, "ROTATE");
        rotateIcon.iconEvent = new ZoomIconEvent();
        Drawable editDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_edit);
        StickerIcon editIcon = new StickerIcon(editDrawable, 1, "EDIT");
        editIcon.iconEvent = new stickericon.EditIconEvent();
        Drawable centerDrawable = ContextCompat.getDrawable(this, R.drawable.ic_outline_center);
        StickerIcon centerIcon = new StickerIcon(centerDrawable, 2, "ALIGN_HORIZONTALLY");
        centerIcon.iconEvent = new AlignHorizontallyEvent();
        // The icons are handed to the view in this list order.
        photoEditorView.setIcons(Arrays.asList(removeIcon, scaleIcon, flipIcon, editIcon, rotateIcon, centerIcon));
        photoEditorView.setBackgroundColor(Color.BLACK);
        photoEditorView.setLocked(false);
        photoEditorView.constrained = true;
        photoEditorView.postInvalidate();
        // Sticker gestures on the view are reported to an EditorStickerListener holding this
        // activity.
        photoEditorView.onStickerOperationListener = new EditorStickerListener(this);
        filterSeekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this));
        overlaySeekBar.setOnSeekBarChangeListener(new OverlaySeekBarListener(this));
        android.view.Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        stickerViewPager.setAdapter(new StickerPagerAdapter(this));
        RecyclerTabLayout recyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
        Context context = getApplicationContext();
        // The tabs follow the sticker pager through StickerTabAdapter; 0.5 is the scroll fraction
        // handed to setPositionThreshold.
        recyclerTabLayout.setUpWithAdapter(new StickerTabAdapter(stickerViewPager, context));
        recyclerTabLayout.setPositionThreshold(0.5F);
        recyclerTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.mcolor));
        loadInterstitialAd();

        if (Build.VERSION.SDK_INT < 26) {
            // On releases before API 26 the keyboard does not resize or pan the layout.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // Every list on this screen scrolls horizontally in a single row.
        this.toolsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.toolsRecycler.setAdapter(this.toolsAdapter);
        this.toolsRecycler.setHasFixedSize(true);

        this.filterRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.filterRecycler.setHasFixedSize(true);
        this.overlayRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.overlayRecycler.setHasFixedSize(true);
        new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.adjustRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.adjustRecycler.setHasFixedSize(true);
        // Adjust items report back to this activity through onAdjustSelected.
        this.adjustAdapter = new AdjustAdapter(this.getApplicationContext(), this);
        this.adjustRecycler.setAdapter(this.adjustAdapter);
        this.brushColorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.brushColorRecycler.setHasFixedSize(true);
        getApplicationContext();
        this.brushColorRecycler.setAdapter(new BrushColorAdapter(this));
        PhotoEditorView editorView = this.photoEditorView;
        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, editorView);
        // The editor reports added views to this activity through onAddViewListener.
        drawController = new PhotoEditor(builder);
        drawController.onPhotoEditorListener = this;
        // The stored keyboard height in the APP_EDITOR preferences is reset to 0 on every launch
        // of this screen.
        SharedPreferences.Editor preferences = getApplicationContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).edit();
        preferences.putInt("height_of_keyboard", 0);
        preferences.apply();
        // The provider is kept in loadingPopup so onResume and onPause can show and dismiss its
        // popup; KeyboardHeightListener is added to its observers.
        KeyboardHeightProvider keyboardProvider = this.loadingPopup = new KeyboardHeightProvider(this);
        KeyboardHeightListener heightListener = new KeyboardHeightListener(this);
        keyboardProvider.observers.add(heightListener);
        Bitmap selectedBitmap = m2.EditorState.selectedBitmap;
        // A bitmap already held as the selected bitmap is shown directly; otherwise the file path
        // in the SELECTED_PHOTOS extra is loaded in the background, and with neither no image is
        // set.
        if (selectedBitmap == null) {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                (new PhotoEditorActivity.LoadPhotoTask()).execute(new String[]{extras.getString("SELECTED_PHOTOS")});
            }
        } else {
            this.photoEditorView.setImageSource(selectedBitmap);
            this.refreshPhotoView();
        }

        // Open the tool that was picked before this screen was launched
        openTool(EditorState.toolMode);
    }

    /** Opens a tool by its id: the one picked before this screen was launched, or a tool bar tap. */
    public final void openTool(int tool) {
        // Each branch resets EditorState.toolMode to 0, so a tool picked before launch opens only
        // once; tool 20 resets it inside its delayed step. Ids outside 1 to 30 do nothing.
        Intent intent;
        if (tool == 1) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.MirrorEffectTask()).execute(new Void[0]);
        } else if (tool == 2) {
            EditorState.toolMode = 0;
            // External tools receive the photo through the static ToolBitmap.current and return
            // with request code 900; onActivityResult rescales ToolBitmap.current when they report
            // done.
            ToolBitmap.current = this.photoEditorView.getCurrentBitmap();
            intent = new Intent(this, BlurActivity.class);
            startActivityForResult(intent, 900);
        } else if (tool == 3) {
            EditorState.toolMode = 0;
            ToolBitmap.current = this.photoEditorView.getCurrentBitmap();
            intent = new Intent(this, SplashActivity.class);
            startActivityForResult(intent, 900);
        } else if (tool == 4) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.ProfileTask()).execute(new Void[0]);
        } else if (tool == 5) {
            EditorState.toolMode = 0;
            // Tools 5 and 19 open the same quick edit dialog.
            QuickEditFragment.showDialog(this, photoEditorView.getCurrentBitmap(), this);
        } else if (tool == 6) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.NeonTask()).execute(new Void[0]);
        } else if (tool == 7) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.DripTask()).execute(new Void[0]);
        } else if (tool == 8) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.PixlabTask()).execute(new Void[0]);
        } else if (tool == 9) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.SplashTask()).execute(new Void[0]);
        } else if (tool == 10) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.BgChangeTask()).execute(new Void[0]);
        } else if (tool == 11) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.WingTask()).execute(new Void[0]);
        } else if (tool == 12) {
            EditorState.toolMode = 0;
            // ArtActivity, like BeautyActivity, receives the photo through its own static
            // inputBitmap rather than ToolBitmap.current.
            ArtActivity.inputBitmap = this.photoEditorView.getCurrentBitmap();
            intent = new Intent(this, ArtActivity.class);
            startActivityForResult(intent, 900);
        } else if (tool == 13) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.SaturationSquareBackgroundTask()).execute(new Void[0]);
        } else if (tool == 14) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.MotionTask()).execute(new Void[0]);
        } else if (tool == 15) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.SketchSquareTask()).execute(new Void[0]);
        } else if (tool == 16) {
            EditorState.toolMode = 0;
            BeautyActivity.inputBitmap = this.photoEditorView.getCurrentBitmap();
            intent = new Intent(this, BeautyActivity.class);
            startActivityForResult(intent, 900);
        } else if (tool == 17) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.FrameTask()).execute(new Void[0]);
        } else if (tool == 18) {
            EditorState.toolMode = 0;
            // Tools 18 and 22 open the same overlay panel.
            this.mode = EditModes.OVERLAY;
            this.hideControls();
            (new PhotoEditorActivity.LoadOverlaysTask()).execute(new Void[0]);
        } else if (tool == 19) {
            EditorState.toolMode = 0;
            QuickEditFragment.showDialog(this, photoEditorView.getCurrentBitmap(), this);
        } else if (tool == 20) {
            // Adjust opens after a 2000 ms delay, posted on a Handler bound to the UI thread's
            // looper since openTool runs there.
            Handler handle = new Handler();
            Runnable adj = new Runnable() {

                @Override
                public final void run() {
                    EditorState.toolMode = 0;
                    PhotoEditorActivity.this.mode = EditModes.ADJUST;
                    PhotoEditorActivity.this.hideControls();
                    PhotoEditorActivity.this.refreshPhotoView();
                    PhotoEditorActivity.this.compareAdjustView.setVisibility(View.VISIBLE);
                    PhotoEditorActivity.this.adjustAdapter =
                            new AdjustAdapter(PhotoEditorActivity.this.getApplicationContext(),
                                    PhotoEditorActivity.this);
                    PhotoEditorActivity.this.adjustRecycler.setAdapter(PhotoEditorActivity.this.adjustAdapter);

                    AdjustAdapter adapter = PhotoEditorActivity.this.adjustAdapter;

                    // Selecting the first item sets the seek bar, and getFilterConfig below gives
                    // the GL view its starting filter.
                    AdjustAdapter.AdjustItem firstItem = (AdjustAdapter.AdjustItem) adapter.adjustItems.get(0);
                    ((PhotoEditorActivity) adapter.adjustListener).onAdjustSelected(firstItem);

                    PhotoEditor editor = PhotoEditorActivity.this.drawController;

                    String filterConfig = PhotoEditorActivity.this.adjustAdapter.getFilterConfig();

                    editor.glSurfaceView.setFilterWithConfig(filterConfig);

                    // The photo's bottom is pinned to the adjust panel's top, as the filter and
                    // overlay tasks do for their panels.
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(PhotoEditorActivity.this.rootLayout);
                    constraintSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), 1, PhotoEditorActivity.this.rootLayout.getId(), 1);
                    constraintSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), 4, PhotoEditorActivity.this.adjustLayout.getId(), 3);
                    constraintSet.connect(PhotoEditorActivity.this.photoWrapper.getId(), 2, PhotoEditorActivity.this.rootLayout.getId(), 2);
                    constraintSet.applyTo(PhotoEditorActivity.this.rootLayout);

                    PhotoEditorActivity.this.slideUp(adjustLayout);

                    PhotoEditorActivity.this.slideDown(toolsRecycler);
                }
            };
            handle.postDelayed(adj, 2000L);
        } else if (tool == 21) {
            EditorState.toolMode = 0;
            // Mode is set before the task starts, because the filter panel appears only when the
            // thumbnail task finishes.
            this.mode = EditModes.FILTER;
            (new PhotoEditorActivity.LoadFilterThumbsTask()).execute(new Void[0]);
        } else if (tool == 22) {
            EditorState.toolMode = 0;
            this.mode = EditModes.OVERLAY;
            this.hideControls();
            (new PhotoEditorActivity.LoadOverlaysTask()).execute(new Void[0]);
        } else if (tool == 23) {
            EditorState.toolMode = 0;
            // Paint resets and shows the brush panel, turns on brush drawing, hides the save bar
            // and moves the photo above the paint guideline.
            this.mode = EditModes.PAINT;
            this.showBrushPanel();
            this.refreshPhotoView();
            this.drawController.setBrushDrawingMode(true);
            this.slideDown(this.toolsRecycler);
            this.slideUp(this.paintLayout);
            this.saveControlLayout.setVisibility(View.GONE);
            this.alignPhotoToPaintGuideline();
            this.drawController.brushDrawingView.setDrawMode(1);
        } else if (tool == 24) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.MosaicTask()).execute(new Void[0]);
        } else if (tool == 25) {
            EditorState.toolMode = 0;
            ToolBitmap.current = this.photoEditorView.getCurrentBitmap();
            intent = new Intent(this, ColorsView.class);
            this.startActivityForResult(intent, 900);
        } else if (tool == 26) {
            EditorState.toolMode = 0;
            ToolBitmap.current = this.photoEditorView.getCurrentBitmap();
            intent = new Intent(this, landView.class);
            this.startActivityForResult(intent, 900);
        } else if (tool == 27) {
            EditorState.toolMode = 0;
            ToolBitmap.current = this.photoEditorView.getCurrentBitmap();
            intent = new Intent(this, ColorsView1.class);
            this.startActivityForResult(intent, 900);
        } else if (tool == 28) {
            EditorState.toolMode = 0;
            ToolBitmap.current = this.photoEditorView.getCurrentBitmap();
            intent = new Intent(this, landframes.class);
            this.startActivityForResult(intent, 900);
        } else if (tool == 29) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.SketchSquareBackgroundTask()).execute(new Void[0]);
        } else if (tool == 30) {
            EditorState.toolMode = 0;
            (new PhotoEditorActivity.SaturationSquareTask()).execute(new Void[0]);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (resultCode == -1) {
                try {
                    InputStream iStream = getContentResolver().openInputStream(data.getData());
                    // The stream is decoded directly, so a Uri that cannot be opened or decoded
                    // ends in the catch below with an error toast.
                    Bitmap bitmap = BitmapFactory.decodeStream(iStream);
                    float width = bitmap.getWidth();
                    float height = bitmap.getHeight();
                    float ratio = Math.max(width / 1280.0f, height / 1280.0f);
                    if (ratio > 1.0f) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / ratio), (int) (height / ratio), false);
                    }
                    // A second stream is opened for EXIF, since the first was consumed by
                    // decoding.
                    ExifInterface orientation = new ExifInterface(getContentResolver().openInputStream(data.getData()));
                    Bitmap fitImageBitmap = BitmapRotation.rotate(orientation.getRotationDegrees(), bitmap);
                    if (fitImageBitmap != bitmap) {
                        bitmap.recycle();
                        bitmap = fitImageBitmap;
                    }
                    photoEditorView.setImageSource(bitmap);
                    refreshPhotoView();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A single toast is reused as long as it belongs to this activity
                    Reference toastOwner = EditorToast.owner;
                    if (toastOwner == null || toastOwner.get() != this) {
                        EditorToast.owner = new WeakReference(this);
                        EditorToast.toast = Toast.makeText((Context) EditorToast.owner.get(), "", Toast.LENGTH_LONG);
                        EditorToast.toast.setDuration(Toast.LENGTH_LONG);
                    }
                    // The owner is held weakly, so once this activity is gone no toast is shown.
                    if (EditorToast.owner.get() != null) {
                        Toast toast = EditorToast.toast;
                        if (toast != null) {
                            toast.setText("Error: Can not open image");
                            EditorToast.toast.show();
                        }
                    }
                }

            } else {
                finish();
            }

        } else if (requestCode == 900 && data != null && data.getStringExtra("MESSAGE").equals("done")
                && ToolBitmap.current != null) {
            // ScaleBitmapTask caps the returned bitmap at 1280 pixels before it becomes the photo;
            // a MESSAGE other than done leaves the photo unchanged.
            new ScaleBitmapTask().execute(new Bitmap[]{ToolBitmap.current});
        }

    }

    @Override
    public final void onBackPressed() {
        // With mode 0 the key is ignored. Otherwise the EditModes ordinal picks the action: most
        // values show the exit dialog, some close their open panel and restore the tool bar,
        // layout and mode 1, and any other value gets the default back behaviour. Any exception is
        // caught and only printed.
        int currentMode = this.mode;
        if (currentMode != 0) {
            try {
                switch (EditModes.ordinal(currentMode)) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        this.showExitDialog();
                        break;
                    case 1:
                        slideDown(this.paintLayout);
                        this.slideUp(this.toolsRecycler);
                        this.saveControlLayout.setVisibility(View.VISIBLE);
                        this.drawController.setBrushDrawingMode(false);
                        this.alignPhotoToGuideline();
                        // Closing paint this way discards every brush stroke still on the brush
                        // views.
                        this.drawController.clearBrushAllViews();
                        this.showSaveControl();
                        this.mode = DEFAULT_MODE + 1;
                        this.refreshPhotoView();
                        break;
                    case 8:
                        // Closing text drops any stickers not yet saved and locks the view again.
                        if (!this.photoEditorView.getStickers().isEmpty()) {
                            this.photoEditorView.getStickers().clear();
                            this.photoEditorView.setHandlingSticker(null);
                        }
                        this.slideDown(this.saveTextLayout);
                        this.textLayout.setVisibility(View.GONE);
                        this.photoEditorView.setHandlingSticker(null);
                        this.slideUp(this.toolsRecycler);
                        this.photoEditorView.setLocked(true);
                        this.showSaveControl();
                        this.alignPhotoToGuideline();
                        this.mode = DEFAULT_MODE + 1;
                        this.refreshPhotoView();
                        break;
                    case 10:
                        this.slideDown(this.filterLayout);
                        this.slideUp(this.toolsRecycler);
                        this.showSaveControl();
                        // Closing filters removes the live effect and empties the thumbnail list,
                        // then tells the adapter so it shows no stale items.
                        this.drawController.parentView.setFilterEffect("");
                        this.compareFilterView.setVisibility(View.GONE);
                        this.filterBitmaps.clear();
                        if (this.filterRecycler.getAdapter() != null) {
                            this.filterRecycler.getAdapter().notifyDataSetChanged();
                        }

                        this.alignPhotoToGuideline();
                        this.mode = DEFAULT_MODE + 1;
                        this.refreshPhotoView();
                        break;
                    case 14:
                        // Sticker back works in up to three steps: with no stickers it leaves the
                        // panel; with stickers and the add button hidden it hides the list and
                        // shows that button; with the button already shown it discards all
                        // stickers and leaves.
                        if (this.photoEditorView.getStickers().size() <= 0) {
                            this.stickerListLayout.setVisibility(View.VISIBLE);
                            this.slideUp(this.toolsRecycler);
                            this.slideDown(this.stickerLayout);
                            this.addStickerView.setVisibility(View.GONE);
                            this.photoEditorView.setHandlingSticker(null);
                            this.photoEditorView.setLocked(true);
                            this.saveStickerLayout.setVisibility(View.GONE);
                            this.showSaveControl();
                            this.mode = DEFAULT_MODE + 1;
                        } else if (this.addStickerView.getVisibility() != View.VISIBLE) {
                            this.stickerListLayout.setVisibility(View.GONE);
                            this.addStickerView.setVisibility(View.VISIBLE);
                        } else {
                            this.photoEditorView.getStickers().clear();
                            this.addStickerView.setVisibility(View.GONE);
                            this.slideUp(this.toolsRecycler);
                            this.slideDown(this.stickerLayout);
                            this.photoEditorView.setHandlingSticker(null);
                            this.stickerListLayout.setVisibility(View.VISIBLE);
                            this.saveStickerLayout.setVisibility(View.GONE);
                            this.showSaveControl();
                            this.mode = DEFAULT_MODE + 1;
                        }

                        this.alignPhotoToGuideline();
                        this.refreshPhotoView();

                        break;
                    case 15:
                        // Adjust is left without baking anything: the live effect is simply
                        // removed.
                        this.drawController.parentView.setFilterEffect("");
                        this.compareAdjustView.setVisibility(View.GONE);
                        this.slideDown(this.adjustLayout);
                        this.slideUp(this.toolsRecycler);
                        this.showSaveControl();
                        this.alignPhotoToGuideline();
                        this.mode = DEFAULT_MODE + 1;
                        this.refreshPhotoView();
                        break;
                    case 16:
                        // Overlay close mirrors the filter case, emptying its thumbnail list and
                        // telling the adapter.
                        this.drawController.parentView.setFilterEffect("");
                        this.compareOverlayView.setVisibility(View.GONE);
                        this.overlayBitmaps.clear();
                        this.slideUp(this.toolsRecycler);
                        this.slideDown(this.overlayLayout);
                        this.showSaveControl();
                        this.alignPhotoToGuideline();
                        this.overlayRecycler.getAdapter().notifyDataSetChanged();
                        this.mode = DEFAULT_MODE + 1;
                        this.refreshPhotoView();
                        break;
                    default:
                        super.onBackPressed();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Logs, detaches a layout listener from the keyboard popup's view tree and dismisses the
        // popup while the activity is paused.
        super.onPause();
        KeyboardHeightProvider provider = this.loadingPopup;
        Object[] args = new Object[0];
        AppLog.tree.debug("onPause", args);
        provider.popupView.getViewTreeObserver().removeOnGlobalLayoutListener(new GlobalLayoutListener(provider));
        provider.dismiss();
    }

    @Override
    public final void onResume() {
        // Posting to the content view waits until the view has been attached and laid out; only
        // then does ShowPopupRunnable show the keyboard-height popup, which needs an attached
        // window.
        super.onResume();
        KeyboardHeightProvider provider = this.loadingPopup;
        Object[] args = new Object[0];
        AppLog.tree.debug("onResume", args);

        View contentView = provider.activity.findViewById(android.R.id.content);

        provider.parentView = contentView;
        if (contentView != null) {
            contentView.post(new ShowPopupRunnable(provider));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Builds the share screen in onCreate. It previews the shared EditorState.finalBitmap, starts an
 * asynchronous rewarded-ad load into rewardedAd, fills two tabbed pagers with portrait and
 * landscape fragments, and wires each tool card to write a mode number into EditorState.toolMode
 * before restarting Getphoto in a cleared task. The filter card is the only gated one:
 * FilterClickListener reads the lock view's visibility, which onCreate hides when feature 12 is
 * already in EditorState.unlockedFeatures. Back and the home button both open a confirmation
 * dialog instead of finishing directly. Sharing saves the bitmap through saveBitmapToGallery,
 * which picks MediaStore or a FileProvider file by API level, and sends the resulting Uri through
 * a SEND chooser.
 */
package com.PeldaTro.Love.photoframes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import base.BaseActivity;
import editor.BgTabSetup;
import common.DialogUtils;
import common.DialogViews;
import common.EditorState;
import editor.FrameTabSetup;
import home.LandscapeBgFragment;
import home.LandscapeFrameFragment;
import home.PortraitBgFragment;
import home.PortraitFrameFragment;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Share screen shown after editing: previews EditorState.finalBitmap, saves and shares it, and
 * routes each tool card back to Getphoto with EditorState.toolMode set.
 */
public class PhotoShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The load callbacks in loadRewardedAd set this field asynchronously, and a failed load resets
     * it to null, so it is null until the first load finishes; WatchAdClickListener tests it for
     * null before showing.
     */
    public RewardedAd rewardedAd;
    
    /**
     * These four fields hold the background tabs and pager and the frame tabs and pager. All are
     * looked up in onCreate and stay null before it runs.
     */
    public CustomTabLayout bgTabLayout;
    public ViewPager bgPager;
    public CustomTabLayout frameTabLayout;
    public ViewPager framePager;

    /**
     * Pager adapter over two parallel raw lists: position n gives the n-th fragment and the n-th
     * title, so callers must add to fragments and titles together to keep them the same length. A
     * non-Fragment element fails with ClassCastException only when getItem reaches it.
     */
    public static final class FramePagerAdapter extends FragmentPagerAdapter {

        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public FramePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Throws if position is outside fragments; getCount() reports that same size, so the pager
            // stays within range.
            return (Fragment) fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Indexes titles with the pager position, so if titles is shorter than fragments, the
            // tail pages throw IndexOutOfBoundsException.
            return (CharSequence) titles.get(position);
        }
    }

    /**
     * Same structure and rules as FramePagerAdapter, used for the background pages.
     */
    public static final class BgPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public BgPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }
    }

    /**
     * Starts one asynchronous load and returns at once. The callbacks run later and each
     * overwrites rewardedAd, so if this is called again while a load is pending, whichever
     * callback arrives last decides the field. The ad unit id comes from the rewardin string
     * resource.
     */
    public final void loadRewardedAd() {
        String adUnitId = this.getString(R.string.rewardin);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        RewardedAd.load(this, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd loaded) {
                PhotoShareActivity.this.rewardedAd = loaded;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                // Leaving the field null makes WatchAdClickListener show its toast and call this
                // method again.
                PhotoShareActivity.this.rewardedAd = null;
            }
        });
    }

    /**
     * Replaces the default back behavior. Because super is never called, back only opens this
     * confirmation dialog, and the activity ends only through the dialog's confirm button.
     */
    @Override
    public final void onBackPressed() {
        Context context = (Context)this;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit1);
        View textView = dialog.findViewById(R.id.textView);
        TextView messageView = (TextView)textView;
        // The view that the two helper calls return for R.id.button becomes the confirm button; it
        // must be a TextView, or the cast throws.
        TextView button = (TextView)DialogViews.findWithBackground(Color.TRANSPARENT,
                DialogUtils.setMessage(messageView, "Do you want to go to home page?", 17, dialog), dialog, R.id.button);
        final TextView button1 = (TextView)dialog.findViewById(R.id.button1);
        button.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the dialog first, then restarts Getphoto with 335544320
                // (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP) and 32768
                // (FLAG_ACTIVITY_CLEAR_TASK), then finishes this activity.
                dialog.cancel();
                PhotoShareActivity activity = PhotoShareActivity.this;
                activity.startActivity(new Intent(activity, Getphoto.class).addFlags(335544320).addFlags(32768));
                activity.finish();
            }
        }));
        // The second button only cancels the dialog and leaves the user on this screen.
        button1.setOnClickListener(new ExitAdsNotLoadedClickListener(dialog));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        // Hides the status bar for this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_share_photo);
        ImageView preview = (ImageView)this.findViewById(R.id.image_view_preview);
        // Shows the bitmap the editor left in the shared EditorState; a null bitmap just leaves
        // the preview empty.
        preview.setImageBitmap(EditorState.finalBitmap);
        // The ad load starts here so an ad may already be cached when the filter card's unlock
        // dialog asks for one. EditorState.adReady is set to true straight after, without waiting
        // for the load to finish.
        this.loadRewardedAd();
        EditorState.adReady = true;
        // These card fields are static, so each new instance of this activity overwrites the views
        // stored by the previous one.
        blurCard = (CardView)this.findViewById(R.id.blur);
        ssq = (CardView)this.findViewById(R.id.ssq);
        mirr = (CardView)this.findViewById(R.id.mirr);
        ssq1 = (CardView)this.findViewById(R.id.splashpic);
        splshbg = (CardView)this.findViewById(R.id.sketchbg);
        neon = (CardView)this.findViewById(R.id.neon);
        drip = (CardView)this.findViewById(R.id.drip);
        fram = (CardView)this.findViewById(R.id.fram);
        squarebg = (CardView)this.findViewById(R.id.squarebg);
        wings = (CardView)this.findViewById(R.id.wings);
        art = (CardView)this.findViewById(R.id.art);
        mtn = (CardView)this.findViewById(R.id.motion);
        body = (CardView)this.findViewById(R.id.body);
        adju = (CardView)this.findViewById(R.id.adjust);
        filter = (CardView)this.findViewById(R.id.filter);
        // Checked once at creation: if feature 12 was already earned, the lock view is hidden.
        // That is the state FilterClickListener reads to skip the ad dialog and open the filter
        // directly.
        if (EditorState.unlockedFeatures.contains(12)) {
            findViewById(R.id.filterlock).setVisibility(View.GONE);
        }
        ssq2 = (CardView)this.findViewById(R.id.overlay);
        paint = (CardView)this.findViewById(R.id.paint);
        mosaic = (CardView)this.findViewById(R.id.mosaic);

        // Tab layouts and view pagers
        
        this.bgTabLayout = this.findViewById(R.id.tabLayout);
        this.bgPager = this.findViewById(R.id.pager);

        this.frameTabLayout = this.findViewById(R.id.tabLayout1);
        this.framePager = this.findViewById(R.id.pager1);

        // The home button reuses the back-press flow, so it shows the same confirmation dialog
        // instead of leaving at once.
        View homeButton = this.findViewById(R.id.imageViewHome);
        OnClickListener homeClickListener = (OnClickListener)(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhotoShareActivity.this.onBackPressed();
            }
        });
        homeButton.setOnClickListener(homeClickListener);
        // One span, orientation 0 (horizontal); the span count is then raised to 2, and requestLayout relays
        // out only when it changes.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 0);
        staggeredGridLayoutManager.assertNotInLayoutOrScroll(null);
        if (2 != staggeredGridLayoutManager.getSpanCount()) {
            staggeredGridLayoutManager.setSpanCount(2);
            staggeredGridLayoutManager.requestLayout();
        }

        // The title lists drive the loops below: their sizes set how many pages are built and the
        // final offscreen limit. The spaces inside each string are part of the text that
        // getPageTitle returns.
        bgTitles.add("             Portrait Bg`s             ");
        bgTitles.add("             Landscape Bg`s            ");
        frameTitles.add("           Portrait Frames          ");
        frameTitles.add("          Landscape Frames           ");

        // Background pager data
        
        BgPagerAdapter bgAdapter = new BgPagerAdapter(getSupportFragmentManager());
        // Loops over the titles: index 0 adds a PortraitBgFragment and index 1 a
        // LandscapeBgFragment, each with its title. With the two titles above, the adapter holds
        // two pages in that order, and any title past index 1 would add no page.
        int bgCount = bgTitles.size();

        for(int i = 0; i < bgCount; ++i) {
            String title = bgTitles.get(i);
            if (i == 0) {
                PortraitBgFragment portraitBgFragment = new PortraitBgFragment();
                bgAdapter.fragments.add(portraitBgFragment);
                bgAdapter.titles.add(title);
            }
            if (i == 1) {
                LandscapeBgFragment landscapeBgFragment = new LandscapeBgFragment();
                bgAdapter.fragments.add(landscapeBgFragment);
                bgAdapter.titles.add(title);
            }
        }

        bgPager.setOffscreenPageLimit(2);
        bgPager.setAdapter(bgAdapter);
        
        // Overrides the limit set just before with the title count, which is 2 here, so both pages
        // are kept alive either way.
        bgPager.setOffscreenPageLimit(bgTitles.size());
        // Posted rather than run directly, so BgTabSetup runs later on the UI thread, after the
        // adapter above is already set on the pager.
        bgTabLayout.post(new BgTabSetup(this));


        // Frame pager data
        
        FramePagerAdapter frameAdapter = new FramePagerAdapter(getSupportFragmentManager());
        // Same construction as the background pager: index 0 becomes a PortraitFrameFragment and
        // index 1 a LandscapeFrameFragment.
        int frameCount = frameTitles.size();

        for(int i = 0; i < frameCount; ++i) {
            String title = frameTitles.get(i);
            if (i == 0) {
                PortraitFrameFragment portraitFrameFragment = new PortraitFrameFragment();
                frameAdapter.fragments.add(portraitFrameFragment);
                frameAdapter.titles.add(title);
            }
            if (i == 1) {
                LandscapeFrameFragment landscapeFrameFragment = new LandscapeFrameFragment();
                frameAdapter.fragments.add(landscapeFrameFragment);
                frameAdapter.titles.add(title);
            }
        }

        framePager.setOffscreenPageLimit(2);
        framePager.setAdapter(frameAdapter);

        framePager.setOffscreenPageLimit(frameTitles.size());
        // FrameTabSetup is posted the same way, after the frame adapter is set.
        frameTabLayout.post(new FrameTabSetup(this));


        // Each tool card below stores its own number in the static EditorState.toolMode, so the
        // value stays set for whatever reads it after the launch, and restarts Getphoto with the
        // same task-clearing flags as the home dialog. The numbers are: mirr 1, blurCard 2, ssq1
        // 3, splshbg 29, neon 6, drip 7, fram 17, squarebg 9, wings 11, art 12, mtn 14, ssq 15,
        // body 19, adju 20, ssq2 22, paint 23, mosaic 24.
        mirr.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 1;
                Context context = (Context)PhotoShareActivity.this;
                // Starting from the application context works because FLAG_ACTIVITY_NEW_TASK is
                // among the flags; FLAG_ACTIVITY_CLEAR_TASK then clears the task Getphoto is
                // started into before Getphoto starts.
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        blurCard.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 2;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        ssq1.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 3;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        splshbg.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 29;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        neon.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 6;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        drip.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 7;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        fram.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 17;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        squarebg.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 9;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        wings.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 11;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        art.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // toolMode is a separate static from unlockedFeatures, so this card's 12 has no
                // tie to the feature 12 that unlocks the filter.
                EditorState.toolMode = 12;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        mtn.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 14;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        ssq.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 15;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        body.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 19;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        adju.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 20;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        ssq2.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 22;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        paint.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 23;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        mosaic.setOnClickListener((OnClickListener)(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditorState.toolMode = 24;
                Context context = (Context)PhotoShareActivity.this;
                context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class).addFlags(335544320).addFlags(32768));
            }
        }));
        // The filter card alone goes through FilterClickListener. While the lock view is visible
        // it shows the reward-ad dialog; otherwise it sets toolMode to 21 and starts Getphoto.
        filter.setOnClickListener((OnClickListener)(new FilterClickListener(this)));
    }

    /**
     * Writes a PNG and returns its Uri. On API 29 and later it goes through MediaStore under
     * Pictures/Lumora; on older versions it writes a file and hands it out through the
     * FileProvider. Throws IOException if the record or compression fails.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) throws IOException {
        // All four start null, and which ones get set tells the later steps which branch ran.
        // savedImagePath stays null on API 29 and above, while imageUri stays null below it until
        // the FileProvider call.
        ContentResolver resolver = null;
        OutputStream fos = null;
        File savedImagePath = null;
        Uri imageUri = null;
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                // These keys are the MediaStore column names for display name, MIME type and
                // relative path. The display name is passed as given, with no .png added in this
                // branch.
                values.put("_display_name", fileName);
                values.put("mime_type", "image/png");
                values.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "Lumora");
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the provider cannot create the row. That case is turned
                // into an IOException so callers see one failure type.
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                imageUri = uri;
                // The stream is opened on the new row's Uri, and that same Uri is what the method
                // returns.
                fos = resolver.openOutputStream(uri);
            } else {
                // In the legacy branch, the directory is Pictures/Lumora under public external
                // storage. mkdir creates only the last path level, so the Pictures directory must
                // already exist.
                File dir = new File(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()).append(File.separator).append("Lumora").toString());
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Here .png is appended, and FileOutputStream overwrites any existing file of the
                // same name.
                savedImagePath = new File(dir, new StringBuilder().append(fileName).append(".png").toString());
                fos = new FileOutputStream(savedImagePath);
            }
            // PNG is lossless, so the quality argument 100 has no effect. A false return becomes
            // an IOException, which propagates after the finally block closes the stream.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
            } else {
                throw new IOException("Failed to save bitmap.");
            }
        } finally {
            // Closing in finally runs on success and on every exception above, provided a stream
            // was opened.
            if (fos != null) {
                fos.close();
            }
        }
        // Only the legacy branch sets savedImagePath. The media scan adds the file to the gallery
        // index asynchronously. The returned Uri is a content Uri whose authority must match a
        // FileProvider declared for the app, and the file must lie under one of that provider's
        // configured paths.
        if (savedImagePath != null) {
            MediaScannerConnection.scanFile(context, new String[]{savedImagePath.toString()}, null, null);
            imageUri = FileProvider.getUriForFile(context, "com.PeldaTro.Love.photoframes", savedImagePath);
        }
        return imageUri;
    }

    /**
     * Dispatches by the clicked view's id; a null view or any other id does nothing.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.image_view_preview) {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Context context = this.getApplicationContext();
                // The file path comes from the launching intent's imagePath extra; without that
                // extra, new File(null) throws NullPointerException. The FileProvider authority is
                // the same one saveBitmapToGallery uses.
                intent1.setDataAndType(FileProvider.getUriForFile(context, "com.PeldaTro.Love.photoframes", new File(getIntent().getStringExtra("imagePath"))), "image/*");
                // 3 is FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION, which
                // lets the viewer app open the content Uri.
                intent1.addFlags(3);
                this.startActivity(intent1);
            } else if (id == R.id.imageViewlike) {
                // The like button just closes this screen.
                this.finish();
            } else if (id == R.id.linear_layout_share_more) {
                // The share branch takes the current EditorState.finalBitmap. It must be non-null,
                // because the gallery save below catches only IOException.
                Bitmap bitmap = EditorState.finalBitmap;
                Intent i;
                Uri uri = null;
                Environment.getExternalStorageDirectory();
                // A first copy is written to a path built from the DCIM name and a timestamp. Any
                // failure here is only printed, and sharing continues with the copy saved below.
                File f = new File(Environment.DIRECTORY_DCIM + File.separator + "Lumora" + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
                    fo.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Context context = PhotoShareActivity.this;
                    // The name is IMG_ plus the click time as yyyyMMdd_HHmmss, so two shares
                    // within the same second get the same name, which on the legacy path
                    // overwrites the earlier file.
                    String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    uri = saveBitmapToGallery(context, bitmap, name);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    // Nothing is shared without a saved picture.
                    Toast.makeText(getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                i = new Intent("android.intent.action.SEND");
                i.setType("image/png");
                // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the content
                // Uri in EXTRA_STREAM.
                i.addFlags(1);
                // The text extra carries the app's store listing address, built from the package
                // name, and is sent alongside the image.
                i.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + PhotoShareActivity.this.getPackageName());
                i.putExtra("android.intent.extra.STREAM", uri);
                startActivity(Intent.createChooser(i, "Choose an app"));
            }
        }
    }

    /**
     * onDestroy and onResume only forward to super and add no behavior.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * These static card views are reassigned by every onCreate and shared by all instances. After
     * a screen is destroyed, they still point at its views until the next onCreate replaces them.
     */
    public static CardView mirr;
    public static CardView blurCard;
    public static CardView ssq;
    public static CardView ssq1;
    public static CardView splshbg;
    public static CardView neon;
    public static CardView drip;
    public static CardView paint;
    public static CardView mosaic;
    public static CardView fram;
    public static CardView ssq2;
    public static CardView art;
    public static CardView mtn;
    public static CardView squarebg;
    public static CardView wings;
    public static CardView body;
    public static CardView adju;
    public static CardView filter;
    /**
     * These are instance lists, so a recreated activity starts with them empty, and onCreate adds
     * the four titles once.
     */
    public final ArrayList<String> bgTitles = new ArrayList<>();
    public final ArrayList<String> frameTitles = new ArrayList<>();
}

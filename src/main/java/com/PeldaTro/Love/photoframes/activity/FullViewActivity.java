/*
 * Shows a swipeable full-screen pager of image files passed in through the launching intent,
 * opening at a given index. onCreate applies the saved app language to the resources, reads the
 * file list and start position from the extras, binds them to the ViewPager through
 * ImagePagerAdapter, and hands this activity to the page-change and button listeners. deleteImage
 * removes an entry from the list the adapter was given and refreshes the pager. When the list is
 * empty it leaves the screen through the back action.
 */
package com.PeldaTro.Love.photoframes.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.Love.photoframes.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import common.BackClickListener;
import pager.ImagePagerAdapter;
import viewer.PageChangeListener;
import viewer.ShareClickListener;
import viewer.WhatsappShareClickListener;

public class FullViewActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public com.PeldaTro.Love.photoframes.activity.FullViewActivity activity;
    public int position = 0;
    public FloatingActionButton deleteButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton whatsappShareButton;
    public ImageView closeButton;
    public ImagePagerAdapter adapter;
    public ArrayList<File> imageFiles;
    public ViewPager viewPager;

    /**
     * Removes only the list entry at index, not anything on disk. The index must lie in 0..size-1,
     * or ArrayList.remove throws IndexOutOfBoundsException.
     */
    public final void deleteImage(int index) {
        imageFiles.remove(index);
        // Notifies after the removal so the pager re-reads its item count and pages from the
        // updated list.
        adapter.notifyDataSetChanged();
        Toast toast = Toast.makeText(activity, com.PeldaTro.Love.photoframes.activity.FullViewActivity.this.getResources().getString(R.string.file_deleted), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // For example, deleting the only remaining image leaves size 0, so the screen closes
        // because nothing is left to show.
        if (imageFiles.size() == 0) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        viewPager = (ViewPager) findViewById(R.id.vp_view);
        deleteButton = (FloatingActionButton) findViewById(R.id.imDelete);
        shareButton = (FloatingActionButton) findViewById(R.id.imShare);
        whatsappShareButton = (FloatingActionButton) findViewById(R.id.imWhatsappShare);
        closeButton = (ImageView) findViewById(R.id.im_close);
        activity = this;
        SharedPreferences sharedPreferences = getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // The language code is read from the key "en" in the AppLangPref file.
        String language = sharedPreferences.getString("en", "");

        // Apply the saved app language to this activity's resources
        Locale locale = new Locale(language);
        final Resources resources = getResources();
        final Configuration config = resources.getConfiguration();
        final DisplayMetrics dm = resources.getDisplayMetrics();
        // The layout was already inflated at setContentView, so this locale applies to strings
        // looked up afterwards, such as the deletion toast.
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        // Without extras, imageFiles stays null and position stays 0, and the adapter is built
        // with that null list.
        if (getIntent().getExtras() != null) {
            imageFiles = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
            // A missing "Position" extra falls back to DEFAULT_VALUE, which opens the first page.
            position = getIntent().getIntExtra("Position", DEFAULT_VALUE);
        }

        adapter = new ImagePagerAdapter(this, imageFiles, com.PeldaTro.Love.photoframes.activity.FullViewActivity.this);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the pager has items and can open at the requested image.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        deleteButton.setOnClickListener(new com.PeldaTro.Love.photoframes.activity.DeleteClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        whatsappShareButton.setOnClickListener(new WhatsappShareClickListener(this));
        closeButton.setOnClickListener(new BackClickListener(com.PeldaTro.Love.photoframes.activity.FullViewActivity.this, 2));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts like back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reassigns the same instance that onCreate stored.
        activity = this;
    }
}

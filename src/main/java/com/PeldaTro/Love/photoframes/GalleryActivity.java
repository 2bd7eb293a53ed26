/*
 * Lets the user pick a picture, either by taking a photo with the camera app or by tapping a
 * bundled placeholder image, and delivers the bitmap to whichever screen asked for it. The request
 * is read from the static EditorState fields pendingAction and pendingTarget; when neither asks
 * for a known screen, the bitmap opens PhotoEditorActivity instead. Each onStart shows a progress
 * dialog and starts a background loader thread, and the handler later swaps in the grid adapter or
 * the empty layout. Permission checks in onCreate decide which of the content and empty layouts is
 * visible. The camera target URI is saved with the instance state so the result can still be found
 * after re-creation.
 */
package com.PeldaTro.Love.photoframes;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import gallery.GalleryAdapter;
import gallery.ImageItem;

public class GalleryActivity extends base.BaseActivity {
    /**
     * Image list and adapter read by the handler's message 1; both must be set before that message
     * arrives.
     */
    public ArrayList<ImageItem> images;
    public GalleryAdapter adapter;
    /**
     * Static, so it holds the view of the most recently created instance of this screen.
     */
    public static TextView titleView;
    public GridView gridView;

    /**
     * File URI the camera app writes to; onActivityResult reads the photo back from it.
     */
    public Uri cameraImageUri;
    public ImageView previewImage;
    public ProgressDialog loadingDialog;
    /**
     * The value of mode in which back and cancel rebuild the gallery grid; mode starts at 1, so
     * the screen opens outside this state.
     */
    public static final int SHOW_MODE = 0;
    public int mode = 1;
    public LinearLayout showButtonsLayout;
    public static LinearLayout contentLayout;
    public static LinearLayout emptyLayout;

    /**
     * Rotates clockwise by angle degrees into a new filtered bitmap and recycles the source, so
     * callers must use only the returned bitmap afterwards; a 90 turn of a 400x300 bitmap yields
     * 300x400.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmapSrc) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bitmap = Bitmap.createBitmap(bitmapSrc, 0, 0, bitmapSrc.getWidth(),
                bitmapSrc.getHeight(), matrix, true);
        bitmapSrc.recycle();
        return bitmap;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1888 is the request code passed to startActivityForResult by the camera button; a
        // cancelled capture falls through and leaves the screen as it is.
        if (requestCode == 1888 && resultCode == RESULT_OK) {

            Uri uri = cameraImageUri;

            if (uri != null) {

                Bitmap finalBitmap = null;

                try {

                    InputStream inputStream = getContentResolver().openInputStream(uri);
                    ExifInterface exifInterface = null;

                    // The stream constructor of ExifInterface is used on SDK levels above 23;
                    // older levels read the tags through the file path, which works because the
                    // URI comes from Uri.fromFile.
                    if (Build.VERSION.SDK_INT > 23) {
                        exifInterface = new ExifInterface(inputStream);
                    } else {
                        exifInterface = new ExifInterface(uri.getPath());
                    }

                    int orientation = exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL
                    );

                    // reading the EXIF data may consume the stream, so the bounds come from a fresh one
                    inputStream.close();
                    inputStream = getContentResolver().openInputStream(uri);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
                    // outWidth and outHeight, so the bitmap here is not used.
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null,
                            options);
                    inputStream.close();

                    // Finds the smallest integer divisor that brings the pixel count to at most
                    // 2,000,000. For 4000x3000 (12,000,000 px), scale 1 gives 12,000,000, scale 2
                    // gives 3,000,000 and scale 3 gives about 1,333,333, so the loop stops at 3.
                    int scale = 1;
                    while ((options.outWidth * options.outHeight
                            * (1 / Math.pow(scale, 2))) > 2000000) {
                        scale++;
                    }

                    inputStream = getContentResolver().openInputStream(uri);
                    if (scale > 1) {
                        // Steps back one so the decode stays at or above the target: in the
                        // 4000x3000 example, scale 3 becomes 2 and the image decodes at about
                        // 2000x1500. An image of 2,000,000 px or fewer keeps scale 1 and takes the
                        // plain decode below.
                        scale--;
                        // scale to max possible inSampleSize that still yields an image
                        // larger than target
                        options = new BitmapFactory.Options();
                        options.inSampleSize = scale;

                        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                    } else {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    }
                        // The EXIF orientation is applied to sampled and full-size decodes alike.
                        // ORIENTATION_NORMAL and unknown values keep the bitmap as decoded.
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                bitmap = rotateBitmap(90, bitmap);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                bitmap = rotateBitmap(180, bitmap);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                bitmap = rotateBitmap(270, bitmap);
                                break;
                            case ExifInterface.ORIENTATION_NORMAL:
                            default:
                                System.gc();
                                break;
                        }
                        finalBitmap = bitmap;
                } catch (IOException e) {
                    // An unreadable capture is handed to no screen; the gallery stays open.
                    return;
                }

                // From here on, each branch that handles pendingAction 1 to 4 resets pendingAction
                // to 0, so a later pick is not routed to the same screen again. pendingTarget is
                // cleared only when it matches the action.
                m2.EditorState.selectedBitmap = finalBitmap;
                if (m2.EditorState.pendingAction == 1) {
                    // A matching target stores the bitmap as savedBitmap and reopens the color
                    // panel with it; otherwise the bitmap becomes currentBitmap, shown in the
                    // preview, and the picker container is hidden.
                    if (m2.EditorState.pendingTarget == 1) {
                        m2.EditorState.savedBitmap = m2.EditorState.selectedBitmap;
                        ColorsView.colorPanel.bitmap = m2.EditorState.savedBitmap;
                        ColorsView.colorPanel.refresh();
                        ColorsView.colorPanel.show();

                        m2.EditorState.pendingTarget = 0;
                        m2.EditorState.pendingAction = 0;
                    } else {
                        m2.EditorState.pendingAction = 0;
                        m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                        ColorsView.colorsPreview.setImageBitmap(m2.EditorState.currentBitmap);

                        ColorsView.colorsContainer.setVisibility(View.GONE);
                    }
                } else if (m2.EditorState.pendingAction == 2) {
                    if (m2.EditorState.pendingTarget == 2) {
                        // The chained assignment puts the same bitmap into savedBitmap and into
                        // ColorPanelDialog's sourceBitmap before the alternate panel refreshes.
                        ColorPanelDialog.sourceBitmap = m2.EditorState.savedBitmap = m2.EditorState.selectedBitmap;
                        ColorsView1.colorPanelAlt.refresh();
                        ColorsView1.colorPanelAlt.show();

                        m2.EditorState.pendingTarget = 0;
                        m2.EditorState.pendingAction = 0;
                    } else {
                        m2.EditorState.pendingAction = 0;
                        m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                        ColorsView1.colorsPreview.setImageBitmap(m2.EditorState.currentBitmap);

                        ColorsView1.colorsContainer.setVisibility(View.GONE);
                    }
                } else if (m2.EditorState.pendingAction == 3) {
                    if (m2.EditorState.pendingTarget == 3) {
                        // For a matching target, this screen returns RESULT_OK with MESSAGE set to
                        // "done"; the bitmap itself travels through EditorState, not through the
                        // intent.
                        Intent intent = new Intent(this, landframes.class);
                        intent.putExtra("MESSAGE", "done");
                        GalleryActivity.this.setResult(RESULT_OK, intent);
                        m2.EditorState.pendingTarget = 0;
                        m2.EditorState.pendingAction = 0;
                    } else {
                        m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                        m2.EditorState.pendingAction = 0;
                        landframes.framesContainer.setVisibility(View.GONE);
                        landframes.framesPreview.setImageBitmap(m2.EditorState.currentBitmap);
                    }

                } else if (m2.EditorState.pendingAction == 4) {
                    if (m2.EditorState.pendingTarget == 4) {
                        Intent intent = new Intent(this, landView.class);
                        intent.putExtra("MESSAGE", "done");
                        GalleryActivity.this.setResult(RESULT_OK, intent);
                        m2.EditorState.pendingTarget = 0;
                        m2.EditorState.pendingAction = 0;
                    } else {
                        m2.EditorState.pendingAction = 0;
                        m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                        landView.landPreview.setImageBitmap(m2.EditorState.currentBitmap);

                        landView.landContainer.setVisibility(View.GONE);
                    }

                } else {
                    // No known screen is waiting, so the bitmap opens the photo editor and this
                    // screen closes; the return skips the shared finish below.
                    m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                    startActivity(new Intent(getApplicationContext(), PhotoEditorActivity.class));
                    finish();
                    return;
                }
                // Closing the picker returns the user to the screen that has just received the
                // bitmap.
                finish();
                finish();
            }

        }

    }

    /** The camera's target outlives this screen being re-created while the camera app is in front. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so onActivityResult, which can run after a re-creation,
        // finds the capture URI.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        }
        setContentView(R.layout.activity_gallery);

        contentLayout = findViewById(R.id.main);
        emptyLayout = findViewById(R.id.main1);
        previewImage = findViewById(R.id.img);


        boolean hasPermissions = false;
        // From Android 13 on, the media image, video and audio permissions plus camera are all
        // required; earlier versions need read and write external storage plus camera. Any one
        // missing marks the screen as lacking permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_MEDIA_IMAGES
            ) != PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.READ_MEDIA_VIDEO
                    ) != PackageManager.PERMISSION_GRANTED ||
                            (ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_MEDIA_AUDIO
        ) != PackageManager.PERMISSION_GRANTED)) ||
            (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                hasPermissions = false;
            } else {
                hasPermissions = true;
            }
        } else {
            if ((ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED)) {
                hasPermissions = false;
            } else {
                hasPermissions = true;
            }
        }

        // Exactly one of the two layouts is visible: the gallery content when permissions are
        // granted, otherwise the empty layout.
        if (hasPermissions) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the preview uses the bundled dummy drawable as the picked image and
                // routes it through the same pendingAction and pendingTarget dispatch as a camera
                // capture.
                m2.EditorState.selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dummy);
                if (m2.EditorState.pendingAction == 1) {
                    if (m2.EditorState.pendingTarget == 1) {
                        Bitmap bitmap = m2.EditorState.selectedBitmap;
                        m2.EditorState.savedBitmap = bitmap;
                        ColorsView.colorPanel.bitmap = bitmap;
                        ColorsView.colorPanel.refresh();
                        ColorsView.colorPanel.show();

                        m2.EditorState.pendingTarget = 0;
                        m2.EditorState.pendingAction = 0;
                    } else {
                        m2.EditorState.pendingAction = 0;
                        m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                        ColorsView.colorsPreview.setImageBitmap(m2.EditorState.currentBitmap);

                        ColorsView.colorsContainer.setVisibility(View.GONE);
                    }
                } else if (m2.EditorState.pendingAction == 2) {
                    if (m2.EditorState.pendingTarget == 2) {
                        Bitmap bitmap = m2.EditorState.selectedBitmap;
                        m2.EditorState.savedBitmap = bitmap;
                        ColorPanelDialog.sourceBitmap = bitmap;
                        ColorsView1.colorPanelAlt.refresh();
                        ColorsView1.colorPanelAlt.show();

                        m2.EditorState.pendingTarget = 0;
                        m2.EditorState.pendingAction = 0;
                    } else {
                        m2.EditorState.pendingAction = 0;
                        m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                        ColorsView1.colorsPreview.setImageBitmap(m2.EditorState.currentBitmap);

                        ColorsView1.colorsContainer.setVisibility(View.GONE);
                    }
                } else if (m2.EditorState.pendingAction == 3) {
                    if (m2.EditorState.pendingTarget == 3) {
                        Intent intent = new Intent(GalleryActivity.this, landframes.class);
                        intent.putExtra("MESSAGE", "done");
                        GalleryActivity.this.setResult(RESULT_OK, intent);
                        m2.EditorState.pendingTarget = 0;
                        m2.EditorState.pendingAction = 0;
                    } else {
                        m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                        m2.EditorState.pendingAction = 0;
                        landframes.framesContainer.setVisibility(View.GONE);
                        landframes.framesPreview.setImageBitmap(m2.EditorState.currentBitmap);
                    }

                } else if (m2.EditorState.pendingAction == 4) {
                    if (m2.EditorState.pendingTarget == 4) {
                        Intent intent = new Intent(GalleryActivity.this, landView.class);
                        intent.putExtra("MESSAGE", "done");
                        GalleryActivity.this.setResult(RESULT_OK, intent);
                        m2.EditorState.pendingTarget = 0;
                        m2.EditorState.pendingAction = 0;
                    } else {
                        m2.EditorState.pendingAction = 0;
                        m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                        landView.landPreview.setImageBitmap(m2.EditorState.currentBitmap);

                        landView.landContainer.setVisibility(View.GONE);
                    }

                } else {
                    m2.EditorState.currentBitmap = m2.EditorState.selectedBitmap;
                    startActivity(new Intent(getApplicationContext(), PhotoEditorActivity.class));
                    finish();
                    return;
                }
                finish();
                finish();
            }
        });


        showButtonsLayout = (LinearLayout) findViewById(R.id.llShowButtons);
        showButtonsLayout.setVisibility(View.VISIBLE);

        // The image loader singleton is configured with default settings for this context each
        // time the screen is created.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(this)
                        .build()
        );

        titleView = (TextView) findViewById(R.id.gname);

        findViewById(R.id.camera)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File mkDir = new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                "IMG_FOLDER"
                        );

                        try {
                            // The photo goes into an IMG_FOLDER directory under the public
                            // Pictures folder; if the directory is absent and cannot be created,
                            // no camera intent is launched.
                            if (!mkDir.exists() && !mkDir.mkdirs()) {
                                intent = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (intent == null) {
                            return;
                        }
                        // The file name is fixed, so each capture overwrites the previous one at
                        // the same path.
                        File file = new File(common.DialogUtils.joinPath(new StringBuilder().append(mkDir.getPath()), File.separator, "profile_img.jpg"));
                        cameraImageUri = Uri.fromFile(file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                        // The request code must match the 1888 checked in onActivityResult, or the
                        // result would be ignored.
                        startActivityForResult(intent, 1888);
                    }
                });

        findViewById(R.id.back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        findViewById(R.id.back1)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

    }

    /**
     * Runs on the main thread. It always dismisses any open dialog first, so at most one progress
     * dialog is showing at a time.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            switch (msg.what) {
                // Message 0 restarts loading with a fresh dialog and a new loader thread, the same
                // steps that onStart takes.
                case 0:
                    loadingDialog = ProgressDialog
                            .show(GalleryActivity.this,
                                    "Loading Gallery",
                                    "Get Images ... ...");
                    new Thread(new m2.GalleryLoader(GalleryActivity.this)).start();
                    break;
                // Message 1 ends loading: an empty image list swaps to the empty layout, otherwise
                // the grid gets the prepared adapter.
                case 1:
                    if (images.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    } else {
                        gridView.setAdapter(adapter);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public final void onStart() {
        // The grid view is looked up once and reused on later starts.
        if (gridView == null) {
            gridView = findViewById(R.id.gridview);
        }
        // Every start, including the return from the camera app, shows the dialog and reloads the
        // gallery on a new thread.
        loadingDialog = ProgressDialog
                .show(this, "Loading Gallery", "Get Images ... ...");
        new Thread(new m2.GalleryLoader(this)).start();
        super.onStart();
    }

    @Override
    public final void onStop() {
        // Exceptions from releasing the adapter are printed but do not block the call to
        // super.onStop.
        try {
            if (adapter != null) {
                adapter.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    public void btnCancelSelectedImages(View view) {
        restoreGallery();
    }

    /**
     * Acts only in SHOW_MODE: it switches mode back to 1, shows the buttons row, restores the
     * title and rebuilds the grid from the current image list with a new adapter.
     */
    public final void restoreGallery() {
        if (mode == SHOW_MODE) {
            showButtonsLayout.setVisibility(View.VISIBLE);
            mode = 1;
            titleView.setText("Gallery");

            GalleryAdapter galleryAdapter = new GalleryAdapter(GalleryActivity.this, null, images);
            adapter = galleryAdapter;

            ((GridView) findViewById(R.id.gridview)).setAdapter(galleryAdapter);
        }
    }

    @Override
    public final void onBackPressed() {
        // In SHOW_MODE, back returns to the normal gallery grid instead of leaving the screen.
        if (mode == SHOW_MODE) {
            restoreGallery();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}

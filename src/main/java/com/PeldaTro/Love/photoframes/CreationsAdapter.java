/*
 * Binds a list of saved image files to square grid cells and opens FullViewActivity on a tap. The
 * adapter holds the caller's list by reference, so the caller's clears and adds are what the grid
 * shows once it is notified. Glide loads each file into its cell, and the intent carries every
 * file together with the tapped index.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.Love.photoframes.activity.FullViewActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved pictures; a tap opens the full view at that picture.
 */
public final class CreationsAdapter extends RecyclerView.Adapter<CreationsAdapter.Holder> {
    public final Context context;
    public final ArrayList<File> images;

    public CreationsAdapter(Context context, ArrayList<File> images) {
        this.context = context;
        this.images = images;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // A third of the screen width, matching the three-column grid set up by CreationsLoader;
        // on a screen 1080 px wide, each cell is 360 px square.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        Glide.with(context).load(images.get(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullViewActivity.class);
                // An ArrayList of File is Serializable, so the whole list fits in a single extra.
                intent.putExtra("ImageDataFile", images);
                intent.putExtra("Position", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}

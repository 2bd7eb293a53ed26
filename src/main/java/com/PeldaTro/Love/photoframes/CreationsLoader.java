/*
 * Rebuilds the creations grid from the files in StorageDirs.outputDir and writes the results into
 * the Creations screen's fields. It clears creationList first, so a second run replaces the list
 * rather than appending to it. Each run also installs a new layout manager and a new adapter.
 */
package com.PeldaTro.Love.photoframes;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import storage.StorageDirs;

/**
 * Lists the saved pictures of the output folder, newest first, into the creations grid, or shows
 * the empty text when there are none.
 */
public final class CreationsLoader implements Runnable {
    public final Creations creations;

    public CreationsLoader(Creations creations) {
        this.creations = creations;
    }

    @Override
    public void run() {
        creations.file = StorageDirs.outputDir;
        creations.imageFiles = creations.file.listFiles();
        creations.creationList.clear();
        // listFiles gives null when the folder is missing or cannot be read; the list then stays
        // empty and the empty text shows.
        if (creations.imageFiles != null) {
            // Reversed natural File order sorts by path, descending, so file names that start with
            // a timestamp come out newest first. Modification time is not consulted.
            Arrays.sort(creations.imageFiles, Collections.reverseOrder());
            for (File image : creations.imageFiles) {
                String name = image.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    creations.creationList.add(image);
                }
            }
        }
        creations.emptyText.setVisibility(creations.creationList.isEmpty() ? View.VISIBLE : View.GONE);
        creations.recyclerView.setLayoutManager(new GridLayoutManager(creations.getContext(), 3));
        creations.adapter = new CreationsAdapter(creations.getContext(), creations.creationList);
        creations.recyclerView.setAdapter(creations.adapter);
    }
}

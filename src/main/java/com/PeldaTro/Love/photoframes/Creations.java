/*
 * Fragment that shows saved creations in a RecyclerView, with a text view for the empty case. It
 * inflates R.layout.list, looks up its views, then posts a CreationsLoader five seconds later. The
 * loader is given the fragment itself and works through the public fields set here.
 */
package com.PeldaTro.Love.photoframes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class Creations extends Fragment {
    /**
     * Final, so the same list lives for the whole fragment, while arrayList below is replaced each
     * time the view is created.
     */
    public final ArrayList creationList = new ArrayList<>();
    public RecyclerView recyclerView;
    public CreationsAdapter adapter;
    public TextView emptyText;
    public File file;
    public File[] imageFiles;
    public String[] files;
    public String[] paths;
    public ArrayList arrayList;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {

        emptyText = (TextView) view.findViewById(R.id.nocre);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        Context context = getContext();
        ProgressDialog progressDialog = new ProgressDialog(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        arrayList = new ArrayList<>();
        // new Handler() binds to the calling main thread's Looper, so the loader runs on the UI
        // thread after 5000 ms.
        new Handler().postDelayed(new CreationsLoader(this), 5000);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.list, viewGroup, false);
    }
}

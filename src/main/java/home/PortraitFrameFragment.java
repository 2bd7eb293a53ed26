/*
 * Shows a two-column staggered grid of frame drawables, using the tab1 layout and the
 * bgs_ofline_applovin adapter. Tapping a frame decodes it into Const.background_view and starts
 * the screen class. A subclass only replaces frames and screen in its constructor, as
 * LandscapeFrameFragment does, and keeps the rest of the flow.
 */
package home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.PeldaTro.Love.photoframes.ColorsView1;
import com.PeldaTro.Love.photoframes.Const;
import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.bgs_ofline_applovin;
import com.PeldaTro.Love.photoframes.newMovie;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/** Home page of portrait frames, listed like Tab1's backgrounds; a tap opens ColorsView1 with it. */
public class PortraitFrameFragment extends Fragment {
    /**
     * These fields are package-private and not final, so a subclass constructor in this package
     * can replace them before onViewCreated reads them.
     */
    int[] frames = {R.drawable.pframe1, R.drawable.pframe2, R.drawable.pframe3, R.drawable.pframe4, R.drawable.pframe5, R.drawable.pframe6};
    Class<?> screen = ColorsView1.class;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = view.findViewById(R.id.onrecycler_view1);
        recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < frames.length; i++) {
            // The drawable id is passed in both of the last two slots, and the list index becomes
            // the item's position.
            items.add(new newMovie(i, "Frames", frames[i], frames[i]));
        }
        // An empty list is passed where the adapter takes native ads.
        bgs_ofline_applovin adapter = new bgs_ofline_applovin(getContext(), items, new ArrayList<UnifiedNativeAd>());
        adapter.setOnItemClickListener(new bgs_ofline_applovin.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int resId, int position) {
                // The frame reaches the next screen through the static Const.background_view
                // rather than the Intent, so it must be set before startActivity.
                Const.background_view = BitmapFactory.decodeResource(getResources(), resId);
                // screen is ColorsView1 unless a subclass replaced it, as landframes does for
                // landscape frames.
                startActivity(new Intent(getContext(), screen));
            }
        });
        recycler.setAdapter(adapter);
    }
}

package home;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.landframes;

/** Home page of landscape frames; a tap opens landframes with it. */
public class LandscapeFrameFragment extends PortraitFrameFragment {
    public LandscapeFrameFragment() {
        // Set in the constructor, before onViewCreated reads frames and screen.
        frames = new int[]{R.drawable.lframe1, R.drawable.lframe2, R.drawable.lframe3, R.drawable.lframe4, R.drawable.lframe5, R.drawable.lframe6};
        screen = landframes.class;
    }
}

package home;

import com.PeldaTro.Love.photoframes.Tab2;

/** The home screen's landscape background page is Tab2 (walls101-120, opening landView). */
public class LandscapeBgFragment extends Tab2 {
}

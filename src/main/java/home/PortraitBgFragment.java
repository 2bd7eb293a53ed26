package home;

import com.PeldaTro.Love.photoframes.Tab1;

/** The home screen's portrait background page is Tab1 (walls71-80, 91-100, opening ColorsView). */
public class PortraitBgFragment extends Tab1 {
}

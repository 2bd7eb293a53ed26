package com.PeldaTro.Love.photoframes;

/** One grid item of the background and frame pickers: a drawable and its thumbnail. */
public class newMovie {
    public int image;
    public int thumb;

    /**
     * Only image and thumb are kept; id and title are dropped.
     */
    public newMovie(int id, String title, int image, int thumb) {
        this.image = image;
        this.thumb = thumb;
    }
}

package com.PeldaTro.Love.photoframes;

/**
 * A state flag that the home screen reads at start.
 */
public class Veev1 {
    public static int state;
}

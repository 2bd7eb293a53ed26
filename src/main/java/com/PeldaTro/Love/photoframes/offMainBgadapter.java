package com.PeldaTro.Love.photoframes;

/** Type of inneroffbgActivity's (unused) category adapter field. */
public class offMainBgadapter {
}

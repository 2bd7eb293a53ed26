package com.PeldaTro.Love.photoframes;

/** Item type of inneroffbgActivity's (unused) online list. */
public class Movie {
}

package com.mellerex.android.pp.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Cache for Typeface objects
 */
@Singleton
public class TypefaceCache {

    public final AssetManager assetManager;

    /**
     * Typefaces by asset name, held softly; PPApplication.getTypeface fills it.
     */
    public final HashMap<String, SoftReference<Typeface>> typefaces = new HashMap<String, SoftReference<Typeface>>();

    @Inject
    public TypefaceCache(AssetManager assetManager) {
        this.assetManager = assetManager;
    }
}

package com.mellerex.android.pp.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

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
     * String-keyed typefaces; the map starts empty and nothing shown here fills it.
     */
    public final HashMap<String, Typeface> typefaceMap = new HashMap<String, Typeface>();

    @Inject
    public TypefaceCache(AssetManager assetManager) {
        this.assetManager = assetManager;
    }
}

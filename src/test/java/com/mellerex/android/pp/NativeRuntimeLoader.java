package com.mellerex.android.pp;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;

/**
 * Robolectric's native runtime loader (named in META-INF/services, so it takes the place of
 * {@link DefaultNativeRuntimeLoader}), which then fills the native runtime's JNI class cache on the
 * loading thread. The runtime fills that cache on its first use only, and each use first stores the
 * caller's JNIEnv in one global that the filling reads: when two threads (Picasso's decoding
 * threads) use the cache for the first time together, one looks classes up with the other's
 * JNIEnv, a lookup fails and the runtime aborts the JVM ("JniConstants: Class not found:
 * java/nio/FloatBuffer"). Robolectric loads the runtime on the main thread before the application
 * is created, when no other thread draws yet.
 */
public class NativeRuntimeLoader extends DefaultNativeRuntimeLoader {

    @Override
    public synchronized void ensureLoaded() {
        boolean first = !loaded.get();
        super.ensureLoaded();
        if (first) {
            // Reading a bitmap into a buffer reaches the cache (the buffer's fields and classes);
            // under legacy graphics (the runtime loaded for SQLite alone) it is plain Java.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        }
    }
}

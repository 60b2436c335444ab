package com.mellerex.android.pp;

public final class BuildConfig {
}

/*
 * create returns an AutoValueMoshi_MoshiAdapterFactory, a JsonAdapter.Factory meant to be
 * registered with Moshi.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;

public abstract class MoshiAdapterFactory implements JsonAdapter.Factory {

  public static JsonAdapter.Factory create() {
    return new AutoValueMoshi_MoshiAdapterFactory();
  }

}

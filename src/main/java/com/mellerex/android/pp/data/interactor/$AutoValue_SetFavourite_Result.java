/*
 * Immutable one-flag result of SetFavourite, read by Moshi as IsFavourite, with equals, hashCode
 * and toString based on that flag alone.
 */
package com.mellerex.android.pp.data.interactor;

import com.squareup.moshi.Json;

abstract class $AutoValue_SetFavourite_Result extends SetFavourite.Result {

  public final boolean favourite;

  public $AutoValue_SetFavourite_Result(boolean favourite) {
    this.favourite = favourite;
  }

  @Json(name = "IsFavourite")
  @Override
  public final boolean isFavourite() {
    return favourite;
  }

  @Override
  public final String toString() {
    return "Result{"
        + "favourite=" + favourite
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SetFavourite.Result with the same isFavourite value is equal, whatever its concrete
    // class.
    if (o instanceof SetFavourite.Result) {
      SetFavourite.Result that = (SetFavourite.Result) o;
      return (this.favourite == that.isFavourite());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1000003 ^ 1231 = 1001100 for true, and 1000003 ^ 1237 = 1001110 for false.
    h ^= favourite ? 1231 : 1237;
    return h;
  }

}

/*
 * Immutable one-flag body for SetFavourite, exposed to Moshi as IsFavouriting, with equals,
 * hashCode and toString based on that flag alone.
 */
package com.mellerex.android.pp.data.interactor;

import com.squareup.moshi.Json;

abstract class $AutoValue_SetFavourite_Body extends SetFavourite.Body {

  public final boolean favouriting;

  public $AutoValue_SetFavourite_Body(boolean favouriting) {
    this.favouriting = favouriting;
  }

  @Json(name = "IsFavouriting")
  @Override
  public final boolean isFavouriting() {
    return favouriting;
  }

  @Override
  public final String toString() {
    return "Body{"
        + "favouriting=" + favouriting
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any SetFavourite.Body by its isFavouriting value, not only this class.
    if (o instanceof SetFavourite.Body) {
      SetFavourite.Body that = (SetFavourite.Body) o;
      return (this.favouriting == that.isFavouriting());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // Uses the same constants as Boolean.hashCode, giving 1001100 for true and 1001110 for false.
    h ^= favouriting ? 1231 : 1237;
    return h;
  }

}

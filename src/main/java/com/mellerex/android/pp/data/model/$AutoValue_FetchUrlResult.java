/*
 * Immutable holder for one required URL string under the Moshi key Href. The constructor rejects
 * null, and equality and hashing follow that single string.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

abstract class $AutoValue_FetchUrlResult extends FetchUrlResult {

  private final String href;

  public $AutoValue_FetchUrlResult(
      String href) {
    if (href == null) {
      throw new NullPointerException("Null href");
    }
    this.href = href;
  }

  @Json(name = "Href")
  @Override
  public String href() {
    return href;
  }

  @Override
  public String toString() {
    return "FetchUrlResult{"
        + "href=" + href
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FetchUrlResult) {
      FetchUrlResult that = (FetchUrlResult) o;
      return (this.href.equals(that.href()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1 times 1000003, XORed with href's hash: the same scheme as the multi-field
    // classes, with a single step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= href.hashCode();
    return h$;
  }

}

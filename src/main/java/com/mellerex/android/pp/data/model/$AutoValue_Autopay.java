/*
 * Immutable pair of flags, whether autopay is available and whether it is enabled, mapped to the
 * Moshi keys IsAvailable and IsEnabled, with equality and hashing over both.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

abstract class $AutoValue_Autopay extends Autopay {

  private final boolean available;
  private final boolean enabled;

  public $AutoValue_Autopay(
      boolean available,
      boolean enabled) {
    this.available = available;
    this.enabled = enabled;
  }

  @Json(name = "IsAvailable")
  @Override
  public boolean isAvailable() {
    return available;
  }

  @Json(name = "IsEnabled")
  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public String toString() {
    return "Autopay{"
        + "available=" + available + ", "
        + "enabled=" + enabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Autopay) {
      Autopay that = (Autopay) o;
      return (this.available == that.isAvailable())
          && (this.enabled == that.isEnabled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A boolean contributes 1231 for true and 1237 for false, as Boolean.hashCode does. The
    // multiply between the two steps makes the field order count.
    h$ ^= available ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= enabled ? 1231 : 1237;
    return h$;
  }

}

/*
 * Holds one required list of preferred merchants, with PreferredMerchants as its JSON key, and
 * gives PreferredMerchantResponse value-based toString, equals and hashCode. The constructor
 * rejects a null list, so the later methods use the field without checks.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_PreferredMerchantResponse extends PreferredMerchantResponse {

  private final List<PreferredMerchantData> preferredMerchants;

  public $AutoValue_PreferredMerchantResponse(
      List<PreferredMerchantData> preferredMerchants) {
    if (preferredMerchants == null) {
      throw new NullPointerException("Null preferredMerchants");
    }
    this.preferredMerchants = preferredMerchants;
  }

  @Json(name = "PreferredMerchants")
  @Override
  public List<PreferredMerchantData> preferredMerchants() {
    return preferredMerchants;
  }

  @Override
  public String toString() {
    return "PreferredMerchantResponse{"
        + "preferredMerchants=" + preferredMerchants
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreferredMerchantResponse) {
      PreferredMerchantResponse that = (PreferredMerchantResponse) o;
      return (this.preferredMerchants.equals(that.preferredMerchants()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs in the list hash; an empty list hashes to 1
    // under the List contract, giving 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= preferredMerchants.hashCode();
    return h$;
  }

}

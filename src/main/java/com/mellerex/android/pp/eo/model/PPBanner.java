/*
 * Lists in-app banners, each pairing a numeric id, kept as a String, with a drawable and a message
 * resource. fromId looks a banner up by that id, and isBannerViewed checks whether a banner is in
 * a set of banners already read.
 */
package com.mellerex.android.pp.eo.model;

import com.mellerex.android.pp.R;

import java.util.Set;

public enum PPBanner {
  NEW_FEATURE_RECURRING_PAYMENTS(1, R.drawable.banner_new_feature_icon, R.string.new_feature_recurring_payment_message),
  NEW_RECURRING_PAYMENT_MANAGEMENT(2, R.drawable.banner_new_feature_icon, R.string.new_recurring_payment_management_message),
  NEW_BILL_PAYMENTS_NZ(3, R.drawable.banner_nz_australia_bill_payment_icon, R.string.new_feature_nz_australia_bill_payment);

  public String mId;
  public int mImageResource;
  public int mMessageResource;

  PPBanner(int id, int imageResource, int messageResource) {
    // The id is stored as text, so fromId matches "2" but not "02" or " 2".
    mId = String.valueOf(id);
    mImageResource = imageResource;
    mMessageResource = messageResource;
  }

  public static PPBanner fromId(String id) {
    for (PPBanner banner : PPBanner.values()) {
      if (banner.getId().equals(id)) {
        return banner;
      }
    }
    // An unknown or null id returns null, so callers must check the result.
    return null;
  }

  public static boolean isBannerViewed(PPBanner banner, Set<PPBanner> readBanners) {
    // Scans the set comparing by identity; a null readBanners throws NullPointerException.
    for (PPBanner value : readBanners) {
      if (value == banner) {
        return true;
      }
    }

    return false;
  }

  public String getId() {
    return mId;
  }

  public int getImageResource() {
    return mImageResource;
  }

  public int getMessageResource() {
    return mMessageResource;
  }
}

package com.mellerex.android.pp.eo.model;

import com.mellerex.android.pp.R;

/**
 * Represents a payment frequency. This is the value sent to the API endpoint and is stored
 * in memory to represent the desired payment frequency.
 */
public enum PPRecurringFrequency {
  /**
   * Each entry holds the API string and three integer ids used by the getters below. MONTHLY uses
   * the same id for interval and confirmation text, and WEEKLY and FORTNIGHTLY share an interval
   * id.
   */
  MONTHLY("Monthly", R.string.recurring_frequency_monthly,
    R.string.frequency_every_month, R.string.frequency_every_month),
  WEEKLY("Weekly", R.string.recurring_frequency_weekly,
    R.string.on_each_week, R.string.frequency_every_week),
  FORTNIGHTLY("Fortnightly", R.string.recurring_frequency_fortnightly,
    R.string.on_each_week, R.string.frequency_every_two_weeks),
  FIRST_AND_FIFTEENTH("FirstAndFifteenth", R.string.recurring_frequency_first_and_fifteenth,
    R.string.on_first_and_fifteenth_interval, R.string.on_first_and_fifteenth_confirmation);

  private String mApiValue;
  private int mResourceId;
  private int mIntervalTextId;
  private int mConfirmationTextId;

  /**
   * The API value must match the server's strings exactly. It differs from name(), so send
   * getApiValue() rather than the enum name.
   */
  PPRecurringFrequency(String apiValue, int resourceId, int intervalTextId, int confirmationTextId) {
    mApiValue = apiValue;
    mResourceId = resourceId;
    mIntervalTextId = intervalTextId;
    mConfirmationTextId = confirmationTextId;
  }

  public int getResourceId() {
    return mResourceId;
  }

  public int getIntervalTextId() {
    return mIntervalTextId;
  }

  public int getConfirmationTextId() {
    return mConfirmationTextId;
  }

  /**
   * @return the value used for this frequency in API requests
   */
  public String getApiValue() {
    return mApiValue;
  }
}

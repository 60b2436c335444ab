package com.mellerex.android.pp.eo.model;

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
  MONTHLY("Monthly", 2131755397,
    2131755261, 2131755261),
  WEEKLY("Weekly", 2131755630,
    2131755416, 2131755265),
  FORTNIGHTLY("Fortnightly", 2131755023,
    2131755416, 2131755263),
  FIRST_AND_FIFTEENTH("FirstAndFifteenth", 2131755285,
    2131755417, 2131755418);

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

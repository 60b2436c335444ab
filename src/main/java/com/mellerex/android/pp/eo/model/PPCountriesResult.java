/*
 * Moshi-mapped result listing the supported countries with a default country code. Each
 * PPSupportedCountries entry exposes country data through getters only, plus a selection flag that
 * can be changed.
 */
package com.mellerex.android.pp.eo.model;

import com.squareup.moshi.Json;

import java.io.Serializable;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public class PPCountriesResult implements Serializable {

  private static final long serialVersionUID = -7099123694583888985L;

  /**
   * Stays null when the key is absent from the JSON.
   */
  @Json(name = "DefaultCountryCode") public String DefaultCountryCode;

  @Json(name = "SupportedCountries") public List<PPSupportedCountries> SupportedCountries;

  @JSAKeepNames public static class PPSupportedCountries implements Serializable {

    private static final long serialVersionUID = -8568753473788741016L;

    @Json(name="Code")
    private String Code;

    @Json(name="FlagHref")
    private String FlagHref;

    @Json(name="InternationalDiallingCode")
    private String InternationalDiallingCode;

    @Json(name="MobileNumberMask")
    private String MobileNumberMask;

    @Json(name="Name")
    private String Name;

    /**
     * Selection state set through setSelected; it starts as false.
     */
    private boolean isSelected;

    /**
     * Being private, this constructor cannot be called from other code, so instances come from
     * reflection such as Moshi's and their fields come only from parsed data.
     */
    @JSAKeep private PPSupportedCountries() {
    }

    public String getCode() {
      return Code;
    }

    public String getFlagHref() {
      return FlagHref;
    }

    public String getInternationalDiallingCode() {
      return InternationalDiallingCode;
    }

    /**
     * Returns the mask string exactly as received; no formatting is applied here.
     */
    public String getMobileNumberMask() {
      return MobileNumberMask;
    }

    public String getName() {
      return Name;
    }

    public boolean isSelected() {
      return isSelected;
    }

    public void setSelected(boolean selected) {
      isSelected = selected;
    }
  }
}

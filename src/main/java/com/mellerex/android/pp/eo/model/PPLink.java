/*
 * Holds one link entry read by Moshi: the JSON keys Rel and Href land in the fields Endpoint and
 * Link, while Title and IsTemplated keep their names.
 */
package com.mellerex.android.pp.eo.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeep;

public class PPLink implements Serializable {

  private static final long serialVersionUID = -4510185279430606224L;


  public @Json(name = "Rel") String Endpoint;
  public @Json(name = "Href") String Link;
  public @Json(name = "Title") String Title;
  public @Json(name = "IsTemplated") Boolean IsTemplated;

  @JSAKeep
  public PPLink() {
  }
}

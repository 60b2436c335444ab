/*
 * Holds one logo entry, a size and an Href, which Moshi fills from the Size and Href keys or code
 * builds through create.
 */
package com.mellerex.android.pp.eo.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames
public class PPLogos implements Serializable {

  @Json(name = "Size") private Integer Size;
  @Json(name = "Href") private String Href;

  private static final long serialVersionUID = -6959308290999052346L;

  @JSAKeep
  public PPLogos() {
  }

  /**
   * Builds a logo without going through Moshi; both arguments are stored as given, null included.
   */
  public static PPLogos create(Integer size, String url) {
    PPLogos pLogos = new PPLogos();
    pLogos.setSize(size);
    pLogos.setHref(url);
    return pLogos;
  }

  public String getHref() {
    return Href;
  }

  public void setHref(String Href) {
    this.Href = Href;
  }

  public Integer getSize() {
    return Size;
  }

  public void setSize(Integer Size) {
    this.Size = Size;
  }
}

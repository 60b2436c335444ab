/*
 * Holds a value for one reference definition, linked by ReferenceDefinitionId, with an IsLocked
 * flag; Moshi maps each JSON key to the field of the same name.
 */
package com.mellerex.android.pp.eo.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeep;

public class PPReferenceValue implements Serializable {
    public @Json(name = "ReferenceDefinitionId") Long ReferenceDefinitionId;
    public @Json(name = "Value") String Value;
    public @Json(name = "IsLocked") Boolean IsLocked;

  private static final long serialVersionUID = -1728963062355042625L;

  @JSAKeep
  public PPReferenceValue() {
  }
}

/*
 * Holds a status code, a message and a string metadata map.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;
import java.util.Map;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames
public class PPStatus implements Serializable {

  public Integer Code;
  public String Message;
  public Map<String, String> Meta;

  private static final long serialVersionUID = 4027057438675039021L;

  @Override public String toString() {
    // Renders as PPStatus{Code=404, Message='Not found', Meta={}}, with null fields printed as
    // null.
    return "PPStatus{" +
            "Code=" + Code +
            ", Message='" + Message + '\'' +
            ", Meta=" + Meta +
            '}';
  }
}

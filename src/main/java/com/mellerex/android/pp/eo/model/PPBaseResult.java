/*
 * Serializable base for server results, carrying a PPStatus with a code and a message; a result
 * counts as successful when its status code is 0.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public abstract class PPBaseResult implements Serializable {
  private static final long serialVersionUID = 8450753791516285240L;
  public PPStatus Status;

  public PPBaseResult() {
  }

  /**
   * A missing Status or Code reports 7, so wasServerRequestSuccessful returns false for results
   * with no status.
   */
  public Integer getStatusCode() {
    if (Status == null || Status.Code == null) {
      return 7;
    }
    return Status.Code;
  }
  
  public String getStatusMessage() {
    if (Status == null) {
      return null;
    }
    
    return Status.Message;
  }

  /**
   * Replaces Status entirely, which discards any message already set.
   */
  public void setStatusCode(int statusCode) {
    Status = new PPStatus();
    Status.Code = statusCode;
  }

  public PPBaseResult(int status) {
    this(status, null);
  }

  public PPBaseResult(int code, String message) {
    Status = new PPStatus();
    Status.Code = code;
    // A null message leaves Status.Message at its default.
    if (message != null) {
      Status.Message = message;
    }
  }

  public boolean wasServerRequestSuccessful() {
    // getStatusCode never returns null, so the unboxing here cannot throw.
    return getStatusCode() == 0;
  }

  public static class PropertyError implements Serializable {
    private static final long serialVersionUID = -3686055515077121764L;
    public String Property;
    public String ErrorMessage;
  }
}

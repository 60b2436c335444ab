/*
 * Serializable error payload holding a single message, a list of messages and a result code.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public class PPDataResult implements Serializable {

  private static final long serialVersionUID = -4327067149637479647L;

  public String ErrorMessage;

  public List<String> ErrorMessages;

  /**
   * Boxed, so it is null when the server sends no code.
   */
  public Integer ResultCode;

  /**
   * A non-empty ErrorMessages list takes precedence over ErrorMessage, and its first entry is
   * returned.
   */
  public String getErrorMessage() {
    if (ErrorMessages != null && !ErrorMessages.isEmpty()) {
      return ErrorMessages.get(0);
    }
    return ErrorMessage;
  }

  @JSAKeep public PPDataResult() {
  }

  public boolean hasErrorMessage() {
    // A null list counts as size 0. For example, an empty list with ErrorMessage set still returns
    // true.
    int messagesSize = ErrorMessages == null ? 0 : ErrorMessages.size();
    return messagesSize > 0 || ErrorMessage != null;
  }
}

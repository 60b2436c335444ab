/*
 * Carries the server's answer to a scheduling request: an int result code and an optional error
 * message.
 */
package com.mellerex.android.pp.data.model.bills;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoValue
public abstract class ScheduleBillResult {

  public static final int RESULT_CODE_SUCCESS = 0;
  public static final int RESULT_CODE_FAILURE = 1;

  /**
   * Source-only retention means lint checks the allowed values 0 and 1 on annotated code but
   * nothing checks them at runtime, so any int can still arrive from JSON.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef(value = {RESULT_CODE_SUCCESS, RESULT_CODE_FAILURE})
  public @interface ResultCode {

  }

  public static Builder builder() {
    return new $AutoValue_ScheduleBillResult.Builder();
  }

  @ResultCode
  @Json(name = "ResultCode")
  public abstract int resultCode();

  @Json(name = "ErrorMessage")
  @Nullable
  public abstract String errorMessage();

  /**
   * Only code 0 counts as success; 1 or any other value returns false.
   */
  public boolean success() {
    return resultCode() == RESULT_CODE_SUCCESS;
  }

  @AutoValue.Builder
  public interface Builder {

    Builder resultCode(int resultCode);

    Builder errorMessage(String errorMessage);

    ScheduleBillResult build();
  }

  // ---------------------------
  // Auto Value Builder Stuff
  // ---------------------------

  public static JsonAdapter<ScheduleBillResult> jsonAdapter(Moshi moshi) {
    return new AutoValue_ScheduleBillResult.MoshiJsonAdapter(moshi);
  }

}

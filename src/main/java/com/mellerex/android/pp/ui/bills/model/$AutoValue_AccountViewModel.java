/*
 * Holds the nine values of an AccountViewModel in immutable public fields and answers the abstract
 * getters of AccountViewModel straight from them. The constructor takes every value in one call
 * and accepts null for each reference, so any getter except the two boolean ones may return null.
 * equals, hashCode and toString all work from the same nine fields. equals reads the other object
 * only through AccountViewModel's getters, so it can compare against any subclass. The nested
 * Builder keeps its own mutable copies of the values, with the booleans boxed so that an unset one
 * stays null.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Autopay;
import com.mellerex.android.pp.data.model.bills.Bill;

abstract class $AutoValue_AccountViewModel extends AccountViewModel {

  public final String summaryMarkdown;

  public final String referenceNumberDescription;

  public final Bill bill;

  /**
   * Primitive, so it cannot be null and equals compares it with ==.
   */
  public final boolean autopayAvailable;

  public final boolean autopayUserInteractionEnabled;

  public final CharSequence autopayTitle;

  public final CharSequence autopayDescription;

  public final Autopay autopay;

  public final BillViewModel billViewModel;

  /**
   * Stores each argument as given, with no null checks and no copies; a mutable CharSequence such
   * as a StringBuilder passed here stays shared with the caller.
   */
  public $AutoValue_AccountViewModel(
      @Nullable String summaryMarkdown,
      @Nullable String referenceNumberDescription,
      @Nullable Bill bill,
      boolean autopayAvailable,
      boolean autopayUserInteractionEnabled,
      @Nullable CharSequence autopayTitle,
      @Nullable CharSequence autopayDescription,
      @Nullable Autopay autopay,
      @Nullable BillViewModel billViewModel) {
    this.summaryMarkdown = summaryMarkdown;
    this.referenceNumberDescription = referenceNumberDescription;
    this.bill = bill;
    this.autopayAvailable = autopayAvailable;
    this.autopayUserInteractionEnabled = autopayUserInteractionEnabled;
    this.autopayTitle = autopayTitle;
    this.autopayDescription = autopayDescription;
    this.autopay = autopay;
    this.billViewModel = billViewModel;
  }

  @Nullable
  @Override
  public final String getSummary() {
    // getSummary is backed by summaryMarkdown, and equals pairs this field with the other side's
    // getSummary.
    return summaryMarkdown;
  }

  @Nullable
  @Override
  public final String getReferenceNumberDescription() {
    return referenceNumberDescription;
  }

  @Nullable
  @Override
  public final Bill getBill() {
    return bill;
  }

  @Override
  public final boolean isAutopayAvailable() {
    return autopayAvailable;
  }

  @Override
  public final boolean isAutopayUserInteractionEnabled() {
    return autopayUserInteractionEnabled;
  }

  /**
   * Getter and field names differ: getAutopayLabel returns autopayTitle. equals pairs them the
   * same way, so the two stay consistent.
   */
  @Nullable
  @Override
  public final CharSequence getAutopayLabel() {
    return autopayTitle;
  }

  @Nullable
  @Override
  public final CharSequence getAutopayDescription() {
    return autopayDescription;
  }

  @Nullable
  @Override
  public final Autopay getAutopay() {
    return autopay;
  }

  @Nullable
  @Override
  public final BillViewModel getBillViewModel() {
    return billViewModel;
  }

  @Override
  public final String toString() {
    // Labels use field names, not getter names, so the summary prints as summaryMarkdown and the
    // label prints as autopayTitle.
    return "AccountViewModel{"
        + "summaryMarkdown=" + summaryMarkdown
        + ", referenceNumberDescription=" + referenceNumberDescription
        + ", bill=" + bill
        + ", isAutopayAvailable=" + autopayAvailable
        + ", isAutopayUserInteractionEnabled=" + autopayUserInteractionEnabled
        + ", autopayTitle=" + autopayTitle
        + ", autopayDescription=" + autopayDescription
        + ", autopay=" + autopay
        + ", billViewModel=" + billViewModel
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AccountViewModel qualifies, not only this class; because the other side is read through
    // its getters, a different subclass with equal getter values compares equal.
    if (o instanceof AccountViewModel) {
      AccountViewModel that = (AccountViewModel) o;
      // Each reference field is compared null-safely: two nulls match, a null and a non-null do
      // not, and otherwise the field's own equals decides.
      return (this.summaryMarkdown == null ? that.getSummary() == null : this.summaryMarkdown.equals(that.getSummary()))
           && (this.referenceNumberDescription == null ? that.getReferenceNumberDescription() == null : this.referenceNumberDescription.equals(that.getReferenceNumberDescription()))
           && (this.bill == null ? that.getBill() == null : this.bill.equals(that.getBill()))
           && (this.autopayAvailable == that.isAutopayAvailable())
           && (this.autopayUserInteractionEnabled == that.isAutopayUserInteractionEnabled())
           && (this.autopayTitle == null ? that.getAutopayLabel() == null : this.autopayTitle.equals(that.getAutopayLabel()))
           && (this.autopayDescription == null ? that.getAutopayDescription() == null : this.autopayDescription.equals(that.getAutopayDescription()))
           && (this.autopay == null ? that.getAutopay() == null : this.autopay.equals(that.getAutopay()))
           && (this.billViewModel == null ? that.getBillViewModel() == null : this.billViewModel.equals(that.getBillViewModel()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash,
    // with null counting as 0; int overflow simply wraps. With summaryMarkdown null, the first two
    // steps give 1 * 1000003 ^ 0 = 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (summaryMarkdown == null) ? 0 : this.summaryMarkdown.hashCode();
    h$ *= 1000003;
    h$ ^= (referenceNumberDescription == null) ? 0 : this.referenceNumberDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (bill == null) ? 0 : this.bill.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= autopayAvailable ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= autopayUserInteractionEnabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (autopayTitle == null) ? 0 : this.autopayTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (autopayDescription == null) ? 0 : this.autopayDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (autopay == null) ? 0 : this.autopay.hashCode();
    h$ *= 1000003;
    h$ ^= (billViewModel == null) ? 0 : this.billViewModel.hashCode();
    return h$;
  }

  /**
   * Mutable holder whose public fields mirror the nine values; nothing here checks or copies them.
   */
  public static final class Builder extends AccountViewModel.Builder {

    public String summaryMarkdown;
    public String referenceNumberDescription;
    public Bill bill;
    /**
     * Boxed so that null can mean not yet set, unlike the primitive fields of the value class.
     */
    public Boolean autopayAvailable;
    public Boolean autopayUserInteractionEnabled;
    public CharSequence autopayTitle;
    public CharSequence autopayDescription;
    public Autopay autopay;
    public BillViewModel billViewModel;

    /**
     * Autoboxes the argument into the Boolean field and returns this for chaining.
     */
    public final AccountViewModel.Builder setAutopayUserInteractionEnabled(boolean autopayUserInteractionEnabled) {
      this.autopayUserInteractionEnabled = autopayUserInteractionEnabled;
      return this;
    }

  }

}

/*
 * Holds one saved payment method and splits its MaskedReference into up to four display fields.
 * getPaymentMethodType maps the PaymentMethodType string to an enum, and the first getField call
 * uses it, with the card brand in Type, to pick and cache a FieldTokenizer. Each tokenizer reads
 * MaskedReference from its outer instance on every call and returns an empty string for any field
 * it skips or fails to extract.
 */
package com.mellerex.android.pp.eo.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

@JSAKeepNames
public class PPPaymentMethod implements Serializable {

  public String AccountName;
  public PPBillingAddress BillingAddress;
  public String Expiry;
  public String Icon;
  // Card brand, e.g. "Amex"
  public String Type;
  public Integer Index;
  public String MaskedReference;
  public String Nickname;
  public Boolean IsPreferred;
  public PPBillingAddressSupport BillingAddressSupport;
  public Boolean IsMajorEditingLocked;
  public String IsMajorEditingLockedReasonTitle;
  public String IsMajorEditingLockedReasonMessage;
  public String BankName;

  public String PaymentMethodType;//CreditCard, ACH, NzBankAccount

  private static final long serialVersionUID = -2538895682630642668L;
  /**
   * Transient, so deserialization leaves it null and it is rebuilt on demand; once built, later
   * changes to PaymentMethodType or Type do not replace it.
   */
  private transient FieldTokenizer mFieldTokenizer;

  /**
   * A null IsMajorEditingLocked counts as editable.
   */
  public boolean areDetailsEditable() {
    return IsMajorEditingLocked == null || !IsMajorEditingLocked;
  }

  /**
   * Only the exact brand "Amex" gets the 15-digit split; other credit cards get the 16-digit one,
   * and Type must be non-null here.
   */
  private void initializeTokenizer() {
    switch (getPaymentMethodType()) {
      case CREDIT_CARD:
        if (Type.equals("Amex")) {
          mFieldTokenizer = new CreditCard15FieldTokenizer();
        } else {
          mFieldTokenizer = new CreditCard16FieldTokenizer();
        }
        break;
      case BANK_NZ:
        mFieldTokenizer = new NzBankFieldTokenizer();
        break;
      case BANK_ACH:
        mFieldTokenizer = new AchBankFieldTokenizer();
        break;
      default:
        //no tokenizer required
        break;
    }
  }

  public String getField1() {
    if (mFieldTokenizer == null) initializeTokenizer();
    return mFieldTokenizer.getField1();
  }

  public String getField2() {
    if (mFieldTokenizer == null) initializeTokenizer();
    return mFieldTokenizer.getField2();
  }

  public String getField3() {
    if (mFieldTokenizer == null) initializeTokenizer();
    return mFieldTokenizer.getField3();
  }

  public String getField4() {
    if (mFieldTokenizer == null) initializeTokenizer();
    return mFieldTokenizer.getField4();
  }

  public PPPaymentMethodType.Type getPaymentMethodType() {
    // String.valueOf turns a null PaymentMethodType into "null", so it reaches the default branch
    // instead of throwing.
    switch (String.valueOf(PaymentMethodType)) {
      case "CreditCard":
        return PPPaymentMethodType.Type.CREDIT_CARD;
      case "ACH":
        return PPPaymentMethodType.Type.BANK_ACH;
      case "NzBankAccount":
        return PPPaymentMethodType.Type.BANK_NZ;
      default:
        // Unrecognised values are logged at debug level with the raw type and Index, not thrown.
        Timber.d(new Exception(
                        "Unsupported payment method type: " + PaymentMethodType + ", Index: " + Index),
                null);
        return PPPaymentMethodType.Type.UNKNOWN;
    }
  }

  public boolean IsPreferred() {
    return (IsPreferred != null) && IsPreferred.booleanValue();
  }

  public String getBankName() {
    return BankName;
  }

  public String getExpiryMonth() {
    // Expiry holds the month at positions 0-1 and the year at 3-4, with position 2 skipped;
    // parsing a month of "07" gives 7.
    return Expiry.substring(0, 2);
  }

  public int getExpiryMonthInt() {
    return Integer.parseInt(getExpiryMonth());
  }

  public String getExpiryYear() {
    return Expiry.substring(3, 5);
  }

  public int getExpiryYearInt() {
    return Integer.parseInt(getExpiryYear());
  }

  @NonNull public String getPostalCode() {
    // A missing address or postal code yields an empty string, never null.
    if (BillingAddress == null || BillingAddress.PostalCode == null) {
      return "";
    }
    return BillingAddress.PostalCode;
  }

  public String getType() {
    return Type;
  }

  public boolean hasMajorEditingDisabledReason() {
    return IsMajorEditingLockedReasonTitle != null && IsMajorEditingLockedReasonMessage != null;
  }

  /**
   * Returns an empty string for every field; subclasses override only what they extract, and the
   * private constructors let only PPPaymentMethod create tokenizers.
   */
  public abstract class FieldTokenizer {
    private FieldTokenizer() {
    }

    public String getField1() {
      return "";
    }

    public String getField2() {
      return "";
    }

    public String getField3() {
      return "";
    }

    public String getField4() {
      return "";
    }
  }

  public class NzBankFieldTokenizer extends FieldTokenizer {
    private NzBankFieldTokenizer() {
      super();
    }

    /**
     * A null or too-short reference throws inside the try, is logged, and yields an empty string;
     * every extractor below works the same way.
     */
    @Override public String getField1() {
      try {
        return MaskedReference.substring(0, 2);
      } catch (Exception e) {
        Timber.i(e, "Error extracting Bank field 1");
        return "";
      }
    }

    /**
     * Last two characters: substring(8, 10) for a ten-character reference.
     */
    @Override public String getField4() {
      try {
        final int length = MaskedReference.length();
        return MaskedReference.substring(length - 2, length);
      } catch (Exception e) {
        Timber.i(e, "Error extracting Bank field 4");
        return "";
      }
    }
  }

  public class CreditCard15FieldTokenizer extends FieldTokenizer {
    private CreditCard15FieldTokenizer() {
      super();
    }

    /**
     * The character just before the last three; for 15 characters it is substring(11, 12), so
     * fields 3 and 4 split the last four as 1 + 3.
     */
    @Override public String getField3() {
      try {
        final int length = MaskedReference.length();
        return MaskedReference.substring(length - 4, length - 3);
      } catch (Exception e) {
        Timber.i(e, "Error extracting CC field 3");
        return "";
      }
    }

    @Override public String getField4() {
      try {
        final int length = MaskedReference.length();
        return MaskedReference.substring(length - 3, length);
      } catch (Exception e) {
        Timber.i(e, "Error extracting CC field 4");
        return "";
      }
    }
  }

  public class CreditCard16FieldTokenizer extends FieldTokenizer {
    private CreditCard16FieldTokenizer() {
      super();
    }

    /**
     * Last four characters: substring(12, 16) for a 16-character reference.
     */
    @Override public String getField4() {
      try {
        final int length = MaskedReference.length();
        return MaskedReference.substring(length - 4, length);
      } catch (Exception e) {
        Timber.i(e, "Error extracting CC field 4");
        return "";
      }
    }
  }

  public class AchBankFieldTokenizer extends FieldTokenizer {
    private AchBankFieldTokenizer() {
      super();
    }

    /**
     * Nine characters, indexes 0 to 8.
     */
    @Override public String getField1() {
      try {
        return MaskedReference.substring(0, 9);
      } catch (Exception e) {
        Timber.i(e, "Error extracting Routing number");
        return "";
      }
    }

    @Override public String getField2() {
      try {
        // Index 9 is skipped; the rest runs to the end, so it also holds the text that field 3
        // returns.
        return MaskedReference.substring(10);
      } catch (Exception e) {
        Timber.i(e, "Error extracting Account number");
        return "";
      }
    }

    @Override public String getField3() {
      try {
        // With no space from index 11 on, indexOf gives -1 and substring throws; a space that is
        // found stays at the start of the result.
        final int idxStartOfBankNum = MaskedReference.indexOf(" ", 11);
        return MaskedReference.substring(idxStartOfBankNum, MaskedReference.length());
      } catch (Exception e) {
        Timber.i(e, "Error extracting Bank number");
        return "";
      }
    }
  }
}

/*
 * Immutable merchant value whose 22 properties are fixed at construction. Each property is filled
 * from the JSON key given by its @Json name, and all of them take part in equals, hashCode and
 * toString. There are two ways to create one. The constructor is called directly and null-checks
 * the five required references. The nested Builder's build() first checks that every required
 * property, primitives included, has been set, and only then constructs an AutoValue_Merchant. A
 * Builder can also start from an existing Merchant, which lets a caller produce a copy that
 * differs in a few properties, such as the favourite flag.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.Json;

import java.math.BigDecimal;
import java.util.List;

/**
 * Name, payment label, placeholder, pay button label and reference definitions are required; the
 * other references may be null.
 */
abstract class $$AutoValue_Merchant extends Merchant {

  /**
   * Held as a long; hashCode folds its high 32 bits onto the low ones.
   */
  private final long id;
  private final String name;
  private final String address;
  private final String paymentPlaceholder;
  private final String payButtonLabel;
  private final String currency;
  private final String currencySymbol;
  /**
   * Both payment limits are stored as given; the constructor does not compare them with each
   * other.
   */
  private final int paymentMin;
  private final int paymentMax;
  /**
   * Compared with BigDecimal.equals, which also compares scale, so amounts of 10.0 and 10.00 make
   * two merchants unequal.
   */
  private final BigDecimal lastPaidAmount;
  private final int version;
  private final String paymentMethodNote;
  private final String paymentFooterNote;
  private final String subHeading;
  private final ThemeColor themeColor;
  private final ThemeColor secondaryThemeColor;
  /**
   * The list reference is kept, not copied, so a change made through the caller's list also
   * changes what logos() returns and what equals and hashCode see.
   */
  private final List<PPLogos> logos;
  private final Merchant.PaymentLabel paymentLabel;
  private final boolean isFavourite;
  /**
   * Required and kept by reference; an empty list passes both the constructor's null check and the
   * one in build().
   */
  private final List<PPReferenceDefinition> referenceDefinitions;
  private final boolean restrictedToAnticipatedPayments;
  private final PaymentMethodSupport paymentMethodSupport;

  /**
   * Primitive parameters need no check. The five references checked below throw
   * NullPointerException naming the field, in declaration order, so with both name and
   * paymentLabel null the message is "Null name".
   */
  public $$AutoValue_Merchant(
      long id,
      String name,
      @Nullable String address,
      String paymentPlaceholder,
      String payButtonLabel,
      @Nullable String currency,
      @Nullable String currencySymbol,
      int paymentMin,
      int paymentMax,
      @Nullable BigDecimal lastPaidAmount,
      int version,
      @Nullable String paymentMethodNote,
      @Nullable String paymentFooterNote,
      @Nullable String subHeading,
      @Nullable ThemeColor themeColor,
      @Nullable ThemeColor secondaryThemeColor,
      @Nullable List<PPLogos> logos,
      Merchant.PaymentLabel paymentLabel,
      boolean isFavourite,
      List<PPReferenceDefinition> referenceDefinitions,
      boolean restrictedToAnticipatedPayments,
      @Nullable PaymentMethodSupport paymentMethodSupport) {
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.address = address;
    if (paymentPlaceholder == null) {
      throw new NullPointerException("Null paymentPlaceholder");
    }
    this.paymentPlaceholder = paymentPlaceholder;
    if (payButtonLabel == null) {
      throw new NullPointerException("Null payButtonLabel");
    }
    this.payButtonLabel = payButtonLabel;
    this.currency = currency;
    this.currencySymbol = currencySymbol;
    this.paymentMin = paymentMin;
    this.paymentMax = paymentMax;
    this.lastPaidAmount = lastPaidAmount;
    this.version = version;
    this.paymentMethodNote = paymentMethodNote;
    this.paymentFooterNote = paymentFooterNote;
    this.subHeading = subHeading;
    this.themeColor = themeColor;
    this.secondaryThemeColor = secondaryThemeColor;
    this.logos = logos;
    if (paymentLabel == null) {
      throw new NullPointerException("Null paymentLabel");
    }
    this.paymentLabel = paymentLabel;
    this.isFavourite = isFavourite;
    if (referenceDefinitions == null) {
      throw new NullPointerException("Null referenceDefinitions");
    }
    this.referenceDefinitions = referenceDefinitions;
    this.restrictedToAnticipatedPayments = restrictedToAnticipatedPayments;
    this.paymentMethodSupport = paymentMethodSupport;
  }

  @Json(name = "Id")
  @Override
  public long id() {
    return id;
  }

  @Json(name = "Name")
  @Override
  public String name() {
    return name;
  }

  @Json(name = "Address")
  @Nullable
  @Override
  public String address() {
    return address;
  }

  @Json(name = "PaymentPlaceholder")
  @Override
  public String paymentPlaceholder() {
    return paymentPlaceholder;
  }

  @Json(name = "PayButtonLabel")
  @Override
  public String payButtonLabel() {
    return payButtonLabel;
  }

  @Json(name = "Currency")
  @Nullable
  @Override
  public String currency() {
    return currency;
  }

  @Json(name = "CurrencySymbol")
  @Nullable
  @Override
  public String currencySymbol() {
    return currencySymbol;
  }

  @Json(name = "PaymentMin")
  @Override
  public int paymentMin() {
    return paymentMin;
  }

  @Json(name = "PaymentMax")
  @Override
  public int paymentMax() {
    return paymentMax;
  }

  @Json(name = "LastPaidAmount")
  @Nullable
  @Override
  public BigDecimal lastPaidAmount() {
    return lastPaidAmount;
  }

  @Json(name = "Version")
  @Override
  public int version() {
    return version;
  }

  @Json(name = "PaymentMethodNote")
  @Nullable
  @Override
  public String paymentMethodNote() {
    return paymentMethodNote;
  }

  @Json(name = "PaymentFooterNote")
  @Nullable
  @Override
  public String paymentFooterNote() {
    return paymentFooterNote;
  }

  @Json(name = "SubHeading")
  @Nullable
  @Override
  public String subHeading() {
    return subHeading;
  }

  /**
   * The key is spelt ThemeColour while the accessor is themeColor; here, as with
   * SecondaryThemeColour, only the key decides the JSON mapping.
   */
  @Json(name = "ThemeColour")
  @Nullable
  @Override
  public ThemeColor themeColor() {
    return themeColor;
  }

  @Json(name = "SecondaryThemeColour")
  @Nullable
  @Override
  public ThemeColor secondaryThemeColor() {
    return secondaryThemeColor;
  }

  @Json(name = "Logos")
  @Nullable
  @Override
  public List<PPLogos> logos() {
    return logos;
  }

  @Json(name = "PaymentLabel")
  @Override
  public Merchant.PaymentLabel paymentLabel() {
    return paymentLabel;
  }

  /**
   * The flag is fixed for each instance. SubscriptionCallback therefore swaps in a Merchant
   * rebuilt with the new flag instead of changing this one.
   */
  @Json(name = "IsFavourite")
  @Override
  public boolean isFavourite() {
    return isFavourite;
  }

  @Json(name = "ReferenceDefinitions")
  @Override
  public List<PPReferenceDefinition> referenceDefinitions() {
    return referenceDefinitions;
  }

  @Json(name = "RestrictedToAnticipatedPayments")
  @Override
  public boolean restrictedToAnticipatedPayments() {
    return restrictedToAnticipatedPayments;
  }

  @Json(name = "PaymentMethodSupport")
  @Nullable
  @Override
  public PaymentMethodSupport paymentMethodSupport() {
    return paymentMethodSupport;
  }

  /**
   * Prints all 22 properties in declaration order; null values print as null and lists print
   * through their own toString.
   */
  @Override
  public String toString() {
    return "Merchant{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "address=" + address + ", "
        + "paymentPlaceholder=" + paymentPlaceholder + ", "
        + "payButtonLabel=" + payButtonLabel + ", "
        + "currency=" + currency + ", "
        + "currencySymbol=" + currencySymbol + ", "
        + "paymentMin=" + paymentMin + ", "
        + "paymentMax=" + paymentMax + ", "
        + "lastPaidAmount=" + lastPaidAmount + ", "
        + "version=" + version + ", "
        + "paymentMethodNote=" + paymentMethodNote + ", "
        + "paymentFooterNote=" + paymentFooterNote + ", "
        + "subHeading=" + subHeading + ", "
        + "themeColor=" + themeColor + ", "
        + "secondaryThemeColor=" + secondaryThemeColor + ", "
        + "logos=" + logos + ", "
        + "paymentLabel=" + paymentLabel + ", "
        + "isFavourite=" + isFavourite + ", "
        + "referenceDefinitions=" + referenceDefinitions + ", "
        + "restrictedToAnticipatedPayments=" + restrictedToAnticipatedPayments + ", "
        + "paymentMethodSupport=" + paymentMethodSupport
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Merchant is compared through its accessors, not only this class. Nullable properties
    // match when both are null or both are equal, and required ones are compared without a null
    // test.
    if (o instanceof Merchant) {
      Merchant that = (Merchant) o;
      // Primitives are compared with == and objects with equals. The && chain stops at the first
      // property that differs, starting with id.
      return (this.id == that.id())
          && (this.name.equals(that.name()))
          && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
          && (this.paymentPlaceholder.equals(that.paymentPlaceholder()))
          && (this.payButtonLabel.equals(that.payButtonLabel()))
          && ((this.currency == null) ? (that.currency() == null) : this.currency.equals(that.currency()))
          && ((this.currencySymbol == null) ? (that.currencySymbol() == null) : this.currencySymbol.equals(that.currencySymbol()))
          && (this.paymentMin == that.paymentMin())
          && (this.paymentMax == that.paymentMax())
          && ((this.lastPaidAmount == null) ? (that.lastPaidAmount() == null) : this.lastPaidAmount.equals(that.lastPaidAmount()))
          && (this.version == that.version())
          && ((this.paymentMethodNote == null) ? (that.paymentMethodNote() == null) : this.paymentMethodNote.equals(that.paymentMethodNote()))
          && ((this.paymentFooterNote == null) ? (that.paymentFooterNote() == null) : this.paymentFooterNote.equals(that.paymentFooterNote()))
          && ((this.subHeading == null) ? (that.subHeading() == null) : this.subHeading.equals(that.subHeading()))
          && ((this.themeColor == null) ? (that.themeColor() == null) : this.themeColor.equals(that.themeColor()))
          && ((this.secondaryThemeColor == null) ? (that.secondaryThemeColor() == null) : this.secondaryThemeColor.equals(that.secondaryThemeColor()))
          && ((this.logos == null) ? (that.logos() == null) : this.logos.equals(that.logos()))
          && (this.paymentLabel.equals(that.paymentLabel()))
          && (this.isFavourite == that.isFavourite())
          && (this.referenceDefinitions.equals(that.referenceDefinitions()))
          && (this.restrictedToAnticipatedPayments == that.restrictedToAnticipatedPayments())
          && ((this.paymentMethodSupport == null) ? (that.paymentMethodSupport() == null) : this.paymentMethodSupport.equals(that.paymentMethodSupport()));
    }
    // Any object that is not a Merchant is unequal, null included, since instanceof is false for
    // null.
    return false;
  }

  @Override
  public int hashCode() {
    // Start at 1, then for each property in declaration order multiply by 1000003, with int
    // overflow wrapping, and XOR in its hash, with null giving 0. For example, after two steps h$
    // is ((1000003 ^ idHash) * 1000003) ^ name.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    // Folds the long into an int the way Long.hashCode does: id 5 gives 5, and id 4294967296 gives
    // (1 ^ 4294967296) cast to int, which is 1.
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (address == null) ? 0 : address.hashCode();
    h$ *= 1000003;
    h$ ^= paymentPlaceholder.hashCode();
    h$ *= 1000003;
    h$ ^= payButtonLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (currency == null) ? 0 : currency.hashCode();
    h$ *= 1000003;
    h$ ^= (currencySymbol == null) ? 0 : currencySymbol.hashCode();
    h$ *= 1000003;
    // int properties are XORed in as their own value.
    h$ ^= paymentMin;
    h$ *= 1000003;
    h$ ^= paymentMax;
    h$ *= 1000003;
    h$ ^= (lastPaidAmount == null) ? 0 : lastPaidAmount.hashCode();
    h$ *= 1000003;
    h$ ^= version;
    h$ *= 1000003;
    h$ ^= (paymentMethodNote == null) ? 0 : paymentMethodNote.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentFooterNote == null) ? 0 : paymentFooterNote.hashCode();
    h$ *= 1000003;
    h$ ^= (subHeading == null) ? 0 : subHeading.hashCode();
    h$ *= 1000003;
    h$ ^= (themeColor == null) ? 0 : themeColor.hashCode();
    h$ *= 1000003;
    h$ ^= (secondaryThemeColor == null) ? 0 : secondaryThemeColor.hashCode();
    h$ *= 1000003;
    h$ ^= (logos == null) ? 0 : logos.hashCode();
    h$ *= 1000003;
    h$ ^= paymentLabel.hashCode();
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the values Boolean.hashCode uses.
    h$ ^= isFavourite ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= referenceDefinitions.hashCode();
    h$ *= 1000003;
    h$ ^= restrictedToAnticipatedPayments ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (paymentMethodSupport == null) ? 0 : paymentMethodSupport.hashCode();
    return h$;
  }

  /**
   * Primitive properties are held boxed, as Long, Integer and Boolean, so that null can mean "not
   * yet set" and build() can report it.
   */
  public static final class Builder extends Merchant.Builder {
    private Long id;
    private String name;
    private String address;
    private String paymentPlaceholder;
    private String payButtonLabel;
    private String currency;
    private String currencySymbol;
    private Integer paymentMin;
    private Integer paymentMax;
    private BigDecimal lastPaidAmount;
    private Integer version;
    private String paymentMethodNote;
    private String paymentFooterNote;
    private String subHeading;
    private ThemeColor themeColor;
    private ThemeColor secondaryThemeColor;
    private List<PPLogos> logos;
    private Merchant.PaymentLabel paymentLabel;
    private Boolean isFavourite;
    private List<PPReferenceDefinition> referenceDefinitions;
    private Boolean restrictedToAnticipatedPayments;
    private PaymentMethodSupport paymentMethodSupport;
    /**
     * Starts with every property null, so build() fails until all required ones are set.
     */
    public Builder() {
    }
    /**
     * Copies every property of an existing Merchant, so a caller can change a few values through
     * the setters and build a merchant that differs only there.
     */
    public Builder(Merchant source) {
      this.id = source.id();
      this.name = source.name();
      this.address = source.address();
      this.paymentPlaceholder = source.paymentPlaceholder();
      this.payButtonLabel = source.payButtonLabel();
      this.currency = source.currency();
      this.currencySymbol = source.currencySymbol();
      this.paymentMin = source.paymentMin();
      this.paymentMax = source.paymentMax();
      this.lastPaidAmount = source.lastPaidAmount();
      this.version = source.version();
      this.paymentMethodNote = source.paymentMethodNote();
      this.paymentFooterNote = source.paymentFooterNote();
      this.subHeading = source.subHeading();
      this.themeColor = source.themeColor();
      this.secondaryThemeColor = source.secondaryThemeColor();
      this.logos = source.logos();
      this.paymentLabel = source.paymentLabel();
      // isFavourite() returns a primitive boolean, boxed here, so a builder made from a merchant
      // already has it set; the same holds for the other primitives copied above.
      this.isFavourite = source.isFavourite();
      this.referenceDefinitions = source.referenceDefinitions();
      this.restrictedToAnticipatedPayments = source.restrictedToAnticipatedPayments();
      this.paymentMethodSupport = source.paymentMethodSupport();
    }
    @Override
    public Merchant.Builder id(long id) {
      this.id = id;
      return this;
    }
    /**
     * Setters accept null even for required properties; such a null is caught only in build().
     */
    @Override
    public Merchant.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Merchant.Builder address(@Nullable String address) {
      this.address = address;
      return this;
    }
    @Override
    public Merchant.Builder paymentPlaceholder(String paymentPlaceholder) {
      this.paymentPlaceholder = paymentPlaceholder;
      return this;
    }
    @Override
    public Merchant.Builder payButtonLabel(String payButtonLabel) {
      this.payButtonLabel = payButtonLabel;
      return this;
    }
    @Override
    public Merchant.Builder currency(@Nullable String currency) {
      this.currency = currency;
      return this;
    }
    @Override
    public Merchant.Builder currencySymbol(@Nullable String currencySymbol) {
      this.currencySymbol = currencySymbol;
      return this;
    }
    /**
     * The int is boxed on assignment, which moves the field from null to set.
     */
    @Override
    public Merchant.Builder paymentMin(int paymentMin) {
      this.paymentMin = paymentMin;
      return this;
    }
    @Override
    public Merchant.Builder paymentMax(int paymentMax) {
      this.paymentMax = paymentMax;
      return this;
    }
    @Override
    public Merchant.Builder lastPaidAmount(@Nullable BigDecimal lastPaidAmount) {
      this.lastPaidAmount = lastPaidAmount;
      return this;
    }
    @Override
    public Merchant.Builder version(int version) {
      this.version = version;
      return this;
    }
    @Override
    public Merchant.Builder paymentMethodNote(@Nullable String paymentMethodNote) {
      this.paymentMethodNote = paymentMethodNote;
      return this;
    }
    @Override
    public Merchant.Builder paymentFooterNote(@Nullable String paymentFooterNote) {
      this.paymentFooterNote = paymentFooterNote;
      return this;
    }
    @Override
    public Merchant.Builder subHeading(@Nullable String subHeading) {
      this.subHeading = subHeading;
      return this;
    }
    @Override
    public Merchant.Builder themeColor(@Nullable ThemeColor themeColor) {
      this.themeColor = themeColor;
      return this;
    }
    @Override
    public Merchant.Builder secondaryThemeColor(@Nullable ThemeColor secondaryThemeColor) {
      this.secondaryThemeColor = secondaryThemeColor;
      return this;
    }
    @Override
    public Merchant.Builder logos(@Nullable List<PPLogos> logos) {
      this.logos = logos;
      return this;
    }
    @Override
    public Merchant.Builder paymentLabel(Merchant.PaymentLabel paymentLabel) {
      this.paymentLabel = paymentLabel;
      return this;
    }
    /**
     * This is the setter used to flip the favourite flag on a copy; the boxed value marks the
     * property as set.
     */
    @Override
    public Merchant.Builder isFavourite(boolean isFavourite) {
      this.isFavourite = isFavourite;
      return this;
    }
    /**
     * The list is stored by reference and reaches the built merchant unchanged.
     */
    @Override
    public Merchant.Builder referenceDefinitions(List<PPReferenceDefinition> referenceDefinitions) {
      this.referenceDefinitions = referenceDefinitions;
      return this;
    }
    @Override
    public Merchant.Builder restrictedToAnticipatedPayments(boolean restrictedToAnticipatedPayments) {
      this.restrictedToAnticipatedPayments = restrictedToAnticipatedPayments;
      return this;
    }
    @Override
    public Merchant.Builder paymentMethodSupport(@Nullable PaymentMethodSupport paymentMethodSupport) {
      this.paymentMethodSupport = paymentMethodSupport;
      return this;
    }
    /**
     * Checks the 11 required properties, five references and six primitives, and builds only when
     * all are set. For example, a fresh Builder given only a name fails with "Missing required
     * properties: id paymentPlaceholder payButtonLabel paymentMin paymentMax version paymentLabel
     * isFavourite referenceDefinitions restrictedToAnticipatedPayments".
     */
    @Override
    public Merchant build() {
      // Each unset property adds a space and its name, so the message lists every missing property
      // in declaration order.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.paymentPlaceholder == null) {
        missing += " paymentPlaceholder";
      }
      if (this.payButtonLabel == null) {
        missing += " payButtonLabel";
      }
      if (this.paymentMin == null) {
        missing += " paymentMin";
      }
      if (this.paymentMax == null) {
        missing += " paymentMax";
      }
      if (this.version == null) {
        missing += " version";
      }
      if (this.paymentLabel == null) {
        missing += " paymentLabel";
      }
      if (this.isFavourite == null) {
        missing += " isFavourite";
      }
      if (this.referenceDefinitions == null) {
        missing += " referenceDefinitions";
      }
      if (this.restrictedToAnticipatedPayments == null) {
        missing += " restrictedToAnticipatedPayments";
      }
      // An empty string means nothing was missing.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values unbox into the constructor's primitive parameters. The checks above rule
      // out null for each of them, so unboxing cannot throw here.
      return new AutoValue_Merchant(
          this.id,
          this.name,
          this.address,
          this.paymentPlaceholder,
          this.payButtonLabel,
          this.currency,
          this.currencySymbol,
          this.paymentMin,
          this.paymentMax,
          this.lastPaidAmount,
          this.version,
          this.paymentMethodNote,
          this.paymentFooterNote,
          this.subHeading,
          this.themeColor,
          this.secondaryThemeColor,
          this.logos,
          this.paymentLabel,
          this.isFavourite,
          this.referenceDefinitions,
          this.restrictedToAnticipatedPayments,
          this.paymentMethodSupport);
    }
  }

}

/*
 * Immutable value class holding eleven PreferredMerchantData properties. Its constructor rejects
 * null for every reference property except displayAmount, and the accessors declare the JSON names
 * through Moshi @Json annotations. equals and hashCode both cover all eleven properties, so
 * instances work as map keys and set members. The nested Builder collects values in nullable
 * fields, and build() reports every missing required one together before calling the
 * AutoValue_PreferredMerchantData constructor.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_PreferredMerchantData extends PreferredMerchantData {

  private final long id;

  private final String heading;

  private final String subheading;

  private final List<PPLogos> logos;

  private final String displayAmount;

  private final PreferredMerchantScope scope;

  private final List<TransactionCapability> capabilities;

  private final ThemeColor themeColor;

  private final ThemeColor secondaryThemeColor;

  private final String paymentNoun;

  private final String paymentVerb;

  /**
   * Checks run in parameter order and stop at the first null. If both heading and scope are null,
   * the exception says "Null heading". displayAmount is the only reference allowed to be null.
   */
  public $AutoValue_PreferredMerchantData(
      long id,
      String heading,
      String subheading,
      List<PPLogos> logos,
      @Nullable String displayAmount,
      PreferredMerchantScope scope,
      List<TransactionCapability> capabilities,
      ThemeColor themeColor,
      ThemeColor secondaryThemeColor,
      String paymentNoun,
      String paymentVerb) {
    this.id = id;
    if (heading == null) {
      throw new NullPointerException("Null heading");
    }
    this.heading = heading;
    if (subheading == null) {
      throw new NullPointerException("Null subheading");
    }
    this.subheading = subheading;
    if (logos == null) {
      throw new NullPointerException("Null logos");
    }
    this.logos = logos;
    // The only assignment with no check; the null it may hold is handled separately in equals,
    // hashCode and toString.
    this.displayAmount = displayAmount;
    if (scope == null) {
      throw new NullPointerException("Null scope");
    }
    this.scope = scope;
    if (capabilities == null) {
      throw new NullPointerException("Null capabilities");
    }
    this.capabilities = capabilities;
    if (themeColor == null) {
      throw new NullPointerException("Null themeColor");
    }
    this.themeColor = themeColor;
    if (secondaryThemeColor == null) {
      throw new NullPointerException("Null secondaryThemeColor");
    }
    this.secondaryThemeColor = secondaryThemeColor;
    if (paymentNoun == null) {
      throw new NullPointerException("Null paymentNoun");
    }
    this.paymentNoun = paymentNoun;
    if (paymentVerb == null) {
      throw new NullPointerException("Null paymentVerb");
    }
    this.paymentVerb = paymentVerb;
  }

  /**
   * The JSON name "TransactionCapabilities" differs from the accessor name, so renaming the
   * accessor does not change the key. The JSON name for themeColor is likewise spelled
   * "ThemeColour".
   */
  @Override
  @Json(name = "TransactionCapabilities")
  public List<TransactionCapability> capabilities() {
    return capabilities;
  }

  /**
   * This is the only accessor that may return null; all others are guaranteed non-null by the
   * constructor checks.
   */
  @Nullable
  @Override
  @Json(name = "DisplayAmount")
  public String displayAmount() {
    return displayAmount;
  }

  @Override
  @Json(name = "Heading")
  public String heading() {
    return heading;
  }

  @Override
  @Json(name = "Id")
  public long id() {
    return id;
  }

  @Override
  @Json(name = "Logos")
  public List<PPLogos> logos() {
    return logos;
  }

  @Override
  @Json(name = "PaymentNoun")
  public String paymentNoun() {
    return paymentNoun;
  }

  @Override
  @Json(name = "PaymentVerb")
  public String paymentVerb() {
    return paymentVerb;
  }

  @Override
  @Json(name = "Scope")
  public PreferredMerchantScope scope() {
    return scope;
  }

  @Override
  @Json(name = "SecondaryThemeColour")
  public ThemeColor secondaryThemeColor() {
    return secondaryThemeColor;
  }

  @Override
  @Json(name = "SubHeading")
  public String subheading() {
    return subheading;
  }

  @Override
  @Json(name = "ThemeColour")
  public ThemeColor themeColor() {
    return themeColor;
  }

  /**
   * Lists and enums are printed through their own toString. A missing displayAmount appears as
   * "displayAmount=null".
   */
  @Override
  public String toString() {
    return "PreferredMerchantData{"
        + "id=" + id + ", "
        + "heading=" + heading + ", "
        + "subheading=" + subheading + ", "
        + "logos=" + logos + ", "
        + "displayAmount=" + displayAmount + ", "
        + "scope=" + scope + ", "
        + "capabilities=" + capabilities + ", "
        + "themeColor=" + themeColor + ", "
        + "secondaryThemeColor=" + secondaryThemeColor + ", "
        + "paymentNoun=" + paymentNoun + ", "
        + "paymentVerb=" + paymentVerb
        + "}";
  }

  /**
   * Accepts any PreferredMerchantData implementation and compares through its accessors, so values
   * from different subclasses with equal properties are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreferredMerchantData) {
      PreferredMerchantData that = (PreferredMerchantData) o;
      // Only displayAmount needs a null-aware comparison. The other reference fields of this
      // object were checked non-null in the constructor, so calling equals on them cannot throw.
      return (this.id == that.id())
           && (this.heading.equals(that.heading()))
           && (this.subheading.equals(that.subheading()))
           && (this.logos.equals(that.logos()))
           && ((this.displayAmount == null) ? (that.displayAmount() == null) : this.displayAmount.equals(that.displayAmount()))
           && (this.scope.equals(that.scope()))
           && (this.capabilities.equals(that.capabilities()))
           && (this.themeColor.equals(that.themeColor()))
           && (this.secondaryThemeColor.equals(that.secondaryThemeColor()))
           && (this.paymentNoun.equals(that.paymentNoun()))
           && (this.paymentVerb.equals(that.paymentVerb()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next property, in the same order equals
    // compares them, so equal objects get equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its halves. For example, id 5 contributes 5,
    // while id 4294967296 (2^32) gives (1 ^ 4294967296), which truncates to 1.
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= heading.hashCode();
    h$ *= 1000003;
    h$ ^= subheading.hashCode();
    h$ *= 1000003;
    h$ ^= logos.hashCode();
    h$ *= 1000003;
    // A null displayAmount contributes 0, which matches equals treating two nulls as equal.
    h$ ^= (displayAmount == null) ? 0 : displayAmount.hashCode();
    h$ *= 1000003;
    h$ ^= scope.hashCode();
    h$ *= 1000003;
    h$ ^= capabilities.hashCode();
    h$ *= 1000003;
    h$ ^= themeColor.hashCode();
    h$ *= 1000003;
    h$ ^= secondaryThemeColor.hashCode();
    h$ *= 1000003;
    h$ ^= paymentNoun.hashCode();
    h$ *= 1000003;
    h$ ^= paymentVerb.hashCode();
    return h$;
  }

  /**
   * The fields stay nullable until build(). id is a boxed Long so that "never set" (null) can be
   * told apart from an explicit id of 0.
   */
  public static final class Builder implements PreferredMerchantData.Builder {
    private Long id;
    private String heading;
    private String subheading;
    private List<PPLogos> logos;
    private String displayAmount;
    private PreferredMerchantScope scope;
    private List<TransactionCapability> capabilities;
    private ThemeColor themeColor;
    private ThemeColor secondaryThemeColor;
    private String paymentNoun;
    private String paymentVerb;
    public Builder() {
    }
    /**
     * Copies every property from an existing instance, so build() succeeds right away and a caller
     * can change one field to derive a modified copy.
     */
    public Builder(PreferredMerchantData source) {
      this.id = source.id();
      this.heading = source.heading();
      this.subheading = source.subheading();
      this.logos = source.logos();
      this.displayAmount = source.displayAmount();
      this.scope = source.scope();
      this.capabilities = source.capabilities();
      this.themeColor = source.themeColor();
      this.secondaryThemeColor = source.secondaryThemeColor();
      this.paymentNoun = source.paymentNoun();
      this.paymentVerb = source.paymentVerb();
    }
    @Override
    public PreferredMerchantData.Builder id(long id) {
      this.id = id;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder heading(String heading) {
      this.heading = heading;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder subheading(String subheading) {
      this.subheading = subheading;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder logos(List<PPLogos> logos) {
      this.logos = logos;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder displayAmount(@Nullable String displayAmount) {
      this.displayAmount = displayAmount;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder scope(PreferredMerchantScope scope) {
      this.scope = scope;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder capabilities(List<TransactionCapability> capabilities) {
      this.capabilities = capabilities;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder themeColor(ThemeColor themeColor) {
      this.themeColor = themeColor;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder secondaryThemeColor(ThemeColor secondaryThemeColor) {
      this.secondaryThemeColor = secondaryThemeColor;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder paymentNoun(String paymentNoun) {
      this.paymentNoun = paymentNoun;
      return this;
    }
    @Override
    public PreferredMerchantData.Builder paymentVerb(String paymentVerb) {
      this.paymentVerb = paymentVerb;
      return this;
    }
    /**
     * Collects every unset required property before failing. For example, a builder with no
     * heading and no scope throws "Missing required properties: heading scope". displayAmount is
     * not checked because it may stay null. The builder is not reset, so build() can be called
     * again.
     */
    @Override
    public PreferredMerchantData build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.heading == null) {
        missing += " heading";
      }
      if (this.subheading == null) {
        missing += " subheading";
      }
      if (this.logos == null) {
        missing += " logos";
      }
      if (this.scope == null) {
        missing += " scope";
      }
      if (this.capabilities == null) {
        missing += " capabilities";
      }
      if (this.themeColor == null) {
        missing += " themeColor";
      }
      if (this.secondaryThemeColor == null) {
        missing += " secondaryThemeColor";
      }
      if (this.paymentNoun == null) {
        missing += " paymentNoun";
      }
      if (this.paymentVerb == null) {
        missing += " paymentVerb";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // id is unboxed here, which is safe only because the check above rejected a null id.
      return new AutoValue_PreferredMerchantData(
          this.id,
          this.heading,
          this.subheading,
          this.logos,
          this.displayAmount,
          this.scope,
          this.capabilities,
          this.themeColor,
          this.secondaryThemeColor,
          this.paymentNoun,
          this.paymentVerb);
    }
  }

}

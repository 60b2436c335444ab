/*
 * Turns a bill and the default payment method into one of six BillViewModel types, chosen by the
 * first matching branch of createViewModel. Text comes through the resource helper held by
 * BillPaymentResourceHelper, with the merchant name filled into some strings, and each builder
 * gets one or both injected theme colors. The factory keeps no state between calls beyond its four
 * injected fields, so the result depends on the arguments, the passcode state and the feature flag
 * read at call time.
 */
package com.mellerex.android.pp.ui.bills;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.component.PrimaryThemeColor;
import com.mellerex.android.pp.ui.bills.component.SecondaryThemeColor;
import com.mellerex.android.pp.ui.bills.model.BillPaidOrScheduledViewModel;
import com.mellerex.android.pp.ui.bills.model.BillPaymentSchedule;
import com.mellerex.android.pp.ui.bills.model.BillPaymentViewModel;
import com.mellerex.android.pp.ui.bills.model.BillViewModel;
import com.mellerex.android.pp.ui.bills.model.BillWithdrawnViewModel;
import com.mellerex.android.pp.ui.bills.model.NoPaymentMethodsViewModel;
import com.mellerex.android.pp.ui.bills.model.RegisterInterestViewModel;
import com.mellerex.android.pp.ui.bills.model.SignedOutViewModel;
import com.mellerex.android.pp.utils.AppFeature;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;

import javax.inject.Inject;

public final class BillViewModelFactory {
  public final UserAuthentication userAuthentication;
  public final BillPaymentResourceHelper billPaymentResourceHelper;
  /**
   * Chosen by the PrimaryThemeColor qualifier; in the paid, scheduled and withdrawn branches it
   * becomes the theme color, while the other branches hand it to setSecondaryThemeColor.
   */
  public final ThemeColor primaryThemeColor;
  /**
   * Chosen by the SecondaryThemeColor qualifier; it is the theme color in the signed-out,
   * register-interest, no-method and payment branches, and the badge color for withdrawn bills.
   */
  public final ThemeColor secondaryThemeColor;

  @Inject
  public BillViewModelFactory(
      UserAuthentication userAuthentication,
      BillPaymentResourceHelper billPaymentResourceHelper,
      @PrimaryThemeColor ThemeColor primaryThemeColor,
      @SecondaryThemeColor ThemeColor secondaryThemeColor) {
    this.userAuthentication = userAuthentication;
    this.billPaymentResourceHelper = billPaymentResourceHelper;
    this.primaryThemeColor = primaryThemeColor;
    this.secondaryThemeColor = secondaryThemeColor;
  }

  /**
   * Order matters: the passcode check runs before the bill null check, so a signed-out user gets
   * SignedOutViewModel even with no bill; signed in with no bill gives RegisterInterestViewModel.
   * A paid or scheduled bill wins over withdrawn.
   */
  public final BillViewModel createViewModel(@Nullable Bill bill, @Nullable PPPaymentMethod defaultPaymentMethod) {
    if (!userAuthentication.isPasscodeSet()) {
      return SignedOutViewModel.builder()
          .setSubtitle(MarkdownFormatter.format(billPaymentResourceHelper.resourceHelper.getResourceString(AppResources.BILL_PAYMENT_SIGNED_OUT_TITLE)))
          .setTitle(billPaymentResourceHelper.resourceHelper.getString(R.string.activate_screen_title))
          .setFooter(billPaymentResourceHelper.resourceHelper.formatWithMerchantName(AppResources.BILL_PAYMENT_SIGNED_OUT_DESCRIPTION, billPaymentResourceHelper.merchant.name()))
          .setSecondaryThemeColor(primaryThemeColor)
          .setThemeColor(secondaryThemeColor)
          .build();
    } else if (bill == null) {
      // The title here is the action resource, whereas the signed-out title comes from
      // R.string.activate_screen_title.
      return RegisterInterestViewModel.builder()
          .setSubtitle(MarkdownFormatter.format(billPaymentResourceHelper.resourceHelper.getResourceString(AppResources.BILL_PAYMENT_REGISTER_INTEREST_TITLE)))
          .setTitle(billPaymentResourceHelper.resourceHelper.getResourceString(AppResources.BILL_PAYMENT_REGISTER_INTEREST_ACTION))
          .setFooter(billPaymentResourceHelper.resourceHelper.formatWithMerchantName(AppResources.BILL_PAYMENT_REGISTER_INTEREST_DESCRIPTION, billPaymentResourceHelper.merchant.name()))
          .setSecondaryThemeColor(primaryThemeColor)
          .setThemeColor(secondaryThemeColor)
          .build();
    } else if (bill.isPaid() || bill.isScheduled()) {
      // The secondary button label is set only for bills scheduled via pay later; otherwise it
      // stays null.
      CharSequence description = bill.isScheduledViaPayLater()
          ? MarkdownFormatter.format(billPaymentResourceHelper.resourceHelper.getResourceString(AppResources.PAYMENT_SCHEDULE_CANCEL_DESCRIPTION))
          : null;
      // Stays null unless one of the two cases below matches. A paid bill with autopay on and
      // isPayable false gets the autopay-paid text; otherwise a scheduled bill gets the
      // autopay-payable text when autopay is on, or the change-method text when off. A paid,
      // unscheduled bill with autopay off has no subtitle, and neither does a paid, unscheduled
      // bill with autopay on that is still payable.
      CharSequence scheduledDesc = null;
      if (bill.isAutopayEnabled() && !bill.isPayable()) {
        scheduledDesc = MarkdownFormatter.format(billPaymentResourceHelper.resourceHelper.getResourceString(AppResources.AUTOPAY_ENABLED_PAID_BILL_DESCRIPTION));
      } else if (bill.isScheduled()) {
        scheduledDesc = bill.isAutopayEnabled()
            ? MarkdownFormatter.format(billPaymentResourceHelper.resourceHelper.getResourceString(AppResources.AUTOPAY_ENABLED_PAYABLE_BILL_DESCRIPTION))
            : MarkdownFormatter.format(billPaymentResourceHelper.resourceHelper.getResourceString(AppResources.PAYMENT_SCHEDULE_CHANGE_PAYMENT_METHOD_DESCRIPTION));
      }
      // The payment method passed in may be null and is not checked in this branch; setScheduled
      // lets the view model tell a scheduled bill from a paid one, since both reach here.
      return BillPaidOrScheduledViewModel.builder()
          .setTitle(bill.title())
          .setReference(bill.statusDescription())
          .setCurrencySymbol(bill.currencySymbol())
          .setAmount(bill.amount())
          .setDescription(bill.description())
          .setThemeColor(primaryThemeColor)
          .setPaymentMethod(defaultPaymentMethod)
          .setSubtitle(scheduledDesc)
          .setScheduled(bill.isScheduled())
          .setHint(description)
          .build();
    } else if (bill.isWithdrawn()) {
      // Withdrawn bills show no amount, currency or payment method; only text and colors are set.
      return BillWithdrawnViewModel.builder()
          .setTitle(bill.title())
          .setReference(bill.statusDescription())
          .setDescription(bill.description())
          .setThemeColor(primaryThemeColor)
          .setBadgeColor(secondaryThemeColor)
          .build();
    } else if (defaultPaymentMethod == null) {
      // Reached only by a bill that is neither paid, scheduled nor withdrawn and has no default
      // payment method. The bill title becomes the hint, the set-up button label the title, and
      // the subtitle joins the bill description and the merchant-named set-up text with a blank
      // line between them.
      return NoPaymentMethodsViewModel.builder()
          .setHint(bill.title())
          .setReference(bill.statusDescription())
          .setCurrencySymbol(bill.currencySymbol())
          .setAmount(bill.amount())
          .setSecondaryThemeColor(primaryThemeColor)
          .setThemeColor(secondaryThemeColor)
          .setTitle(MarkdownFormatter.format(billPaymentResourceHelper.resourceHelper.getResourceString(AppResources.BILL_PAYMENT_SET_UP_ACCOUNT_BUTTON_LABEL)))
          .setSubtitle(bill.description() + "\n\n" + billPaymentResourceHelper.resourceHelper.formatWithMerchantName(AppResources.BILL_PAYMENT_SET_UP_ACCOUNT_DESCRIPTION, billPaymentResourceHelper.merchant.name()))
          .build();
    } else {
      // All three must hold; with && the feature flag is read first and the bill is not queried
      // when it is off. Example: PAY_LATER on and autopay available but the bill overdue gives
      // false, so no schedule is built.
      final boolean isPaymentScheduleEnabled =
          billPaymentResourceHelper.resourceHelper.isFeatureEnabled(AppFeature.PAY_LATER) &&
              bill.isAutopayAvailable() &&
              !bill.isOverdue();

      final BillPaymentSchedule paymentSchedule = isPaymentScheduleEnabled
          ? new BillPaymentSchedule(billPaymentResourceHelper, bill)
          : null;

      // The two button labels come from string resources: the pay-now label, and the pay-later
      // format that takes the selected date.
      return BillPaymentViewModel.builder()
          .setHint(bill.title())
          .setReference(bill.statusDescription())
          .setCurrencySymbol(bill.currencySymbol())
          .setAmount(bill.amount())
          .setTitle(bill.description())
          .setDescriptionFormat(billPaymentResourceHelper.resourceHelper.getString(R.string.bill_pay_later_label_format))
          .setFallbackDescription(billPaymentResourceHelper.resourceHelper.getString(R.string.bill_pay_now_label))
          .setSecondaryThemeColor(primaryThemeColor)
          .setThemeColor(secondaryThemeColor)
          .setPaymentMethod(defaultPaymentMethod)
          .setPaymentSchedule(paymentSchedule)
          .build();
    }
  }
}

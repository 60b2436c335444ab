/*
 * Groups several small steps of the bill payment presenter in one class. `call` runs side effects:
 * it shows an error, raises the unschedule confirmation dialog, or records the preferred payment
 * method. `call_2` maps values: the unschedule-and-autopay text, a payment result joined with the
 * reloaded account, the account view model for unscheduling, or a schedule result turned into a
 * payment result. Instances hold no state beyond the presenter and the kind, and they read the
 * presenter's resource helper, view, merchant and factories at call time. The argument is cast to
 * the type that the kind expects, so a kind paired with the wrong argument ends in a
 * ClassCastException.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;
import com.mellerex.android.pp.ui.bills.model.AccountViewModel;
import com.mellerex.android.pp.utils.AlertDialogOptions;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.util.List;

import renlalio.option.Option;
import renlalio.option.function.Action1;

import rx.Observable;

/**
 * Presenter callbacks sharing one class; {@code kind} selects which callback runs. The functions
 * (call_2) are handed out through BillPaymentCallback, since one class cannot be both an action
 * and a function of one argument.
 */
public final class BillPaymentPresenterAction
        implements Action1, rx.functions.Action1
{
    /**
     * In `call`, only 0 and 1 have their own branches and any other value takes the default
     * branch. In `call_2`, 2, 3 and 5 have their own branches and any other value, 4 for example,
     * converts a schedule result.
     */
    public final int kind;
    /**
     * Shared with the presenter and read afresh on every call, so resource and view lookups see
     * the presenter's current fields.
     */
    public final BillPaymentPresenter presenter;

    public BillPaymentPresenterAction(BillPaymentPresenter presenter, int i) {
        this.kind = i;
        this.presenter = presenter;
    }

    @Override // renlalio.option.function.Action1
    public final void call(Object obj) {
        switch (this.kind) {
            case 0:
                // The static helper takes the presenter explicitly and is given the error string
                // as received.
                BillPaymentPresenter.showErrorMessage(this.presenter, (String) obj);
                return;
            case 1:
                {
                    Bill bill = (Bill) obj;
                    AlertDialogOptions.Builder builder = AlertDialogOptions.builder();
                    // The description is a resource string rendered through MarkdownFormatter,
                    // while the button label is a plain Android string resource.
                    builder.setMessage(MarkdownFormatter.format(this.presenter.resourceHelper.resourceHelper.getResourceString(AppResources.PAYMENT_UNSCHEDULE_CONFIRM_DESCRIPTION)));
                    builder.setPositiveButton(this.presenter.resourceHelper.resourceHelper.getString(R.string.bill_payment_unschedule_confirm_button));
                    AlertDialogOptions options = builder.build();
                    this.presenter.view.showAlertDialog(options);
                    return;
                }
            default:
                {
                    Bill bill = (Bill) obj;
                    // A bill with a fixed payment method dictates which method is preferred
                    if (bill != null && bill.isFixedPaymentMethod()) {
                        // The index is handed straight to the merchant's payment method support. A
                        // null or non-fixed bill leaves the support's current choice unchanged.
                        Integer index = bill.paymentMethodIndex();
                        this.presenter.merchant.paymentMethodSupport().setBestPaymentMethodIndex(index);
                    }
                    return;
                }
        }
    }

    /**
     * Returns a String for kind 2, an Observable for kinds 3 and 5, and a BillPaymentResult for
     * any other kind.
     */
    public final Object call_2(Object obj) {
        switch (this.kind) {
            case 2:
                {
                    Bill bill = (Bill) obj;
                    BillPaymentResourceHelper helper = this.presenter.resourceHelper;
                    ResourceHelper resources = helper.resourceHelper;
                    String name = helper.merchant.name();
                    // The merchant's name is taken from the resource helper's own merchant and
                    // filled into the formatted description.
                    return resources.getFormattedResourceString(AppResources.PAYMENT_UNSCHEDULE_AND_ENABLE_AUTOPAY_DESCRIPTION, name);
                }
            case 3:
                {
                    BillPaymentResult result = (BillPaymentResult) obj;
                    // Each payment result is combined with the account reloaded by the presenter,
                    // through PaymentResultCombiner. A failed reload gives a null account.
                    return this.presenter.fetchAccount().onErrorReturn(BillFunctions.errorSwallower).map(new PaymentResultCombiner(result));
                }
            case 5:
                {
                    Bill bill = (Bill) obj;
                    Observable observable;
                    // With no bill there is no payment method to look up, so a view model built
                    // from two nulls is emitted at once.
                    if (bill == null) {
                        AccountViewModel model = this.presenter.createAccountViewModel(null, null);
                        observable = Observable.just(model);
                    } else {
                        // The best method for this bill is observed, and each emission is turned
                        // into the result by UnscheduleBillAction, which also holds the bill.
                        observable = this.presenter.getBestPaymentMethodFactory.create(bill, false).observe().map(new UnscheduleBillAction(this.presenter, bill));
                    }
                    return observable;
                }
            default:
                {
                    ScheduleBillResult result = (ScheduleBillResult) obj;
                    BillPaymentResourceHelper helper = this.presenter.resourceHelper;
                    // One flag drives all three values. For example, success false gives the ERROR
                    // code, the R.string.error_title text and a null body, while success true
                    // gives SUCCESS with Markdown-formatted title and body.
                    boolean success = result.success();
                    BillPaymentResult.ResultCode code = success ? BillPaymentResult.ResultCode.SUCCESS
                            : BillPaymentResult.ResultCode.ERROR;
                    CharSequence title = success
                            ? MarkdownFormatter.format(helper.resourceHelper.getResourceString(AppResources.PAYMENT_SCHEDULE_SUCCESS_TITLE))
                            : helper.resourceHelper.getString(R.string.error_title);
                    CharSequence body = success
                            ? MarkdownFormatter.format(helper.resourceHelper.getResourceString(AppResources.PAYMENT_SCHEDULE_SUCCESS_DESCRIPTION)) : null;
                    // A present error message goes through singletonWrapper. When there is none,
                    // the null factory's branch runs, and that branch returns null, so
                    // errorMessages is null rather than an empty list.
                    return BillPaymentResult.builder().resultCode(code).messageTitle(title)
                            .successMessageBody(body)
                            .errorMessages((List) Option.ofObj(result.errorMessage()).match(BillFunctions.singletonWrapper, NullResultFactory.nullFactory)).build();
                }
        }
    }
}

package actions;

import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;

import rx.functions.Action0;

/**
 * Two actions on a {@link GetPreferredMerchant}, chosen by kind: 0 runs after a load has
 * terminated, 1 runs when someone subscribes to the preferred merchant.
 */
public final class PreferredMerchantTerminateAction implements Action0 {

    public final int kind;
    public final GetPreferredMerchant getPreferredMerchant;

    public PreferredMerchantTerminateAction(GetPreferredMerchant getPreferredMerchant, int kind) {
        this.kind = kind;
        this.getPreferredMerchant = getPreferredMerchant;
    }

    @Override
    public final void call() {
        GetPreferredMerchant getPreferredMerchant = this.getPreferredMerchant;
        switch (kind) {
            case 0:
                // A load that ended without any merchant still answers the subscribers, with
                // null, so they can show that there is none instead of waiting.
                if (!getPreferredMerchant.preferredMerchant.hasValue()) {
                    getPreferredMerchant.preferredMerchant.call(null);
                }
                break;
            default:
                // A new subscriber starts a load unless one is already running.
                if (getPreferredMerchant.subscription.isUnsubscribed()) {
                    getPreferredMerchant.loadPreferredMerchant();
                }
                break;
        }
    }
}

package callbacks;

import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

/**
 * Listens on the app model's event bus for {@link GetPreferredMerchant}: once the login is
 * cleared, the running load is cancelled and the relay is told that there is no preferred
 * merchant, so the previous user's merchant is not shown again.
 */
public final class PreferredMerchantBusListener implements JSAOnEventListener<JSAPropertyChangeEvent> {

    public final GetPreferredMerchant getPreferredMerchant;

    public PreferredMerchantBusListener(GetPreferredMerchant getPreferredMerchant) {
        this.getPreferredMerchant = getPreferredMerchant;
    }

    @Override
    public final void onEvent(JSAPropertyChangeEvent event) {
        if ("loginCleared".equals(event.name)) {
            getPreferredMerchant.subscription.unsubscribe();
            getPreferredMerchant.preferredMerchant.call(null);
        }
    }
}

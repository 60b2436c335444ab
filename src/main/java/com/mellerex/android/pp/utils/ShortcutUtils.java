/*
 * Keeps the launcher's dynamic app shortcuts in step with passcode and preferred-merchant state.
 * refreshShortcuts clears all dynamic shortcuts and rebuilds them. With a passcode set, it adds a
 * transactions shortcut plus either a preferred-merchant shortcut or a search shortcut. Without
 * one, it disables transactions and adds search. The preferred-merchant shortcut is added
 * asynchronously, once Picasso delivers its logo. The constructor registers the instance on the
 * app model event bus, so a "loginCleared" property change triggers a refresh.
 */
package com.mellerex.android.pp.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.ui.PPIntentActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

@Singleton
public class ShortcutUtils implements JSAOnEventListener<JSAPropertyChangeEvent> {

    public final Context context;
    public final ShortcutManager shortcutManager;
    public final Picasso picasso;
    public PPApplicationModel applicationModel;
    public UserAuthentication userAuthentication;
    // Picasso holds targets weakly, so the pending logo target is kept here until it completes.
    private Target preferredLogoTarget;

    @Inject
    @TargetApi(Build.VERSION_CODES.N_MR1)
    public ShortcutUtils(Context context, AppModelEventBus appModelEventBus, Picasso picasso,
                         PPApplicationModel applicationModel,
                         UserAuthentication userAuthentication) {
        this.context = context;
        this.picasso = picasso;
        this.applicationModel = applicationModel;
        this.userAuthentication = userAuthentication;
        appModelEventBus.addListener(this);
        // ShortcutManager exists from API 25, matching the N_MR1 target annotations.
        shortcutManager = context.getSystemService(ShortcutManager.class);
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public void addSearchShortcut() {
            // Preferred shortcuts are removed first so that search and preferred shortcuts never
            // show together. Because the id "shortcutSearch" is fixed, adding it again updates the
            // existing entry instead of duplicating it.
            removePreferredShortcuts();
            Intent intent = PPIntentActivity.createShortcutIntent(context, "mellerex://mellerex/search");
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, "shortcutSearch")
                    .setIntent(intent)
                    .setShortLabel(context.getString(R.string.search))
                    .setLongLabel(context.getString(R.string.search))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_search))
                    .setDisabledMessage(context.getString(R.string.you_need_to_log_in))
                    .build();

            shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfo));
    }

    public void refreshShortcuts() {
        // Starting from an empty dynamic list means every branch below rebuilds the full set
        // rather than patching the previous one.
        shortcutManager.removeAllDynamicShortcuts();
        if (userAuthentication.isPasscodeSet()) {
            Intent intent = PPIntentActivity.createShortcutIntent(context, "mellerex://mellerex/transactions");
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, "shortcutTransactions")
                    .setIntent(intent)
                    .setShortLabel(context.getString(R.string.title_transactions))
                    .setLongLabel(context.getString(R.string.title_transactions))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_transactions))
                    .setDisabledMessage(context.getString(R.string.you_need_to_log_in))
                    .build();

            shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfo));
            // The preferred merchant is read from the application model at refresh time. A null
            // merchant selects the search shortcut instead.
            final PreferredMerchantData preferredMerchant = applicationModel.getPreferredMerchant();
            if (preferredMerchant != null) {
                String logoUrl = preferredMerchant.bestLogoUrl(192);
                String uriString;
                if (preferredMerchant.isBillMerchant()) {
                    uriString = "mellerex://mellerex" + "/device/deep-link/startap?aptoken=preferred&merchantId=";
                    uriString += preferredMerchant.id();

                } else {
                    uriString = "mellerex://mellerex" + "/pay/" + preferredMerchant.id();
                }
                final Intent intentP = PPIntentActivity.createShortcutIntent(context, uriString);
                // The shortcut is built only once the logo bitmap arrives. It then removes search
                // and any earlier preferred shortcut, so only one merchant shortcut exists. Its id
                // is "shortcutPreferred" followed by the merchant id, which lets
                // removePreferredShortcuts find it by prefix.
                preferredLogoTarget = new Target() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.N_MR1)
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        shortcutManager.removeDynamicShortcuts(Collections.singletonList("shortcutSearch"));
                        removePreferredShortcuts();
                        ShortcutInfo shortcutInfoP = new ShortcutInfo.Builder(context, "shortcutPreferred" +
                                preferredMerchant.id())
                                .setIntent(intentP)
                                .setShortLabel(preferredMerchant.heading())
                                .setLongLabel(preferredMerchant.heading())
                                .setDisabledMessage(context.getString(R.string.you_need_to_log_in))
                                .setIcon(Icon.createWithBitmap(bitmap))
                                .build();

                        shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfoP));
                    }

                    // When the load fails, neither a preferred nor a search shortcut is added, so
                    // after the earlier removeAllDynamicShortcuts only transactions remains.
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        //do nothing;
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        //Do nothing;
                    }
                };
                // Picasso loads asynchronously, so refreshShortcuts returns before the preferred
                // shortcut exists.
                picasso.load(logoUrl).into(preferredLogoTarget);

                //Currently we do not have Preferred Merchant;
            } else {
                addSearchShortcut();
            }
        } else {
            // disableShortcuts also affects any pinned copy of the transactions shortcut, which
            // then shows the you_need_to_log_in message.
            shortcutManager.disableShortcuts(Collections.singletonList(
                    "shortcutTransactions"));
            addSearchShortcut();
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public void removePreferredShortcuts() {
        // Removes each dynamic shortcut whose id starts with "shortcutPreferred", one call per
        // match. Other ids, such as search and transactions, are kept.
        for (ShortcutInfo shortcut : shortcutManager.getDynamicShortcuts()) {
            if (shortcut.getId().startsWith("shortcutPreferred")) {
                shortcutManager.removeDynamicShortcuts(Collections.singletonList(shortcut.getId()));
            }
        }
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent event) {
        // Only the "loginCleared" property triggers a refresh; other property changes are ignored.
        // A null event name throws here.
        if (event.name.equals("loginCleared")) {
            refreshShortcuts();
        }
    }
}

/*
 * Groups helpers that run server jobs in the background. PayMerchantAsyncTask packs payment
 * arguments into a Bundle for PPPayMerchantJob, marked as a PAYMENT request. Each intent service
 * binds a single job class through LoggedBackgroundJobIntentService, which logs and stops a start
 * that arrives without an intent and returns START_NOT_STICKY in both cases. Two of the services
 * also offer static helpers that queue their job with no extras.
 */
package com.mellerex.android.pp.server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPPayReference;
import com.mellerex.android.pp.server.job.PPFetchAllFavouritesJob;
import com.mellerex.android.pp.server.job.PPFetchLocationJob;
import com.mellerex.android.pp.server.job.PPPayMerchantJob;
import com.mellerex.android.pp.server.job.PPSetFavouriteJob;
import com.mellerex.android.pp.server.job.paymentmethods.PPFetchPaymentMethodsJob;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import nz.co.meldavia.android.background.JSABackgroundJob;
import nz.co.meldavia.android.background.JSABackgroundJobAsyncTask;
import nz.co.meldavia.android.background.JSABackgroundJobIntentService;

import timber.log.Timber;

public class PPServerJobUtil {

    public static class PayMerchantAsyncTask extends JSABackgroundJobAsyncTask<PPPayMerchantJob.PPPayResult> {
         public PayMerchantAsyncTask(
                 Context context,
                 Long id,
                 BigDecimal paymentAmount,
                 Integer version,
                 Integer paymentMethod,
                 List<PPPayReference> values,
                 String anticipatedToken,
                 String pfc,
                 String paymentDate,
                 boolean recurring) {
             // The Bundle is built by a static method because the super call must come first in a
             // constructor.
             super(new PPPayMerchantJob(), context, buildBundle(id, version, paymentAmount, paymentMethod, values, anticipatedToken, pfc, paymentDate, recurring));
        }

        private static Bundle buildBundle(Long id, Integer version, BigDecimal paymentAmount, Integer paymentMethod, List<PPPayReference> values, String anticipatedToken, String pfc, String paymentDate, boolean recurring) {
            Bundle parameters = new Bundle();
            // putLong and putInt unbox their arguments, so a null id, version or paymentMethod
            // throws NullPointerException here.
            parameters.putLong("id", id);
            parameters.putInt("version", version);
            parameters.putSerializable("amount", paymentAmount);
            parameters.putInt("paymentMethod", paymentMethod);
            // The list must be a Serializable implementation, such as ArrayList, or this cast
            // throws ClassCastException.
            parameters.putSerializable("payReferences", (Serializable) values);
            // PAYMENT tells PPPayMerchantJob this is a payment request, whereas the polling
            // service sends POLL.
            parameters.putSerializable("request_type", PPPayMerchantJob.RequestType.PAYMENT);
            parameters.putString("anticipated_payment_token", anticipatedToken);
            parameters.putString("payment_frequency_code", pfc);
            parameters.putString("next_payment_date", paymentDate);
            parameters.putBoolean("payment_is_recurring", recurring);
            return parameters;
        }
    }

    public static class GetUserLocationIntentService extends LoggedBackgroundJobIntentService {
        public static final int defaultId = 0;

        public GetUserLocationIntentService() {
            super(PPFetchLocationJob.class);
        }
    }

    public static class SetFavouriteIntentService extends LoggedBackgroundJobIntentService {
        public static final int defaultId = 0;

        public SetFavouriteIntentService() {
            super(PPSetFavouriteJob.class);
        }
    }

    public static class GetFavouritesIntentService extends LoggedBackgroundJobIntentService {
        public static void enqueueFavouritesFetch(Context context) {
            // The job is queued with null extras, so PPFetchAllFavouritesJob receives no
            // parameters.
            JSABackgroundJobIntentService.startJob(context, GetFavouritesIntentService.class, null);
        }

        public GetFavouritesIntentService() {
            super(PPFetchAllFavouritesJob.class);
        }
    }

    public static class GetPaymentMethodsIntentService extends LoggedBackgroundJobIntentService {
        public static void enqueuePaymentMethodsFetch(Context context) {
            // A missing session secret is only logged, and the fetch is queued anyway.
            if(PPApplication.getAppModel().getSessionSecret() == null) {
                Timber.d(new Exception("Auth token supplied: " + PPApplication.getAppModel().getSessionSecret()), null);
            }
            JSABackgroundJobIntentService.startJob(context, GetPaymentMethodsIntentService.class, null);
        }

        public GetPaymentMethodsIntentService() {
            super(PPFetchPaymentMethodsJob.class);
        }
    }

    /**
     * Base class for the intent services here. Each subclass only supplies its job class to the
     * constructor.
     */
    public static class LoggedBackgroundJobIntentService extends JSABackgroundJobIntentService {
        public LoggedBackgroundJobIntentService(Class<? extends JSABackgroundJob> jobClazz) {
            super(jobClazz);
        }

        @Override
        public final int onStartCommand(Intent intent, int flags, int startId) {
            // a start without an intent is logged and the service stops
            if(intent == null) {
                Timber.d(new NonFatalRaygunThrowable("Starting " + this.getClass().getSimpleName() + " with a null intent"), "flags: %1$s, startId: %2$s", flags, startId);
                stopSelf();
                return START_NOT_STICKY;
            }
            // The return value from super is ignored, so the service is never recreated by the
            // system after it is killed.
            super.onStartCommand(intent, flags, startId);
            return START_NOT_STICKY;
        }
    }
}

package app.network;

import android.content.SharedPreferences;

import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.mellerex.android.pp.data.interactor.device.Checkin;
import com.mellerex.android.pp.data.model.AuthenticateData;
import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.data.model.ResourcesData;
import com.mellerex.android.pp.utils.ResourceHelper;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * One class serves the callbacks chosen by kind; target is what each one works on: 0 reports an
 * error (target: the ErrorReporter), 1 stops the retry when re-authentication failed (target: the
 * error that led to it), 4 logs out when check-in finds the auth token invalid (target: the
 * Checkin), 5 stores loaded resources for the ResourceHelper (target: the helper). Kind 6 is a
 * predicate, test, that keeps resources of one version (target: the version); a Java class cannot
 * be both an Action1 and a Func1, so filter takes it as new ErrorFunction(version, 6)::test.
 */
public final class ErrorFunction implements Action1 {

    public final int kind;
    public final Object target;

    public ErrorFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void call(Object obj) {
        switch (kind) {
            case 0: {
                ((ErrorReporter) target).report((Throwable) obj);
                return;
            }
            case 1: {
                // The new session lets the retry go ahead. A rejected authentication has logged the
                // user out, so the call ends with the error that led to it instead of retrying.
                AuthenticateData data = (AuthenticateData) obj;
                if (!data.success()) {
                    throw Exceptions.propagate((Throwable) target);
                }
                return;
            }
            case 4: {
                CheckinData data = (CheckinData) obj;
                if (data.invalidAuthToken()) {
                    ((Checkin) target).userAuthentication.logOut();
                }
                return;
            }
            default: {
                // Kind 5: the values replace those of the previous resources, in the preferences
                // ResourceHelper reads strings, settings and feature flags from.
                ResourceHelper helper = (ResourceHelper) target;
                ResourcesData data = (ResourcesData) obj;
                SharedPreferences.Editor strings = helper.resourcePreferences.edit().clear();
                for (ResourcesData.Resource resource : data.resources()) {
                    strings.putString(resource.name(), resource.value());
                }
                strings.apply();
                SharedPreferences.Editor settings = helper.appSettingPreferences.edit().clear();
                for (ResourcesData.Resource setting : data.settings()) {
                    settings.putString(setting.name(), setting.value());
                }
                settings.apply();
                SharedPreferences.Editor features = helper.featurePreferences.edit().clear();
                for (ResourcesData.Feature feature : data.features()) {
                    features.putBoolean(feature.name(), feature.isEnabled());
                }
                features.apply();
                return;
            }
        }
    }

    /**
     * Kind 6: true for resources of the version this function was made with.
     */
    public final Boolean test(Object obj) {
        return ((String) target).equals(((ResourcesData) obj).version());
    }
}

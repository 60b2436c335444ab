/*
 * Wraps Retrofit calls in RxJava error handling, with `kind` choosing which of four roles an
 * instance plays. Kind 0 builds the full chain: a connectivity check on subscribe, HTTP failures
 * rebuilt by kind 1 into ApiCallException, a per-item check, and a retry handler from kind 2. Kind
 * 2 passes each error to kind 3 (any other value). Kind 3 either re-authenticates the session,
 * which makes retryWhen resubscribe, or re-emits the error, which ends the chain. Every role reads
 * its collaborators from the shared ApiCallTransformer: the connectivity check, the error
 * reporter, the error-body parser and the session factory.
 */
package app.network;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSession;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public final class ApiCallFunction implements Observable.Transformer, Func1 {

    /**
     * Picks the branch in call, so the caller must pass the object type that branch casts to: an
     * Observable for 0 and 2, and a Throwable for 1 and any other value.
     */
    public final int kind;
    public final ApiCallTransformer transformer;

    public ApiCallFunction(ApiCallTransformer transformer, int kind) {
        this.kind = kind;
        this.transformer = transformer;
    }

    @Override
    public final Object call(Object obj) {
        switch (kind) {
            case 0: {
                // Map HTTP errors to ApiCallException and retry after re-authenticating
                ApiCallTransformer transformer = this.transformer;
                Observable obs = ((Observable) obj);

                // The doOnNext action sits after onErrorResumeNext, so anything it throws skips
                // the kind-1 mapping but still reaches retryWhen.
                Observable result = obs.doOnSubscribe(transformer.connectivityCheck)
                        .onErrorResumeNext(new ApiCallFunction(transformer, 1))
                        .doOnNext(androidx.core.view.SharedFunctions.THROW_ON_API_FAILURE);
                // When the handler's observable emits, retryWhen subscribes again from the top,
                // which repeats the connectivity check. When it errors, that error goes
                // downstream.
                Observable responseObservable = result.retryWhen(new ApiCallFunction(transformer, 2));
                ErrorReporter errorReporter = transformer.errorReporter;
                Objects.requireNonNull(errorReporter);
                // Only errors that retryWhen gives up on reach this reporter, not the ones retried
                // after a fresh login.
                Observable o = responseObservable.doOnError(new ErrorFunction(errorReporter, 0));
                return o;
            }
            case 1: {
                ApiCallTransformer transformer = this.transformer;
                Throwable throwable = (Throwable) obj;
                Objects.requireNonNull(transformer);
                if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    Response<?> response = exception.response();
                    ResponseBody errorBody = response.errorBody();
                    // Comes from the raw request URL, so the path is the one actually sent, still
                    // percent-encoded.
                    String endpointPath = response.raw().request().url().encodedPath();
                    Status status = null;
                    MediaType mediaType = errorBody == null ? null : errorBody.contentType();
                    String subtype = mediaType == null ? null : mediaType.subtype();

                    // Only a JSON subtype is parsed. For example, "application/json" gives "json"
                    // and matches, but "problem+json" does not. A missing body or content type
                    // leaves status null.
                    if ("json".equalsIgnoreCase(subtype)) {
                        try {
                            status = transformer.errorResponseParser.parseErrorResponse(errorBody.source()).status;
                        } catch (Exception e) {
                            // A body that fails to parse is logged at debug level and otherwise
                            // ignored, so the exception is still built with a null status.
                            Timber.d(new NonFatalRaygunThrowable("Could not parse response body", e), "Http status %d", exception.code());
                        }
                    }
                    ApiCallException.Builder builder = ApiCallException.builder();
                    builder.setHttpCode(exception.code());
                    builder.setApiStatus(status);
                    builder.setEndpointPath(endpointPath);
                    ApiCallException apiCallException = builder.build();
                    return Observable.error(apiCallException);
                }
                // Errors that are not HTTP errors pass through unchanged.
                return Observable.error(throwable);
            }
            case 2: {
                ApiCallTransformer transformer = this.transformer;
                Observable obs = (Observable) obj;
                Objects.requireNonNull(transformer);
                // Each upstream error becomes one inner observable. An emission from it means
                // retry, and an error from it means stop.
                return obs.flatMap(new ApiCallFunction(transformer, 3));
            }
            default: {
                // Re-authenticate when the session token is invalid, otherwise pass the error on
                ApiCallTransformer transformer = this.transformer;
                Throwable throwable = (Throwable) obj;
                Objects.requireNonNull(transformer);
                // Only this one status re-authenticates. An ApiCallException with any other
                // status, and every other error, ends the retries.
                if (throwable instanceof ApiCallException && ((ApiCallException) throwable).getStatusCode() == StatusCode.INVALID_SESSION_TOKEN) {
                    AuthenticateSessionFactory sessionFactory = transformer.sessionFactory;
                    MellerexService service = sessionFactory.service;
                    UserAuthentication auth = sessionFactory.auth;
                    Tracker tracker = sessionFactory.tracker;
                    // Whatever the login observable emits is the retry signal. If login fails, its
                    // error replaces the original one downstream.
                    Observable result = new AuthenticateSession(service, transformer, auth, tracker).execute();
                    ErrorFunction function = new ErrorFunction(throwable, 1);
                    Observable o = result.doOnNext(function);
                    return o;
                }
                return Observable.error(throwable);
            }
        }
    }
}

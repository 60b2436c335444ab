package androidx.core.view;

import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.TransactionsResponse;
import com.mellerex.android.pp.data.model.TransactionsResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.server.StatusCode;

import java.util.List;

import main.java.com.mindscapehq.android.raygun4android.RaygunOnBeforeSend;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Stateless functions shared around the app, one per field.
 */
public final class SharedFunctions {

   /**
    * ApiCallFunction: a response that arrived but carries a failing API status becomes an
    * {@link ApiCallException} with that status, so the error handling sees it like an HTTP error.
    */
   public static final Action1<BaseResult> THROW_ON_API_FAILURE = result -> {
      if (result.status == null || result.status.statusCode() != StatusCode.REQUEST_SUCCESS) {
         throw ApiCallException.create(result.status);
      }
   };

   /** ApiUseCase: unwraps the data of a result. */
   public static final Func1<BaseResult, Object> UNWRAP_DATA = result -> result.data;

   /** GetPaymentMethods: emits the methods of the list one by one. */
   public static final Func1<List<PPPaymentMethod>, Observable<PPPaymentMethod>> EMIT_EACH_PAYMENT_METHOD = Observable::from;

   /** GetPaymentMethods: drops payment methods of a type this app does not know. */
   public static final Func1<PPPaymentMethod, Boolean> IS_KNOWN_PAYMENT_METHOD_TYPE =
         paymentMethod -> paymentMethod.getPaymentMethodType() != PPPaymentMethodType.Type.UNKNOWN;

   /** TransactionsPresenter: a loaded page becomes a successful result. */
   public static final Func1<BaseResult<TransactionsResponse>, TransactionsResult> TO_TRANSACTIONS_SUCCESS =
         result -> TransactionsResult.success(result.data);

   /** TransactionsPresenter: a failed load becomes a failure result. */
   public static final Func1<Throwable, TransactionsResult> TO_TRANSACTIONS_FAILURE = TransactionsResult::failure;

   /** ResourcesCacheOperator: resources that could not be loaded are only logged. */
   public static final Action1<Throwable> LOG_RESOURCES_LOAD_FAILURE = throwable -> Timber.w(throwable, "Unable to load resources");

   /** Mock lock screen timeout, in seconds. */
   public static final Func1<Integer, CharSequence> FORMAT_SECONDS = seconds -> seconds + " s";

   /** Mock network failure rate. */
   public static final Func1<Integer, CharSequence> FORMAT_PERCENT = percent -> percent + "%";

   /** Mock network variance. */
   public static final Func1<Integer, CharSequence> FORMAT_PLUS_MINUS_PERCENT = percent -> "±" + percent + "%";

   /** Mock network delay, in milliseconds. */
   public static final Func1<Long, CharSequence> FORMAT_MILLISECONDS = millis -> millis + " ms";

   /** PPApplication: crash reports are sent as they are. */
   public static final RaygunOnBeforeSend SEND_CRASH_REPORT_UNCHANGED = message -> message;

   private SharedFunctions() {
   }
}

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
public final class c_2 {

   /**
    * ApiCallFunction: a response that arrived but carries a failing API status becomes an
    * {@link ApiCallException} with that status, so the error handling sees it like an HTTP error.
    */
   public static final Action1<BaseResult> r = result -> {
      if (result.status == null || result.status.statusCode() != StatusCode.REQUEST_SUCCESS) {
         throw ApiCallException.create(result.status);
      }
   };

   /** ApiUseCase: unwraps the data of a result. */
   public static final Func1<BaseResult, Object> s = result -> result.data;

   /** GetPaymentMethods: emits the methods of the list one by one. */
   public static final Func1<List<PPPaymentMethod>, Observable<PPPaymentMethod>> t = Observable::from;

   /** GetPaymentMethods: drops payment methods of a type this app does not know. */
   public static final Func1<PPPaymentMethod, Boolean> u =
         paymentMethod -> paymentMethod.getPaymentMethodType() != PPPaymentMethodType.Type.UNKNOWN;

   /** TransactionsPresenter: a loaded page becomes a successful result. */
   public static final Func1<BaseResult<TransactionsResponse>, TransactionsResult> v =
         result -> TransactionsResult.success(result.data);

   /** TransactionsPresenter: a failed load becomes a failure result. */
   public static final Func1<Throwable, TransactionsResult> w = TransactionsResult::failure;

   /** ResourcesCacheOperator: resources that could not be loaded are only logged. */
   public static final Action1<Throwable> x = throwable -> Timber.w(throwable, "Unable to load resources");

   /** Mock lock screen timeout, in seconds. */
   public static final Func1<Integer, CharSequence> A = seconds -> seconds + " s";

   /** Mock network failure rate. */
   public static final Func1<Integer, CharSequence> B = percent -> percent + "%";

   /** Mock network variance. */
   public static final Func1<Integer, CharSequence> C = percent -> "±" + percent + "%";

   /** Mock network delay, in milliseconds. */
   public static final Func1<Long, CharSequence> D = millis -> millis + " ms";

   /** PPApplication: crash reports are sent as they are. */
   public static final RaygunOnBeforeSend E = message -> message;

   private c_2() {
   }
}

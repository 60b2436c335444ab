package functions;

import com.mellerex.android.pp.data.errors.ApiCallException;
import com.mellerex.android.pp.server.StatusCode;

import rx.Observable;
import rx.functions.Func1;

/**
 * Error fallback of a use case, chosen by kind. Kind 3 (GetBill, the use case it holds) turns "not found" into no bill.
 */
public final class UseCaseFunction implements Func1 {

    public final int kind;
    public final Object useCase;

    public UseCaseFunction(Object useCase, int kind) {
        this.kind = kind;
        this.useCase = useCase;
    }

    @Override
    public final Object call(Object obj) {
        switch (kind) {
            default: {
                // GetBill: a merchant without a bill for the token answers NOT_FOUND, which is
                // emitted as a null bill; any other error is passed on.
                Throwable throwable = (Throwable) obj;
                if (throwable instanceof ApiCallException
                        && ((ApiCallException) throwable).getStatusCode() == StatusCode.NOT_FOUND) {
                    return Observable.just(null);
                }
                return Observable.error(throwable);
            }
        }
    }
}

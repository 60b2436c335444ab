package com.mellerex.android.pp.ui.register;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.model.register.ConfirmMobileResult;

/**
 * Handles the submitCode result. The form is restored on every outcome before the result code is
 * acted on.
 */
class RegisterVerifyMobileFragment$1 extends SimpleSubscriber<ConfirmMobileResult> {
    public final RegisterVerifyMobileFragment this$0;

    RegisterVerifyMobileFragment$1(final RegisterVerifyMobileFragment this$0, final ErrorHandler errorHandler) {
        super(errorHandler);
        this.this$0 = this$0;
    }

    @Override
    public final void onEvent(@Nullable final ConfirmMobileResult confirmMobileResult, @Nullable final Throwable t) {
        final VerifyConfirmationCodeBaseFragment fragment = this.this$0;
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. The form reappears, and the progress bar
        // hides but keeps its space.
        fragment.mScrollView.setVisibility(0);
        fragment.mStepper.setVisibility(0);
        fragment.mProgressBar.setVisibility(4);
        if (confirmMobileResult != null) {
            switch (confirmMobileResult.getResultCode()) {
                // FAILED and SENT_AGAIN show inline errors on the code field and keep the user on
                // this screen.
                case FAILED: {
                    final RegisterVerifyMobileFragment verifyFragment = this.this$0;
                    verifyFragment.setError(verifyFragment.getString(2131755575));
                    return;
                }
                case SUCCESS:
                    this.this$0.listener3.onVerified();
                    return;
                case SENT_AGAIN: {
                    final RegisterVerifyMobileFragment verifyFragment = this.this$0;
                    verifyFragment.setError(verifyFragment.getString(2131755576));
                    return;
                }
                // These codes use the same dialog as a null result.
                case INVALID_TOKEN:
                case MOBILE_NUMBER_IN_USE:
                    RegisterVerifyMobileFragment.showErrorDialog(this.this$0);
                    return;
                // Other codes change nothing beyond the restored form.
                default:
                    break;
            }
        }
        else {
            // A null result, such as after an error, shows the error dialog.
            RegisterVerifyMobileFragment.showErrorDialog(this.this$0);
        }
    }
}

package com.mellerex.android.pp.ui.bills.model;

/**
 * The no-bill state of a signed-in user: its action opens the register-bill-interest page.
 */
public abstract class RegisterInterestViewModel extends NoBillViewModel {
    public static Builder builder() {
        return new $AutoValue_RegisterInterestViewModel.Builder();
    }

    public abstract static class Builder extends NoBillViewModel.Builder<RegisterInterestViewModel, Builder> {
    }
}

/*
 * No-bill card for a signed-out user; it adds nothing to NoBillViewModel beyond a factory for its
 * concrete builder.
 */
package com.mellerex.android.pp.ui.bills.model;

public abstract class SignedOutViewModel extends NoBillViewModel {
    public static Builder builder() {
        return new $AutoValue_SignedOutViewModel.Builder();
    }

    public abstract static class Builder extends NoBillViewModel.Builder<SignedOutViewModel, Builder> {
    }
}

package com.mellerex.android.pp.ui.bills.model;

/**
 * A no-bill state. It has no builder() factory here, unlike SignedOutViewModel.
 */
public abstract class RegisterInterestViewModel extends NoBillViewModel {

    public abstract static class Builder extends NoBillViewModel.Builder<RegisterInterestViewModel, Builder> {
    }
}

/*
 * Pairs a Status with the hint fields for a registration, and gives each field a presence check so
 * callers can tell which values were supplied before using them.
 */
package com.mellerex.android.pp.data.model;

import com.mellerex.android.pp.utils.PPTextUtils;

public class RegistrationHintResult extends BaseResult<RegistrationHintResult.Data> {

    public RegistrationHintResult(Status status, Data data) {
        super(status, data);
    }

    public static class Data {
        public String Description;
        public String Email;
        public String FirstName;
        public String LastName;
        public String PasswordRules;
        public String RegistrationToken;

        /**
         * Each has* check negates PPTextUtils.isEmpty on its own field, so a field counts as
         * present exactly when that helper calls it non-empty.
         */
        public boolean hasDescription() {
            return !PPTextUtils.isEmpty(Description);
        }

        public boolean hasEmail() {
            return !PPTextUtils.isEmpty(Email);
        }

        public boolean hasFirstName() {
            return !PPTextUtils.isEmpty(FirstName);
        }

        public boolean hasLastName() {
            return !PPTextUtils.isEmpty(LastName);
        }

        public boolean hasPasswordRules() {
            return !PPTextUtils.isEmpty(PasswordRules);
        }

        public boolean hasRegistrationToken() {
            return !PPTextUtils.isEmpty(RegistrationToken);
        }
    }
}

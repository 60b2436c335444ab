/*
 * Pairs a Status with the profile's country, email, names and mobile number through BaseResult;
 * the Data fields are public and set with no checks.
 */
package com.mellerex.android.pp.data.model;

public class ProfileResult extends BaseResult<ProfileResult.Data> {

    public ProfileResult(Status status, Data data) {
        super(status, data);
    }

    public static class Data {
        public String CountryCode;
        public String Email;
        public String FirstName;
        public String LastName;
        public String NormalisedMobileNumber;
    }
}

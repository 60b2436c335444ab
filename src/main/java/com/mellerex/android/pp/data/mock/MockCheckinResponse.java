/*
 * Lists the fake check-in outcomes that can be chosen, each pairing a label with a BaseResult that
 * wraps one MockCheckinData value. Every constant carries data, including the failure and update
 * cases, and none is built with an explicit status. The outcomes therefore differ only in the
 * data's result code and fields. Each BaseResult is created once, when the enum initializes.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.CheckinData;

/**
 * Represents an {@link com.mellerex.android.pp.data.model.CheckinData} result for fake network
 * responses
 */
public enum MockCheckinResponse {

    SUCCESS(
            "Success",
            new BaseResult<>(MockCheckinData.successCheckin)),

    INVALID_AUTH_TOKEN(
            "Invalid Auth Token",
            new BaseResult<>(MockCheckinData.invalidAuthTokenCheckin)),

    APP_NEEDS_UPDATE(
            "App needs update",
            new BaseResult<>(MockCheckinData.appNeedsUpdateCheckin)),

    /**
     * This constant has a SUCCESS result code even though it carries a message, which sets it
     * apart from the two update cases below.
     */
    MESSAGE_WITH_NO_LINK(
            "Success with message, but no link or link title",
            new BaseResult<>(MockCheckinData.messageNoLinkCheckin)),

    UPDATE_MESSAGE_NO_LINK(
            "Update with message, but no link or link title",
            new BaseResult<>(MockCheckinData.updateMessageNoLinkCheckin)),

    UPDATE_MESSAGE_LINK(
            "Update with message and link + link title",
            new BaseResult<>(MockCheckinData.updateMessageLinkCheckin));

    // --------------------------------------------------------------------------------------------
    // Context

    private final String name;

    MockCheckinResponse(String name, BaseResult<CheckinData> response) {
        this.name = name;
        this.response = response;
    }

    @Override
    public final String toString() {
        return name;
    }

    public final BaseResult<CheckinData> response;
}

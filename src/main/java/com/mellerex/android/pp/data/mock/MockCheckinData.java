/*
 * Defines CheckinData values for fake check-in responses, which MockCheckinResponse wraps. They
 * vary the result code and which of message, link and link title are set, so each combination of
 * update prompt and message can be produced.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.CheckinData;

public final class MockCheckinData {

    /**
     * Only the success case sets a resources version; the others leave it unset.
     */
    public static final CheckinData successCheckin = CheckinData.builder()
            .resultCode(CheckinData.ResultCode.SUCCESS)
            .resourcesVersion("1.0")
            .build();

    public static final CheckinData invalidAuthTokenCheckin = CheckinData.builder()
            .resultCode(CheckinData.ResultCode.INVALID_AUTH_TOKEN)
            .build();

    /**
     * Built by the CheckinData.dataForForceUpgrade factory rather than the builder, so every field
     * other than the message depends on that factory.
     */
    public static final CheckinData appNeedsUpdateCheckin = CheckinData.dataForForceUpgrade(
            "Must update message");

    // Update with link but no message; built but not stored
    static {
        CheckinData.builder()
                .resultCode(CheckinData.ResultCode.APP_NEEDS_UPDATE)
                .link("https://www.bing.com/")
                .linkTitle("Link Title")
                .build();
    }

    public static final CheckinData updateMessageNoLinkCheckin = CheckinData.builder()
            .resultCode(CheckinData.ResultCode.APP_NEEDS_UPDATE)
            .message("Must update message")
            .build();

    public static final CheckinData updateMessageLinkCheckin = CheckinData.builder()
            .resultCode(CheckinData.ResultCode.APP_NEEDS_UPDATE)
            .message("Must update message")
            .link("https://www.bing.com/")
            .linkTitle("Link Title")
            .build();

    public static final CheckinData messageNoLinkCheckin = CheckinData.builder()
            .resultCode(CheckinData.ResultCode.SUCCESS)
            .message("Success with Message but no link")
            .build();
}

package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.Autopay;

/**
 * Mock {@link Autopay} settings.
 */
public final class MockAutopay {

    /**
     * The two stored settings differ only in the second flag.
     */
    public static final Autopay enabledAutopay = Autopay.create(true, true);

    public static final Autopay autopayWithoutSchedule = Autopay.create(true, false);

    // Disabled autopay; built but not stored
    static {
        Autopay.create(false, false);
    }
}

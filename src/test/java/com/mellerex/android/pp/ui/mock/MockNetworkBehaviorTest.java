/*
 * Checks the round trip of mock network settings: each choice is stored as its label under the
 * setting's key, and the Dagger-generated factory for the network behaviour reads the labels back
 * into failure percent, variance percent and delay. Without stored labels the first entry of each
 * list applies. The preferences are handed to the factory through a provider lambda, so the test
 * controls exactly what it reads.
 */
package com.mellerex.android.pp.ui.mock;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.mellerex.android.pp.core.dagger.modules.ApiModule;
import com.mellerex.android.pp.core.dagger.modules.ApiModule_ProvideNetworkBehaviorFactory;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.mock.NetworkBehavior;

/**
 * The mock settings screen stores the label of the chosen network behaviour under the list's key;
 * the provider of the mock network turns that label back into the value.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockNetworkBehaviorTest {

    /**
     * A named preferences file that only this test writes; Robolectric starts each test with a
     * fresh application, so the first test sees no stored choices.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("mock_network", Context.MODE_PRIVATE);

    private NetworkBehavior provided() {
        // The generated factory is called directly with a new module and a provider returning
        // these preferences; it is called after any writes, so the behaviour reflects them.
        return (NetworkBehavior) new ApiModule_ProvideNetworkBehaviorFactory(new ApiModule(), () -> preferences).get();
    }

    @Test
    public void withoutAChoiceTheFirstEntriesApply() {
        NetworkBehavior behavior = provided();
        // With nothing stored, the first entries apply: no failures, 20 percent variance and a 250
        // ms delay.
        assertEquals(0, behavior.failurePercent());
        assertEquals(20, behavior.variancePercent());
        assertEquals(250, behavior.delay(TimeUnit.MILLISECONDS));
    }

    @Test
    public void chosenLabelsReachTheMockNetwork() {
        // Labels go in as the settings screen writes them, as strings under each setting's key;
        // commit writes synchronously, so the values are in place before provided() runs.
        preferences.edit()
                .putString(MockNetworkBehavior.failurePercent.key, MockNetworkBehavior.failurePercent.labels[3].toString())
                .putString(MockNetworkBehavior.variancePercent.key, MockNetworkBehavior.variancePercent.labels[2].toString())
                .putString(MockNetworkBehavior.delay.key, MockNetworkBehavior.delay.labels[3].toString())
                .commit();
        NetworkBehavior behavior = provided();
        // Each label maps back to the value at its own index: failure label 3 gives 25, variance
        // label 2 gives 60, and delay label 3 gives 3000 ms.
        assertEquals(25, behavior.failurePercent());
        assertEquals(60, behavior.variancePercent());
        assertEquals(3000, behavior.delay(TimeUnit.MILLISECONDS));
    }
}

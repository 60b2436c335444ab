/*
 * Checks that the mock-mode flag and the proxy bindings read the "mock" preferences each time
 * their factory is asked, so a value written there after the factory is built is seen on the next
 * get. Each test builds a factory over a fresh DataModule and a provider that hands back the same
 * preferences.
 */
package com.mellerex.android.pp.core.dagger.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.net.InetSocketAddress;
import java.net.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mock-mode switch and the proxy set on the mock settings screen reach the graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockSettingsBindingsTest {

    /**
     * Shared by both tests; each test starts with nothing stored here, which is why the first get
     * of each factory yields the unset value.
     */
    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("mock", Context.MODE_PRIVATE);

    @Test
    public void mockModeFollowsTheSwitch() {
        // The provider lambda returns the same preferences on every call, so the flip below can
        // only show up if get reads them again.
        DataModule_ProvideMockModeFactory factory = new DataModule_ProvideMockModeFactory(new DataModule(), () -> preferences);
        assertEquals(Boolean.FALSE, factory.get());
        // commit writes at once, so the next get already sees the switch set.
        preferences.edit().putBoolean("mock_mode_toggle", true).commit();
        assertEquals(Boolean.TRUE, factory.get());
    }

    @Test
    public void proxyComesFromTheStoredAddress() {
        // With no stored address the factory yields null rather than a proxy.
        DataModule_ProvideProxyFactory factory = new DataModule_ProvideProxyFactory(new DataModule(), () -> preferences);
        assertNull(factory.get());
        preferences.edit().putString("mock_proxy", "10.0.2.2:8080").commit();
        // The stored text is split at its colon into host and port; the two asserts below check
        // each part separately.
        InetSocketAddress address = (InetSocketAddress) ((Proxy) factory.get()).address();
        assertEquals("10.0.2.2", address.getHostString());
        assertEquals(8080, address.getPort());
    }
}

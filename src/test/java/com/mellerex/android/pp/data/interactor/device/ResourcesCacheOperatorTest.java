/*
 * Runs ResourcesCacheOperator on a check-in and checks which resources it applies: when the cache
 * file holds the version the check-in names, that copy is applied and nothing is fetched;
 * otherwise the "resources" call is made through the fake service, its result applied to the
 * "strings" preferences and written back to the cache file. In both cases the operator emits the
 * very check-in it was given.
 */
package com.mellerex.android.pp.data.interactor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.mellerex.android.pp.data.FakeApi;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.interactor.GetResourcesFactory;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.data.model.ResourcesData;
import com.mellerex.android.pp.server.utils.JsonHelper;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;

/**
 * The resources named by a check-in: taken from the cache file when it holds that version, else
 * fetched, applied and written to the cache; the check-in itself is passed on either way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesCacheOperatorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Supplier<Observable<?>>> answers = new HashMap<>();
    /**
     * Counts subscriptions to the "resources" answer, which tells a cache hit from a fetch.
     */
    private final AtomicInteger fetches = new AtomicInteger();
    /**
     * The preferences ResourceHelper writes resource strings into; the applied greeting is read
     * back from here.
     */
    private SharedPreferences strings;
    private File cacheFile;
    private CheckinWithResources checkinWithResources;

    /**
     * One "greeting" resource with no settings or features, so the greeting text shows which copy
     * was applied.
     */
    private static ResourcesData resources(String version, String greeting) {
        return ResourcesData.builder().version(version).locale("en")
                .resources(Collections.singletonList(ResourcesData.Resource.create("greeting", greeting)))
                .settings(Collections.emptyList()).features(Collections.emptyList()).build();
    }

    @Before
    public void setUp() throws IOException {
        strings = context.getSharedPreferences("strings", Context.MODE_PRIVATE);
        ResourceHelper resourceHelper = new ResourceHelper(context, strings,
                context.getSharedPreferences("features", Context.MODE_PRIVATE),
                context.getSharedPreferences("settings", Context.MODE_PRIVATE));
        MellerexService service = FakeApi.service(answers);
        // createTempFile leaves an empty file; each test writes its own cache contents before
        // running.
        cacheFile = File.createTempFile("resources", ".txt");
        // The null argument and the transformer's null auth are not used on the paths tested here.
        checkinWithResources = new CheckinWithResources(cacheFile, new JsonHelper(FakeApi.MOSHI), resourceHelper, null,
                new GetResourcesFactory(() -> service, () -> FakeApi.transformer(context, service, null)));
        // Every fetch returns version v2 with the server's greeting, so a fetched copy differs
        // from either cached one.
        answers.put("resources", () -> {
            fetches.incrementAndGet();
            return Observable.just(new BaseResult<>(resources("v2", "Hello from the server")));
        });
    }

    @SuppressWarnings("unchecked")
    private CheckinData run(CheckinData checkin) {
        // The operator's result is cast unchecked to check-in data before it is read.
        Observable<CheckinData> result = (Observable<CheckinData>) new ResourcesCacheOperator(checkinWithResources).call(checkin);
        return result.toBlocking().single();
    }

    /**
     * A successful check-in that differs between tests only in the resources version it names.
     */
    private static CheckinData checkin(String resourcesVersion) {
        return CheckinData.builder().resultCode(CheckinData.ResultCode.SUCCESS).resourcesVersion(resourcesVersion).build();
    }

    @Test
    public void aCacheOfTheNamedVersionIsUsedWithoutFetching() throws IOException {
        // Written through the operator's own JsonHelper, so the cache has the format it reads.
        checkinWithResources.jsonHelper.writeToFile(cacheFile, resources("v2", "Hello from the cache"));
        CheckinData checkin = checkin("v2");

        assertSame(checkin, run(checkin));
        // Cached v2 matches the named v2: no fetch, and the cached greeting is applied.
        assertEquals(0, fetches.get());
        assertEquals("Hello from the cache", strings.getString("greeting", null));
    }

    @Test
    public void aStaleCacheIsReplacedByFetchedResources() throws IOException {
        // v1 in the cache against v2 named in the check-in forces one fetch.
        checkinWithResources.jsonHelper.writeToFile(cacheFile, resources("v1", "Old"));
        CheckinData checkin = checkin("v2");

        assertSame(checkin, run(checkin));
        assertEquals(1, fetches.get());
        assertEquals("Hello from the server", strings.getString("greeting", null));
        // Reads the cache file back to show the fetched v2 replaced the stale v1.
        ResourcesData cached = FakeApi.MOSHI.adapter(ResourcesData.class).fromJson(okio.Okio.buffer(okio.Okio.source(cacheFile)));
        assertEquals("v2", cached.version());
    }
}

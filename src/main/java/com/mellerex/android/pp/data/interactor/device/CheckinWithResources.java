package com.mellerex.android.pp.data.interactor.device;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.dagger.qualifiers.ResourcesCacheFile;
import com.mellerex.android.pp.data.interactor.GetResourcesFactory;
import com.mellerex.android.pp.server.utils.JsonHelper;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.io.File;

import javax.inject.Inject;

/**
 * Check-in followed by the resources it names: the check-in source gives the resources version,
 * which {@link ResourcesCacheOperator} then takes from the cache file or fetches and applies.
 */
public class CheckinWithResources {

    /**
     * Null when the cache folder could not be made; resources are then only fetched.
     */
    @Nullable
    public final File cacheFile;
    public final JsonHelper jsonHelper;
    public final ResourceHelper resourceHelper;
    public final Checkin source;
    public final GetResourcesFactory getResourcesFactory;

    @Inject
    public CheckinWithResources(@ResourcesCacheFile @Nullable File cacheFile,
                                JsonHelper jsonHelper,
                                ResourceHelper resourceHelper,
                                Checkin source,
                                GetResourcesFactory getResourcesFactory) {
        this.cacheFile = cacheFile;
        this.jsonHelper = jsonHelper;
        this.resourceHelper = resourceHelper;
        this.source = source;
        this.getResourcesFactory = getResourcesFactory;
    }
}

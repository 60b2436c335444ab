// Stand-in for Raygun's crash report message (crash reporting), in the package the app imports
// Raygun from. Not the library: one report as the stand-in RaygunClient builds it, handed to the
// before-send hook and then written to the log.
package main.java.com.mindscapehq.android.raygun4android.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RaygunMessage {
    private final long occurredOn;
    private final Throwable error;
    private final List<String> tags;
    private final Map<String, Object> userCustomData;
    private final RaygunUserInfo user;
    private final String version;

    public RaygunMessage(long occurredOn, Throwable error, List<?> tags, Map<?, ?> userCustomData,
                         RaygunUserInfo user, String version) {
        this.occurredOn = occurredOn;
        this.error = error;
        this.tags = new ArrayList<>();
        if (tags != null) {
            for (Object tag : tags) this.tags.add(String.valueOf(tag));
        }
        this.userCustomData = new LinkedHashMap<>();
        if (userCustomData != null) {
            for (Map.Entry<?, ?> entry : userCustomData.entrySet()) {
                this.userCustomData.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        this.user = user;
        this.version = version;
    }

    public long getOccurredOn() {
        return occurredOn;
    }

    public Throwable getError() {
        return error;
    }

    public List<String> getTags() {
        return Collections.unmodifiableList(tags);
    }

    public Map<String, Object> getUserCustomData() {
        return Collections.unmodifiableMap(userCustomData);
    }

    public RaygunUserInfo getUser() {
        return user;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "version=" + version
                + ", user=" + (user == null ? "none" : user)
                + ", tags=" + tags
                + ", customData=" + userCustomData
                + ", error=" + error;
    }
}

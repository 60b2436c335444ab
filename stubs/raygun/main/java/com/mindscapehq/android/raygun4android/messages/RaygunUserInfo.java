// Stand-in for Raygun's RaygunUserInfo (crash reporting), imported by the app under the package
// main.java.com.mindscapehq.android.raygun4android.messages. Not the library: the user a report
// is tagged with, holding just what the app's callers hand in.
package main.java.com.mindscapehq.android.raygun4android.messages;

public class RaygunUserInfo {
    private final String identifier;
    private final String firstName;
    private final String fullName;
    private final String email;
    private final String uuid;
    private final boolean anonymous;

    /** An anonymous user. */
    public RaygunUserInfo() {
        this(null, null, null, null, null, true);
    }

    public RaygunUserInfo(String identifier, String firstName, String fullName, String email,
                          String uuid, boolean anonymous) {
        this.identifier = identifier;
        this.firstName = firstName;
        this.fullName = fullName;
        this.email = email;
        this.uuid = uuid;
        this.anonymous = anonymous;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String toString() {
        if (anonymous) {
            return "anonymous" + (uuid != null ? " (" + uuid + ")" : "");
        }
        StringBuilder text = new StringBuilder("identifier=").append(identifier);
        if (firstName != null) text.append(", firstName=").append(firstName);
        if (fullName != null) text.append(", fullName=").append(fullName);
        if (email != null) text.append(", email=").append(email);
        if (uuid != null) text.append(", uuid=").append(uuid);
        return text.toString();
    }
}

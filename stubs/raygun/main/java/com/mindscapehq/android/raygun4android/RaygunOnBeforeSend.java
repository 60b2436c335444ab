// Stand-in for Raygun's before-send callback (crash reporting), in the package the app imports
// Raygun from. Not the library: the hook the stand-in RaygunClient calls with each report.
package main.java.com.mindscapehq.android.raygun4android;

import main.java.com.mindscapehq.android.raygun4android.messages.RaygunMessage;

public interface RaygunOnBeforeSend {
    /** Returns the report to send (the same one or a changed one), or null to drop it. */
    RaygunMessage onBeforeSend(RaygunMessage message);
}

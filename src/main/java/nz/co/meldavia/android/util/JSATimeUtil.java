package nz.co.meldavia.android.util;

public final class JSATimeUtil {

    private JSATimeUtil() {
    }

    /**
     * A duration as hours, minutes and seconds, leaving out leading units that are zero, e.g.
     * "1h 0m 5s" or "42s". With showMillis the milliseconds follow, e.g. "0s 120ms".
     */
    public static String formatDuration(long millis, boolean showMillis) {
        long hours = millis / 3600000L;
        long minutes = (millis / 60000L) % 60;
        long seconds = (millis / 1000L) % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("h ");
        }
        if (hours > 0 || minutes > 0) {
            builder.append(minutes).append("m ");
        }
        builder.append(seconds).append('s');
        if (showMillis) {
            builder.append(' ').append(millis % 1000L).append("ms");
        }
        return builder.toString();
    }
}

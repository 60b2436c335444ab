package com.mellerex.android.pp.utils.analytics;

import android.os.Bundle;

/**
 * Each builder's build() hands its own Bundle to the EventInfo, so setters called after build()
 * still change an event already built.
 */
public class HitBuilders {


    /**
     * Inherits the screen-view build(), so its events are also named "pp_screen_view".
     */
    public static class AppViewBuilder extends ScreenViewBuilder {
    }

    public static class EventBuilder {
        public final Bundle extras = new Bundle();

        /**
         * Sets the event category.
         *
         * @param category hit category
         * @return Builder. This is useful for chaining "setters".
         */
        public final EventBuilder setCategory(String category) {
            this.extras.putString("category", category);
            return this;
        }


        /**
         * Sets the event action.
         *
         * @param action hit action
         * @return Builder. This is useful for chaining "setters".
         */
        public final EventBuilder setAction(String action) {
            this.extras.putString("action", action);
            return this;
        }

        /**
         * Sets the event label.
         *
         * @param label hit label
         * @return Builder. This is useful for chaining "setters".
         */
        public final EventBuilder setLabel(String label) {
            this.extras.putString("label", label);
            return this;
        }


        /**
         * Constructs an EventInfo from this Builder.
         */
        public final EventInfo build() {
            // Every event from this builder has the name "pp_event"; category, action and label
            // travel only as bundle keys.
            return new EventInfo("pp_event", this.extras);
        }


    }

    public static class ScreenViewBuilder {

        public final Bundle params = new Bundle();

        public final EventInfo build() {
            // Tracker adds "screen_name" to events with this name when they are tracked.
            return new EventInfo("pp_screen_view", this.params);
        }

    }

    public static class TimingBuilder {
        public final Bundle params = new Bundle();

    }
}

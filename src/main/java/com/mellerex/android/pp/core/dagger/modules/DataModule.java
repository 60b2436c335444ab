package com.mellerex.android.pp.core.dagger.modules;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.Jdk8Methods;

@dagger.Module
public class DataModule {

    // Moshi looks up the @ToJson and @FromJson methods of these adapters via reflection

    public static class ZonedDateTimeAdapter {

        @ToJson
        @SuppressWarnings("unused") // calls to toJson are done via reflection
        public String toJson(ZonedDateTime input) {
            throw new UnsupportedOperationException();
        }

        @FromJson
        public ZonedDateTime fromJson(String input) {
            // Throws if the input cannot be parsed
            return ZonedDateTime.parse(input);
        }
    }

    public static class LocalDateAdapter {

        @ToJson
        @SuppressWarnings("unused") // calls to toJson are done via reflection
        public String toJson(LocalDate input) {
            // LocalDate.toString writes ISO-8601 year-month-day form.
            return input.toString();
        }

        @FromJson
        public LocalDate fromJson(String input) {
            // Throws if the input cannot be parsed
            DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;
            // Rejects a null formatter with a NullPointerException naming the parameter before any
            // parsing.
            Jdk8Methods.requireNonNull(formatter, "formatter");
            // LocalDate.FROM turns the parsed fields into a LocalDate; malformed text surfaces as
            // a DateTimeParseException.
            return formatter.parse(input, LocalDate.FROM);
        }
    }

    /**
     * Lets models declare CharSequence fields while the JSON carries them as plain strings.
     */
    public static class CharSequenceAdapter {

        @ToJson
        @SuppressWarnings("unused") // calls to toJson are done via reflection
        public String toJson(CharSequence input) {
            // toString turns builders or styled text into a plain String before it is written.
            return input.toString();
        }

        @FromJson
        @SuppressWarnings("unused") // calls to fromJson are done via reflection
        public CharSequence fromJson(String input) {
            // A String is already a CharSequence, so it is returned as is.
            return input;
        }
    }

}

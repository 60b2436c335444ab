/*
 * Moshi-backed JSON helper that writes ResourcesData to a file and parses error bodies into
 * ErrorResponse.
 */
package com.mellerex.android.pp.server.utils;

import androidx.annotation.NonNull;

import com.mellerex.android.pp.data.model.ErrorResponse;
import com.mellerex.android.pp.data.model.ResourcesData;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

@Singleton
public class JsonHelper implements ErrorResponseParser {

    public final Moshi moshi;

    @Inject
    public JsonHelper(Moshi moshi) {
        this.moshi = moshi;
    }

    public final void writeToFile(@NonNull File file, Object data) throws IOException {
        final BufferedSink sink = Okio.buffer(Okio.sink(file));
        // Null data writes an empty file; any other value must be a ResourcesData, or the cast
        // throws.
        String json = data == null ? "" : moshi.adapter(ResourcesData.class).toJson((ResourcesData) data);

        try {
            final byte[] bytes = json.getBytes();
            sink.write(bytes);
        } finally {
            // Closing in finally flushes the buffered bytes and releases the file even when the
            // write fails.
            sink.close();
        }
    }

    @Override
    public final ErrorResponse parseErrorResponse(BufferedSource source) throws IOException {
        // Moshi returns null when the body is the JSON literal null, so callers can get null back.
        return moshi.adapter(ErrorResponse.class).fromJson(source);
    }
}

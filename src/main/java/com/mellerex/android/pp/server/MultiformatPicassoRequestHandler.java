/*
 * Loads http and https images for Picasso, where the response is either raw image bytes or a JSON
 * body carrying a Base64-encoded image, and keeps each decoded bitmap as a PNG file in the app
 * cache directory. load first tries the cached file; only when that is missing or does not decode
 * does it call OkHttp. The exact Content-Type header value then chooses between parsing JSON with
 * Moshi into a PPImageResult and decoding the stream directly. Both branches write the PNG under
 * the same URL-derived name, so the next load of that URL returns from disk. getCacheDir fills a
 * static path once and every instance shares it.
 */
package com.mellerex.android.pp.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPImageResult;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.Buffer;

import timber.log.Timber;

public class MultiformatPicassoRequestHandler extends RequestHandler {
    public final OkHttpClient client;
    public final Moshi moshi;
    /**
     * Holds the cache directory path, not an Android Context. It is static, so it is filled once
     * by getCacheDir and shared by every instance.
     */
    public static String context;

    @Inject
    public MultiformatPicassoRequestHandler(OkHttpClient client, Moshi moshi) {
        this.client = client;
        this.moshi = moshi;
    }

    @Override
    public final boolean canHandleRequest(Request request) {
        // Only http and https URIs are claimed, so Picasso gives any other scheme to its other
        // handlers.
        String scheme = request.uri.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme));
    }

    @Override
    public final Result load(Request request, int networkPolicy) throws IOException {
        Picasso.LoadedFrom loadedFrom = Picasso.LoadedFrom.NETWORK;
        String url = request.uri.toString();
        Bitmap bitmap = null;

        File cache = new File(getCacheDir(), sanitizeName(url));
        if (cache.exists()) {
            Bitmap diskFile = BitmapFactory.decodeFile(cache.getAbsolutePath());
            // A file that fails to decode gives null, and a zero-sized bitmap is also rejected, so
            // either case falls through to the network.
            if (diskFile != null && diskFile.getWidth() > 0 && diskFile.getHeight() > 0) {
                bitmap = diskFile;
            }
        }

        if (bitmap != null) {
            loadedFrom = Picasso.LoadedFrom.DISK;
            return new Result(bitmap, loadedFrom);
        }

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        // Blocks the calling thread until the response headers arrive.
        Response response = client.newCall(requestBuilder.build()).execute();
        int responseCode = response.code();
        // Any code of 300 or above closes the body first, then fails the load with the code and
        // networkPolicy attached.
        if (responseCode >= 300) {
            response.body().close();
            throw new Downloader.ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
        } else {
            String prefContentType = response.header("Content-Type");

            String body = response.headers().get("Content-Length");
            // A missing Content-Length becomes -1, meaning unknown length. A non-numeric value
            // would make parseLong throw.
            long contentLength = Long.parseLong(body == null ? "-1" : body);

            Downloader.Response imageDownloadResponse = new Downloader.Response(response.body().byteStream(), false, contentLength);

            // This is an exact string match, so "application/json" without the charset, or written
            // in another case, goes to the raw image branch.
            if ("application/json; charset=utf-8".equals(prefContentType)) {

                try {
                    PPBaseResult baseResult;

                    try {
                        JsonAdapter<PPImageResult> adapter = moshi.adapter(PPImageResult.class);

                        Buffer buffer = new Buffer();
                        buffer.readFrom(imageDownloadResponse.getInputStream());

                        baseResult = adapter.fromJson(buffer);
                    } catch (Exception e) {
                        Timber.d(e, "Json parsing exception");
                        // A body that fails to parse is replaced by an empty result marked
                        // UNKNOWN_ERROR, so the Data check below decides what happens next.
                        baseResult = PPImageResult.class.newInstance();
                        baseResult.setStatusCode(StatusCode.UNKNOWN_ERROR.value);
                    } finally {
                        // Closes the body whether parsing succeeded or threw.
                        response.body().close();
                    }

                    PPImageResult result = (PPImageResult) baseResult;
                    if (result.Data != null) {
                        byte[] decodedString = Base64.decode(result.Data.Image, Base64.DEFAULT);

                        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        // saveResultImage decodes the Base64 a second time and writes it as a PNG
                        // under the same sanitized name that the disk check above looks for.
                        saveResultImage(result, sanitizeName(url));

                        return new Result(bitmap, loadedFrom);
                    }
                } catch (Exception e) {
                    // Any failure in this branch, such as a bad cast or bad Base64, is only
                    // logged, and load then returns null.
                    Timber.i(e, null);
                }
            } else {
                //image loading

                InputStream inputStream = imageDownloadResponse.getInputStream();

                // This is the same transformation as sanitizeName, so the file written here is the
                // one the disk check looks up.
                String sanitizedUrl = url.replace("/", "");

                Bitmap myBitmap;
                try {
                    // The finally block closes the body even if decoding throws.
                    myBitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
                } finally {
                    response.body().close();
                }

                // Bytes that cannot be decoded give a null bitmap, and nothing is written to the
                // cache.
                if (myBitmap == null) {
                    return null;
                }

                File file = new File(getCacheDir(), sanitizedUrl);
                FileOutputStream out = null;

                try {
                    out = new FileOutputStream(file);
                    // The image is always stored as PNG, whatever its source format, and Android
                    // ignores the quality argument for PNG.
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Timber.e("Exception attempting to save recipient image");
                    Timber.d(e, null);
                } finally {
                    // Errors from close are swallowed, so the decoded bitmap is returned even if
                    // the cache write failed.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                }

                // loadedFrom is still NETWORK here.
                return new Result(myBitmap, loadedFrom);
            }

            // Reached only from the JSON branch, when no bitmap was produced.
            return null;
        }
    }

    public final String getCacheDir() {
        if (context == null) {
            // Reads the cache directory from the application singleton on the first call only, so
            // that singleton must already exist by then.
            context = PPApplication.instance.getCacheDir().toString();
        }
        return context;
    }

    /**
     * Does nothing when Data is null or the image bytes do not decode. An IOException is logged
     * and otherwise ignored.
     */
    public final void saveResultImage(PPImageResult result, String uri) {
        if (result.Data != null) {

            byte[] decodedString = Base64.decode(result.Data.Image, Base64.DEFAULT);

            Bitmap myBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            if (myBitmap != null) {
                File file = new File(getCacheDir(), uri);
                FileOutputStream out;

                try {
                    out = new FileOutputStream(file);
                    myBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    Timber.e("Exception attempting to save recipient image");
                    Timber.d(e, null);
                }
            }
        }
    }

    public final String sanitizeName(String name) {
        return name.replace("/", "");
    }
}

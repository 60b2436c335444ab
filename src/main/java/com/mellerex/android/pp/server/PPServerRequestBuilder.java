package com.mellerex.android.pp.server;

import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class PPServerRequestBuilder {

    /**
     * Insertion order is kept, so parameters appear in the URL in the order they were added.
     */
    public LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();

    public final String buildUrl(String partialUrlPath) throws Exception {
        // The system property pp.server, when set, names another server root.
        String url = System.getProperty("pp.server", "api.host.example").replaceAll("/+$", "") + '/' + partialUrlPath;
		if(!url.contains("http")) {
			url = "https://" + url;
		}
        // Keys and values are encoded one by one, so '&', '=' or '#' inside a value stays part of
        // it. The query is added after the URI below, which would quote their '%' a second time.
        String query = "";
        if (!queryParams.isEmpty()) {
            query = query + '?';
        }

        boolean first = true;
        for (Map.Entry<String, String> pair : queryParams.entrySet()) {
            if (!first) {
                query = query + '&';
            }
            first = false;
            query = query + URLEncoder.encode(pair.getKey(), "UTF-8") + '=' + URLEncoder.encode(pair.getValue(), "UTF-8");
        }
        // re-parse the raw url as a URL and rebuild it as a URI so the
        // path comes out encoded
        URL partiallyEncoded = new URL(url);
        // The multi-argument URI constructor quotes illegal characters such as spaces.
        URI fullyEncoded = new URI(partiallyEncoded.getProtocol(),
                partiallyEncoded.getUserInfo(),
                partiallyEncoded.getHost(),
                partiallyEncoded.getPort(),
                partiallyEncoded.getPath(),
                partiallyEncoded.getQuery(),
                partiallyEncoded.getRef());
        return fullyEncoded.toString() + query;
    }
}

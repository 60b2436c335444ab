package com.mellerex.android.pp.server;

import java.net.URI;
import java.net.URL;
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
        if (!queryParams.isEmpty()) {
            url = url + '?';
        }

        boolean first = true;
        for (Map.Entry<String, String> pair : queryParams.entrySet()) {
            if (!first) {
                url = url + '&';
            }
            first = false;
            url = url + pair.getKey() + '=' + pair.getValue();
        }
        // re-parse the raw url as a URL and rebuild it as a URI so the
        // query values come out encoded
        URL partiallyEncoded = new URL(url);
        // The multi-argument URI constructor quotes illegal characters such as spaces. Keys and
        // values are joined as given, so '&' or '=' inside a value acts as a separator.
        URI fullyEncoded = new URI(partiallyEncoded.getProtocol(),
                partiallyEncoded.getUserInfo(),
                partiallyEncoded.getHost(),
                partiallyEncoded.getPort(),
                partiallyEncoded.getPath(),
                partiallyEncoded.getQuery(),
                partiallyEncoded.getRef());
        return fullyEncoded.toString();
    }
}

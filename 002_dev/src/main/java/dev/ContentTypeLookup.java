package dev;

import java.net.URL;
import java.net.URLConnection;

/**
 * The content type expected for a URL, judged by the name of the resource it points to.
 */
public class ContentTypeLookup {
    protected String fContentType;

    protected ContentTypeLookup(String contentType) {
        fContentType = contentType;
    }

    /**
     * @return the lookup for the URL's name, or null if its type is not known by name
     */
    public static ContentTypeLookup forUrl(URL url) {
        String type = URLConnection.guessContentTypeFromName(url.getPath());
        return type != null ? new ContentTypeLookup(type) : null;
    }

    public String getContentType() {
        return fContentType;
    }
}

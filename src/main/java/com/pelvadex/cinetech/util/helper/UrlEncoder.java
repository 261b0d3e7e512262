/*
 * Percent-encodes a value as UTF-8 form data, so a space becomes "+" and "&" becomes "%26".
 */
package com.pelvadex.cinetech.util.helper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoder {

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

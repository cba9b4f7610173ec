// Replacement for xUtils 2 RequestParams (not served by any registry), written from the app's callers:
// holds form body parameters and query string parameters, both sent UTF-8 url-encoded.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects body and query pairs and joins each list into UTF-8 url-encoded name=value text;
 * getQueryStringParams returns Map.Entry items here, where xUtils 2 returns NameValuePair.
 */
public class RequestParams {
    private List<Map.Entry<String, String>> queryStringParams;
    private final List<Map.Entry<String, String>> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new AbstractMap.SimpleEntry<>(name, value));
    }

    public void addQueryStringParameter(String name, String value) {
        if (queryStringParams == null) queryStringParams = new ArrayList<>();
        queryStringParams.add(new AbstractMap.SimpleEntry<>(name, value));
    }

    /** 没有查询参数时为 null */
    public List<Map.Entry<String, String>> getQueryStringParams() {
        return queryStringParams;
    }

    String encodedQuery() {
        return queryStringParams == null ? "" : encode(queryStringParams);
    }

    String encodedBody() {
        return encode(bodyParams);
    }

    private static String encode(List<Map.Entry<String, String>> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> p : params) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=');
                if (p.getValue() != null) sb.append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}

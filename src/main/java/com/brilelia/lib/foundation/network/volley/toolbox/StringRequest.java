/*
 * Turns a raw network response into a String and hands it to a listener. The request machinery
 * calls parseNetworkResponse with the bytes and headers, then deliverResponse with the parsed
 * text, which goes unchanged to the listener given at construction.
 */
package com.brilelia.lib.foundation.network.volley.toolbox;

import com.brilelia.lib.foundation.network.volley.NetworkResponse;
import com.brilelia.lib.foundation.network.volley.Request;
import com.brilelia.lib.foundation.network.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String. The body is read
 * in the charset of its Content-Type, UTF-8 when none is given.
 */
public class StringRequest extends Request<String> {
    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String charset = "UTF-8";
        for (java.util.Map.Entry<String, String> header : response.headers.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                // Each ';'-separated part of the header is trimmed and split on '=', so
                // "text/html; charset=GBK" gives GBK. A part with no '=' or with more than one is
                // ignored, and if several charset parts appear the last one wins.
                for (String param : header.getValue().split(";")) {
                    String[] pair = param.trim().split("=");
                    if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                        charset = pair[1];
                    }
                }
            }
        }
        try {
            return Response.success(new String(response.data, charset), null);
        } catch (UnsupportedEncodingException e) {
            // A charset name the platform does not know falls back to the platform default charset
            // instead of failing the request.
            return Response.success(new String(response.data), null);
        }
    }
}

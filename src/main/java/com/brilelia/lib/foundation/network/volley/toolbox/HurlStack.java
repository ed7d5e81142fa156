/*
 * Performs one HTTP exchange with HttpURLConnection and repackages the status, body stream and
 * headers as an Apache HttpResponse for BasicNetwork. It takes its timeouts from the request's
 * retry policy, writes a body when there is one, and reads the error stream when the normal one
 * fails, so the bodies of non-2xx answers are still available.
 */
package com.brilelia.lib.foundation.network.volley.toolbox;

import com.brilelia.lib.foundation.network.volley.AuthFailureError;
import com.brilelia.lib.foundation.network.volley.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * An {@link HttpStack} based on {@link HttpURLConnection}.
 */
public class HurlStack implements HttpStack {

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Request headers are copied first, so additionalHeaders override them when a name appears
        // in both.
        HashMap<String, String> map = new HashMap<String, String>(request.getHeaders());
        map.putAll(additionalHeaders);
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // The same timeout bounds both connecting and each read, and it is read again on every
        // retry.
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : map.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = request.getPostBody();
        // POST is chosen when a body exists or the method is POST. A POST with no body still opens
        // and closes the output stream, so it sends an empty body.
        if (body != null || request.getMethod() == Request.Method.POST) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Content-Type is set only on POST requests.
            connection.addRequestProperty("Content-Type", request.getPostBodyContentType());
            OutputStream out = connection.getOutputStream();
            if (body != null) {
                out.write(body);
            }
            out.close();
        } else {
            connection.setRequestMethod("GET");
        }
        int responseCode = connection.getResponseCode();
        // -1 means the response was not valid HTTP. Throwing an IOException makes BasicNetwork
        // report a NoConnectionError.
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
                new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
        InputStream in;
        // getInputStream throws for error statuses such as 404, so their body is read from the
        // error stream, which may be null when there is no body.
        try {
            in = connection.getInputStream();
        } catch (IOException ioe) {
            in = connection.getErrorStream();
        }
        if (in != null) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(in);
            // The content length is -1 when the server does not state it.
            entity.setContentLength(connection.getContentLength());
            entity.setContentType(connection.getContentType());
            response.setEntity(entity);
        }
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The status line comes with a null key and is skipped. For a repeated header only the
            // first value is kept.
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                response.addHeader(header.getKey(), header.getValue().get(0));
            }
        }
        return response;
    }
}

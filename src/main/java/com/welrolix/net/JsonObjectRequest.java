/*
 * Request that decodes the response body as a JSONObject, using the charset from the response
 * headers, and hands it to an optional listener. Any Set-Cookie header is saved through
 * EntityCache as a CookieInfo before JSON parsing, so a body that fails to parse still updates the
 * stored cookie. Encoding and JSON errors become ParseFailure results instead of exceptions.
 */
package com.welrolix.net;

import com.welrolix.infrastructure.local.entity.CookieInfo;
import com.welrolix.net.toolbox.HttpHeaderParser;
import com.solravia.android.entity.EntityCache;
import com.solravia.core.util.NumberFormatter;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {
    private ResponseCallbacks.ResponseListener<JSONObject> listener;
    private Map<String, String> headers;

    public JsonObjectRequest(int method, String url, Map<String, String> headers,
                             ResponseCallbacks.ResponseListener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    protected ResponseCallbacks<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // An unsupported charset fails here, before the cookie is looked at.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            String cookie = response.headers.get("Set-Cookie");
            // keep the session cookie sent by the server
            if (!NumberFormatter.isEmpty(cookie)) {
                CookieInfo cookieInfo = new CookieInfo();
                cookieInfo.cookie = response.headers.get("Set-Cookie");
                EntityCache.save(cookieInfo);
            }
            return ResponseCallbacks.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        }  catch (UnsupportedEncodingException e) {
            return ResponseCallbacks.error(new ParseFailure(e));
        } catch (JSONException je) {
            return ResponseCallbacks.error(new ParseFailure(je));
        }
    }

    @Override
    protected Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // With a null listener, the parsed result is dropped without notice.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

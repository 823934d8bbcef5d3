// Part of the backend stand-in (see BackendServer): one request's parameters and session.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class Call {
    final Store store;
    final Map<String, Object> params;
    private final String session;
    /** A session token to hand out with the reply (login). */
    String newSession;
    /** Keys to send beside status and value (addPgs: publish_user_is_owner). */
    final Map<String, Object> extra = new java.util.HashMap<>();

    Call(Store store, Map<String, Object> params, String session) {
        this.store = store;
        this.params = params;
        this.session = session;
    }

    String text(String name) {
        Object value = params.get(name);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    String required(String name, String message) throws Exception {
        String value = text(name);
        if (value.isEmpty()) {
            throw new ApiException(message);
        }
        return value;
    }

    int number(String name, int fallback) {
        try {
            return Integer.parseInt(text(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    JSONArray array(String name) throws Exception {
        Object value = params.get(name);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        return value == null || text(name).isEmpty() ? new JSONArray() : new JSONArray(text(name));
    }

    /** The logged-in user, or null. */
    JSONObject user() throws Exception {
        String userId = session == null ? null : store.sessions.get(session);
        return userId == null ? null : store.user(userId);
    }

    /** The logged-in user; refuses the call when nobody is logged in. */
    JSONObject me() throws Exception {
        JSONObject user = user();
        if (user == null) {
            throw new ApiException("请先登录");
        }
        return user;
    }

    /** The page-th run of size items of list (page from 1, the first when not sent), in list's order. */
    JSONArray slice(JSONArray list, int size) throws Exception {
        int page = Math.max(1, number("page", 1));
        size = Math.max(1, size);
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * size; i < list.length() && i < page * size; i++) {
            result.put(list.get(i));
        }
        return result;
    }

    /** A page of list, newest first: items whose id is below max_id (when given), count items. */
    JSONArray page(JSONArray list, String idKey) throws Exception {
        int maxId = number("max_id", 0);
        int count = number("count", number("size", 20));
        JSONArray result = new JSONArray();
        for (int i = list.length() - 1; i >= 0 && result.length() < count; i--) {
            JSONObject item = list.getJSONObject(i);
            if (maxId <= 0 || item.optInt(idKey) < maxId) {
                result.put(item);
            }
        }
        return result;
    }
}

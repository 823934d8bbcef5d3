// Part of the backend stand-in (see BackendServer): the in-memory store, seeded from seed.json.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Store {
    /** Tables by name (users, friends, ...), each a JSON array of records. */
    private JSONObject tables;
    /** Session token -> user id. */
    final Map<String, String> sessions = new HashMap<>();
    /** Mobile -> the last SMS code sent to it. */
    final Map<String, String> codes = new HashMap<>();

    static Store seeded() {
        Store store = new Store();
        store.reseed();
        return store;
    }

    synchronized void reseed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            tables = new JSONObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException | org.json.JSONException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        sessions.clear();
        codes.clear();
    }

    JSONArray table(String name) throws Exception {
        JSONArray table = tables.optJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            tables.put(name, table);
        }
        return table;
    }

    /** The first record of table whose key has value, or null. */
    JSONObject find(String table, String key, Object value) throws Exception {
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (String.valueOf(value).equals(row.optString(key))) {
                return row;
            }
        }
        return null;
    }

    JSONObject user(String userId) throws Exception {
        return find("users", "user_id", userId);
    }

    /** Adds record to table under the next free numeric id in key. */
    JSONObject insert(String table, String key, JSONObject record) throws Exception {
        JSONArray rows = table(table);
        int max = 0;
        for (int i = 0; i < rows.length(); i++) {
            max = Math.max(max, rows.getJSONObject(i).optInt(key));
        }
        record.put(key, String.valueOf(max + 1));
        rows.put(record);
        return record;
    }
}

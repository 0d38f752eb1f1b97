package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN data of the clinic server: named tables of JSON records (what a form posts, a list
 * returns), the users a run stores, the tokens of their logins and plain settings (server
 * version, ...). Everything lives in memory for one server.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private long nextId = 1;

    /** Stores a user that login accepts; its record in table "users" can carry more fields. */
    public synchronized JsonObject addUser(String account, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("account", account);
        user.addProperty("password", password);
        user.addProperty("userName", account);
        user.addProperty("organizeId", "001");
        user.addProperty("organizeName", "本机诊所");
        return insert("users", user);
    }

    public synchronized List<String> accounts() {
        List<String> list = new ArrayList<>();
        for (JsonObject u : all("users")) {
            list.add(u.get("account").getAsString());
        }
        return list;
    }

    public synchronized JsonObject user(String account) {
        for (JsonObject u : all("users")) {
            if (u.get("account").getAsString().equals(account)) {
                return u;
            }
        }
        return null;
    }

    /** A new token when account and password match a stored user (its password or that password's MD5), else null. */
    public synchronized String login(String account, String password) {
        JsonObject u = user(account);
        if (u == null || password == null || !password.equals(u.get("password").getAsString())
                && !md5(password).equals(u.get("password").getAsString())) {
            return null;
        }
        return session(account);
    }

    /** MD5 of a text (UTF-8) as 32 lower-case hex digits, as the app hashes changed passwords. */
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new token for a user whose identity was checked another way (e.g. an SMS code). */
    public synchronized String session(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** The user of a token that is logged in, or null. */
    public synchronized JsonObject userOfToken(String token) {
        String account = token == null ? null : tokens.get(token);
        return account == null ? null : user(account);
    }

    public synchronized boolean logout(String token) {
        return token != null && tokens.remove(token) != null;
    }

    /** Sets a setting; null removes it. */
    public synchronized void set(String key, String value) {
        if (value == null) {
            settings.remove(key);
        } else {
            settings.put(key, value);
        }
    }

    public synchronized String get(String key, String fallback) {
        return settings.getOrDefault(key, fallback);
    }

    /** Adds a record; it gets an "id" when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(nextId++));
        }
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(row);
        return row;
    }

    /** Copies the fields into the record with this id; false when there is none. */
    public synchronized boolean update(String table, String id, JsonObject fields) {
        JsonObject row = byId(table, id);
        if (row == null) {
            return false;
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        return true;
    }

    public synchronized boolean delete(String table, String id) {
        return all(table).removeIf(r -> id.equals(text(r, "id")));
    }

    public synchronized JsonObject byId(String table, String id) {
        for (JsonObject r : all(table)) {
            if (id != null && id.equals(text(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /**
     * The records whose fields hold each non-empty parameter that names one of their fields
     * (as text, ignoring case, contained); other parameters (paging, sort) are left aside.
     */
    public synchronized List<JsonObject> find(String table, Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : all(table)) {
            boolean ok = true;
            for (Map.Entry<String, String> p : params.entrySet()) {
                String v = text(r, p.getKey());
                if (v != null && p.getValue() != null && !p.getValue().isEmpty()
                        && !v.toLowerCase(Locale.ROOT).contains(p.getValue().toLowerCase(Locale.ROOT))) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                found.add(r.deepCopy());
            }
        }
        return found;
    }

    /** Page {@code page} (from 1) of {@code size} rows; a size below 1 gives all rows. */
    public static List<JsonObject> page(List<JsonObject> rows, int page, int size) {
        if (size < 1) {
            return rows;
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public synchronized void clear() {
        tables.clear();
        tokens.clear();
        settings.clear();
    }
}

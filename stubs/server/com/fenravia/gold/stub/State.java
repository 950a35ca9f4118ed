package com.fenravia.gold.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend stand-in: the in-memory state behind every endpoint, seeded from stubs/data/seed.json.
 * Handlers run one at a time (Backend locks this object), so plain collections are enough.
 */
public class State {

    /** One signed-in person. Areas keep their own per-user data keyed by {@link #id}. */
    public static class User {
        public String id;
        public String phone;
        public String token;
        public String nickname;
        public String avatar;
        public String sex;
        public String birthday;
        public String province;
        public String city;
        public String openId;
        /** Wallet balance in yuan. */
        public double balance;
        /** Gold held in the account, in grams (not counting bars). */
        public double goldWeight;
    }

    /** The seed file as read; areas take their catalogue and texts from it. */
    public final JsonObject seed;
    /** Users by phone. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Users by token. */
    public final Map<String, User> tokens = new LinkedHashMap<>();
    /** SMS codes issued, by phone (printed to the log instead of being sent). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The current gold price per gram, in yuan; moved a little by the market endpoints. */
    public double goldPrice;
    /** What the trade areas keep per user, by user id (see {@link MoneyRoutes#ledger(State, User)}). */
    final Map<String, MoneyRoutes.Ledger> ledgers = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public State(JsonObject seed) {
        this.seed = seed;
        this.goldPrice = seed.get("goldPrice").getAsDouble();
    }

    /** The state seeded from seed.json and seed-trade.json (stubs/data) on the class path, merged. */
    public static State seeded() {
        JsonObject all = new JsonObject();
        for (String name : new String[]{"/seed.json", "/seed-trade.json"}) {
            try (InputStream in = State.class.getResourceAsStream(name)) {
                JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    all.add(e.getKey(), e.getValue());
                }
            } catch (Exception e) {
                throw new IllegalStateException("stubs/data" + name + " could not be read", e);
            }
        }
        return new State(all);
    }

    /** A new unique id, as a string. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The signed-in user of the request (header "token"), or null when it carries no known token. */
    public User user(Backend.Request req) {
        String token = req.header("token");
        return token == null ? null : tokens.get(token);
    }

    /** The signed-in user of the request, or the refusal the app shows. */
    public User requireUser(Backend.Request req) throws Backend.ApiError {
        return ContentRoutes.found(user(req), "请先登录");
    }
}

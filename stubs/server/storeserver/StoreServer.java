// A stand-in for the store's REST server (and FCM's send endpoint), for running and testing the
// app here. State is seeded from store-seed.json and kept in memory.
package storeserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;

/**
 * Answers POST /api/store/&lt;endpoint&gt; for every endpoint the app calls, POST /fcm/send as FCM's
 * legacy send, and GET /files/&lt;name&gt; for seeded and uploaded images. OTPs, standing in for the
 * SMS, are printed to System.out.
 */
public class StoreServer {

    /** Every message_code this server answers with, one per meaning; the app shows api_msg_&lt;code&gt;. */
    public enum Msg {
        LOGGED_IN(1, "Logged in."),
        WRONG_CREDENTIALS(2, "Wrong contact number or password."),
        LOGIN_TYPE_UNSUPPORTED(3, "This login type is not supported."),
        SESSION_ENDED(4, "Your session has ended. Please log in again."),
        INVALID_FIELD(5, "A required field is missing or invalid."),
        REGISTERED(6, "Account created. Enter the OTP sent to your contact number."),
        CONTACT_TAKEN(7, "This contact number is already registered."),
        EMAIL_TAKEN(8, "This e-mail address is already registered."),
        WRONG_OTP(9, "The OTP is wrong."),
        VERIFIED(10, "Your contact number is verified."),
        OTP_SENT(11, "An OTP has been sent to your contact number."),
        UNKNOWN_CONTACT(12, "No account uses this contact number."),
        PASSWORD_RESET(13, "Your password has been reset and you are logged in."),
        WRONG_OLD_PASSWORD(14, "The old password is wrong."),
        PASSWORD_CHANGED(15, "Your password has been changed."),
        ACCOUNT_UPDATED(16, "Your account details have been saved."),
        STORE_ACTIVE(17, "Your store is active."),
        AWAITING_APPROVAL(18, "Your store is waiting for the admin's approval."),
        NOT_VERIFIED(19, "Please verify your contact number first."),
        DATA_LOADED(20, "Data loaded."),
        ORDER_NOT_FOUND(21, "Order not found."),
        ORDER_ACCEPTED(22, "Order accepted."),
        ORDER_REJECTED(23, "Order rejected."),
        ORDER_PROCESSING(24, "Order is now being prepared."),
        ORDER_DISPATCHED(25, "Order dispatched."),
        STATUS_CHANGE_REFUSED(26, "The order cannot move to that status from its current one."),
        REJECT_REASON_REQUIRED(27, "Give a reason to reject the order."),
        PRODUCT_NOT_FOUND(28, "Product not found."),
        PRODUCT_UPDATED(29, "Product status updated."),
        STORE_ONLINE(30, "Your store is now online."),
        STORE_OFFLINE(31, "Your store is now offline."),
        SETTINGS_SAVED(32, "Settings saved."),
        OFFER_SAVED(33, "Offer saved."),
        PROFILE_UPDATED(34, "Profile updated."),
        REGION_SAVED(35, "Language, country and currency saved."),
        UNKNOWN_ENDPOINT(36, "Unknown request."),
        SERVER_ERROR(37, "Something went wrong on the server.");

        public final int code;
        public final String text;

        Msg(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    public static final String DEFAULT_SEED = "stubs/server/store-seed.json";
    /** Seeded and stored image URLs use this prefix; replies carry the host the request was sent to. */
    private static final String HOST_PREFIX = "http://{host}/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] AUTH_KEYS = {"store_id", "login_type", "email", "contact_number", "store_verified",
            "store_service_id", "service_category_name", "store_name", "store_banner", "service_current_status",
            "provider_name", "provider_gender", "provider_profile_image"};
    private static final String[] SUMMARY_KEYS = {"order_id", "order_no", "order_status", "order_type", "order_date_time",
            "delivery_address", "payment_type", "customer_id", "schedule_order_date", "schedule_order_time",
            "schedule_order_date_time"};

    private final Path seedFile;
    private HttpServer http;
    private ExecutorService pool;
    private volatile int port;

    // All state below is guarded by this.
    private final List<JsonObject> stores = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<Integer, JsonObject> customers = new HashMap<>();
    private JsonArray countries = new JsonArray();
    private JsonArray currencies = new JsonArray();
    private JsonObject newStore = new JsonObject();
    private final Map<Integer, String> tokens = new HashMap<>();
    private final Map<Integer, String> otps = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> fcm = new ArrayList<>();

    public StoreServer(Path seedFile) {
        this.seedFile = seedFile;
        reset();
    }

    public StoreServer() {
        this(Paths.get(DEFAULT_SEED));
    }

    /** Starts a server with the default seed on 127.0.0.1:port; port 0 picks a free one. */
    public static StoreServer start(int port) {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    public static StoreServer start(int port, Path seedFile) {
        return new StoreServer(seedFile).listen(port);
    }

    public synchronized StoreServer listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        this.port = http.getAddress().getPort();
        return this;
    }

    public int port() {
        return port;
    }

    /** The app's store.api.url. */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/api/store/";
    }

    /** The app's fcm.api.url. */
    public String fcmUrl() {
        return "http://127.0.0.1:" + port() + "/fcm/";
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        pool = null;
    }

    /** Reloads the seed and forgets tokens, OTPs, uploaded files and received FCM messages. */
    public synchronized void reset() {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        stores.clear();
        orders.clear();
        customers.clear();
        for (JsonElement e : seed.getAsJsonArray("stores")) stores.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("orders")) orders.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("customers")) customers.put(i(e.getAsJsonObject(), "customer_id"), e.getAsJsonObject());
        countries = seed.getAsJsonArray("countries");
        currencies = seed.getAsJsonArray("currencies");
        newStore = seed.getAsJsonObject("new_store");
        files.clear();
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
        tokens.clear();
        otps.clear();
        fcm.clear();
    }

    /** The OTP last sent "by SMS" to this contact number (verification or password reset), or null. */
    public synchronized String otpFor(String contactNumber) {
        JsonObject s = storeByContact(contactNumber);
        return s == null ? null : otps.get(i(s, "store_id"));
    }

    /** The admin's approval of a store, which new stores wait for. */
    public synchronized void approve(int storeId) {
        JsonObject s = storeById(storeId);
        if (s == null) throw new IllegalArgumentException("no store " + storeId);
        s.addProperty("approved", true);
    }

    /** Copies of every body received on /fcm/send since the last reset, oldest first. */
    public synchronized List<JsonObject> fcmMessages() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject m : fcm) copy.add(m.deepCopy());
        return copy;
    }

    public static void main(String[] args) {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED));
        System.out.println("Store server stand-in listening.");
        System.out.println("  store.api.url = " + server.apiUrl());
        System.out.println("  fcm.api.url   = " + server.fcmUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + port;
        int code = 200;
        String json = null;
        try {
            if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring("/files/".length()));
                }
                String type = URLConnection.guessContentTypeFromName(path);
                if (data != null) {
                    send(ex, 200, type == null ? "application/octet-stream" : type, data);
                    return;
                }
            } else if ("POST".equals(method) && path.equals("/fcm/send")) {
                JsonObject answer = fcmSend(Request.readAll(ex.getRequestBody()));
                if (answer == null) {
                    send(ex, 400, "text/plain; charset=utf-8", "JSON_PARSING_ERROR: expected an object with \"to\"".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                json = GSON.toJson(answer);
            } else if ("POST".equals(method) && path.startsWith("/api/store/")) {
                Request req = Request.read(ex);
                synchronized (this) { // the answer shares state, so it is written out under the lock too
                    JsonObject answer;
                    try {
                        answer = api(path.substring("/api/store/".length()), req);
                    } catch (Refusal r) {
                        answer = r.body;
                    }
                    if (answer != null) json = GSON.toJson(answer);
                }
            }
            if (json == null) {
                code = 404;
                json = GSON.toJson(reply(0, Msg.UNKNOWN_ENDPOINT));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            json = GSON.toJson(reply(0, Msg.SERVER_ERROR));
        }
        json = json.replace(HOST_PREFIX, "http://" + host + "/");
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** FCM's legacy send: records a message sent "to" a token and reports its success. */
    private JsonObject fcmSend(byte[] body) {
        // No Authorization header is read and no server key is checked, unlike FCM's legacy send,
        // which answers 401 when the key is missing or wrong.
        JsonObject message;
        try {
            message = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        // Only a "to" field makes a body acceptable, so one addressed by registration_ids alone
        // gets a 400 here, while FCM's legacy send also accepts registration_ids.
        if (!message.has("to")) return null;
        synchronized (this) {
            // The message is only kept for fcmMessages to return; it is never delivered to any
            // device, as FCM would deliver it.
            fcm.add(message);
        }
        JsonObject out = new JsonObject();
        out.addProperty("multicast_id", RANDOM.nextLong() & Long.MAX_VALUE);
        // Every accepted message counts as exactly one success and no failures, whatever token it
        // names; FCM instead reports a failure, with an error such as NotRegistered or
        // InvalidRegistration in results, for a token it does not know.
        out.addProperty("success", 1);
        out.addProperty("failure", 0);
        out.addProperty("canonical_ids", 0);
        JsonObject result = new JsonObject();
        result.addProperty("message_id", "0:" + System.currentTimeMillis() + "%" + Long.toHexString(RANDOM.nextLong()));
        JsonArray results = new JsonArray();
        results.add(result);
        out.add("results", results);
        return out;
    }

    // ---------------------------------------------------------------- endpoints

    /** The reply to one store endpoint, or null for an unknown one. Called holding the lock. */
    private JsonObject api(String endpoint, Request r) {
        switch (endpoint) {
            case "login": return login(r);
            case "register": return register(r);
            case "contact-verification": return verifyContact(r);
            case "resend-otp-verification": newOtp(auth(r, false)); return reply(1, Msg.OTP_SENT);
            case "forgot-password-request": return forgotRequest(r);
            case "forgot-change-password": return forgotChange(r);
            case "check-service-status": return serviceStatus(auth(r, false));
            case "social-required-field": return requiredFields(r);
            case "change-password": return changePassword(r);
            case "home": return home(auth(r, true), Msg.DATA_LOADED);
            case "order-details": return orderDetails(r);
            case "order-history": return history(auth(r, true));
            case "update-order-status": return updateOrder(r);
            case "product-list": return productList(auth(r, true));
            case "update-product-status": return updateProduct(r);
            case "update-current-status": return updateCurrentStatus(r);
            case "get-and-update-settings": return settings(r);
            case "get-and-update-offer": return offer(r);
            case "edit-profile": return editProfile(r);
            case "country-and-currency-list": return countryAndCurrency();
            case "update-country-and-currency": return updateRegion(r);
            default: return null;
        }
    }

    private JsonObject login(Request r) {
        if (!"email".equals(str(r, "login_type"))) throw refuse(0, Msg.LOGIN_TYPE_UNSUPPORTED);
        JsonObject s = storeByContact(str(r, "email")); // the app sends the number, with its country code, as "email"
        if (s == null || !s(s, "password").equals(str(r, "password"))) throw refuse(0, Msg.WRONG_CREDENTIALS);
        s.addProperty("login_type", "email");
        if (!str(r, "device_token").isEmpty()) s.addProperty("device_token", str(r, "device_token"));
        newToken(s);
        return authModel(s, Msg.LOGGED_IN);
    }

    private JsonObject register(Request r) {
        String email = need(r, "email"), password = need(r, "password"), name = need(r, "name");
        String contact = need(r, "contact_number");
        int gender = choice(r, "gender", 1, 2);
        if (!email.contains("@") || digits(contact).length() < 6) throw refuse(0, Msg.INVALID_FIELD);
        if (storeByContact(contact) != null) throw refuse(0, Msg.CONTACT_TAKEN);
        if (storeByEmail(email) != null) throw refuse(0, Msg.EMAIL_TAKEN);
        int id = 0, serviceId = 0;
        for (JsonObject o : stores) {
            id = Math.max(id, i(o, "store_id"));
            serviceId = Math.max(serviceId, i(o, "store_service_id"));
        }
        JsonObject s = newStore.deepCopy(); // settings, offer and the rest of a new store, from the seed
        s.remove("_comment");
        s.addProperty("store_id", id + 1);
        s.addProperty("store_service_id", serviceId + 1);
        s.addProperty("contact_number", contact);
        s.addProperty("email", email);
        s.addProperty("password", password);
        s.addProperty("provider_name", name);
        s.addProperty("store_name", name);
        s.addProperty("provider_gender", gender);
        s.addProperty("device_token", str(r, "device_token"));
        s.addProperty("country_code", str(r, "select_country_code"));
        s.addProperty("currency", str(r, "select_currency"));
        s.addProperty("language", str(r, "select_language"));
        stores.add(s);
        newOtp(s);
        newToken(s);
        return authModel(s, Msg.REGISTERED);
    }

    private JsonObject verifyContact(Request r) {
        JsonObject s = auth(r, false);
        if (!str(r, "otp").equals(otps.get(i(s, "store_id")))) throw refuse(0, Msg.WRONG_OTP);
        otps.remove(i(s, "store_id"));
        s.addProperty("store_verified", 1);
        return reply(1, Msg.VERIFIED);
    }

    private JsonObject forgotRequest(Request r) {
        JsonObject s = storeByContact(need(r, "contact_number"));
        if (s == null) throw refuse(0, Msg.UNKNOWN_CONTACT);
        newOtp(s);
        JsonObject out = reply(1, Msg.OTP_SENT);
        out.addProperty("store_id", i(s, "store_id"));
        return out;
    }

    private JsonObject forgotChange(Request r) {
        JsonObject s = storeById(intOr(str(r, "store_id"), -1));
        if (s == null || !str(r, "otp").equals(otps.get(i(s, "store_id")))) throw refuse(0, Msg.WRONG_OTP);
        s.addProperty("password", need(r, "new_password"));
        otps.remove(i(s, "store_id"));
        newToken(s);
        return authModel(s, Msg.PASSWORD_RESET);
    }

    private JsonObject serviceStatus(JsonObject s) {
        return authModel(s, i(s, "store_verified") != 1 ? Msg.NOT_VERIFIED
                : s.get("approved").getAsBoolean() ? Msg.STORE_ACTIVE : Msg.AWAITING_APPROVAL);
    }

    /** Fills in the e-mail and/or contact number; a new number has to be verified again. */
    private JsonObject requiredFields(Request r) {
        JsonObject s = auth(r, false);
        String email = str(r, "email"), contact = str(r, "contact_number");
        if (email.isEmpty() && contact.isEmpty()) throw refuse(0, Msg.INVALID_FIELD);
        if (!email.isEmpty() && !email.contains("@")) throw refuse(0, Msg.INVALID_FIELD);
        if (!contact.isEmpty() && digits(contact).length() < 6) throw refuse(0, Msg.INVALID_FIELD);
        JsonObject other = email.isEmpty() ? null : storeByEmail(email);
        if (other != null && other != s) throw refuse(0, Msg.EMAIL_TAKEN);
        other = contact.isEmpty() ? null : storeByContact(contact);
        if (other != null && other != s) throw refuse(0, Msg.CONTACT_TAKEN);
        if (!email.isEmpty()) s.addProperty("email", email);
        if (!contact.isEmpty() && other == null) {
            s.addProperty("contact_number", contact);
            s.addProperty("store_verified", 0);
            newOtp(s);
        }
        return authModel(s, Msg.ACCOUNT_UPDATED);
    }

    private JsonObject changePassword(Request r) {
        JsonObject s = auth(r, false);
        if (!s(s, "password").equals(str(r, "old_password"))) throw refuse(0, Msg.WRONG_OLD_PASSWORD);
        s.addProperty("password", need(r, "new_password"));
        return reply(1, Msg.PASSWORD_CHANGED);
    }

    private JsonObject home(JsonObject s, Msg msg) {
        JsonObject out = reply(1, msg);
        out.add("pending_orders", summaries(s, 1));
        out.add("accepted_orders", summaries(s, 2));
        out.add("processing_order", summaries(s, 5));
        out.add("dispatched_order", summaries(s, 6, 7, 8));
        return out;
    }

    private JsonObject orderDetails(Request r) {
        JsonObject s = auth(r, true);
        JsonObject o = orderOf(s, whole(r, "order_id"));
        if (o == null) throw refuse(0, Msg.ORDER_NOT_FOUND);
        JsonObject out = reply(1, Msg.DATA_LOADED);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : customer(o).entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private JsonObject history(JsonObject s) {
        int completed = 0, cancelled = 0, pending = 0;
        double unsettled = 0;
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject o : orders) {
            if (i(o, "store_id") != i(s, "store_id")) continue;
            int status = i(o, "order_status");
            if (status == 9) {
                completed++;
                if (i(o, "store_pay_settle_status") != 1) unsettled += d(o, "order_total_pay");
                done.add(o);
            } else if (status == 3 || status == 4) {
                cancelled++;
                done.add(o);
            } else {
                pending++;
            }
        }
        done.sort((a, b) -> s(b, "order_date_time").compareTo(s(a, "order_date_time")));
        JsonArray items = new JsonArray();
        for (JsonObject o : done) items.add(summary(o));
        JsonObject out = reply(1, Msg.DATA_LOADED);
        out.addProperty("completed_order", completed);
        out.addProperty("pending_order", pending);
        out.addProperty("canceled order", cancelled);
        out.addProperty("pending_payments", Math.round(unsettled * 100) / 100.0);
        out.add("order_history", items);
        return out;
    }

    /** The store's moves: 1 to 2 (accept) or 3 (reject, with a reason), 2 to 5 (process), 5 to 8 (dispatch). */
    private JsonObject updateOrder(Request r) {
        JsonObject s = auth(r, true);
        JsonObject o = orderOf(s, whole(r, "order_id"));
        int to = whole(r, "update_status");
        if (o == null) throw refuse(0, Msg.ORDER_NOT_FOUND);
        int from = i(o, "order_status");
        String reason = str(r, "rejected_reason").trim();
        boolean allowed = (from == 1 && (to == 2 || to == 3)) || (from == 2 && to == 5) || (from == 5 && to == 8);
        if (!allowed || (to == 3 && reason.isEmpty())) {
            JsonObject out = reply(0, allowed ? Msg.REJECT_REASON_REQUIRED : Msg.STATUS_CHANGE_REFUSED);
            out.addProperty("order_status", from);
            throw new Refusal(out);
        }
        o.addProperty("order_status", to);
        if (to == 3) o.addProperty("rejected_reason", reason);
        JsonObject out = home(s, to == 2 ? Msg.ORDER_ACCEPTED : to == 3 ? Msg.ORDER_REJECTED
                : to == 5 ? Msg.ORDER_PROCESSING : Msg.ORDER_DISPATCHED);
        out.addProperty("order_status", to);
        return out;
    }

    private JsonObject productList(JsonObject s) {
        JsonObject out = reply(1, Msg.DATA_LOADED);
        out.add("product_list", s.get("product_list"));
        return out;
    }

    private JsonObject updateProduct(Request r) {
        JsonObject s = auth(r, true);
        int id = whole(r, "product_id");
        int status = choice(r, "product_status", 0, 1);
        for (JsonElement category : s.getAsJsonArray("product_list")) {
            for (JsonElement p : category.getAsJsonObject().getAsJsonArray("products")) {
                if (i(p.getAsJsonObject(), "product_id") == id) {
                    p.getAsJsonObject().addProperty("product_status", status);
                    return reply(1, Msg.PRODUCT_UPDATED);
                }
            }
        }
        throw refuse(0, Msg.PRODUCT_NOT_FOUND);
    }

    private JsonObject updateCurrentStatus(Request r) {
        JsonObject s = auth(r, true);
        int status = choice(r, "update_status", 0, 1);
        s.addProperty("service_current_status", status);
        JsonObject out = reply(1, status == 1 ? Msg.STORE_ONLINE : Msg.STORE_OFFLINE);
        out.addProperty("store_current_status", status);
        return out;
    }

    /** is_update 1 writes the sent values (store_timing as a JSON list, kept when absent); 0 only reads. */
    private JsonObject settings(Request r) {
        JsonObject s = auth(r, true);
        JsonObject settings = s.getAsJsonObject("settings");
        boolean update = "1".equals(str(r, "is_update"));
        if (update) {
            int eta = (int) Math.round(num(r, "eta_delivery_time"));
            double radius = num(r, "service_radius"), minAmount = num(r, "order_min_amount"), packaging = num(r, "packaging_charges");
            JsonArray timings = str(r, "store_timing").isEmpty() ? settings.getAsJsonArray("store_timings")
                    : timings(str(r, "store_timing"));
            settings.addProperty("eta_delivery_time", eta);
            settings.addProperty("service_radius", radius);
            settings.addProperty("order_min_amount", minAmount);
            settings.addProperty("packaging_charges", packaging);
            settings.add("store_timings", timings);
        }
        JsonObject out = reply(1, update ? Msg.SETTINGS_SAVED : Msg.DATA_LOADED);
        for (Map.Entry<String, JsonElement> e : settings.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private static JsonArray timings(String json) {
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject(), day = new JsonObject();
                day.addProperty("isCheck", t.has("isCheck") && t.get("isCheck").getAsBoolean());
                for (String k : new String[]{"open_time", "close_time", "day"}) day.addProperty(k, t.get(k).getAsString());
                out.add(day);
            }
        } catch (RuntimeException e) {
            throw refuse(0, Msg.INVALID_FIELD);
        }
        return out;
    }

    private JsonObject offer(Request r) {
        JsonObject s = auth(r, true);
        JsonObject offer = s.getAsJsonObject("offer");
        boolean update = "1".equals(str(r, "is_update"));
        if (update) {
            double minBill = num(r, "offer_min_bill_amount"), discount = num(r, "offer_discount");
            int type = choice(r, "offer_discount_type", 1, 2);
            offer.addProperty("offer_min_bill_amount", minBill);
            offer.addProperty("offer_discount", discount);
            offer.addProperty("offer_discount_type", type);
        }
        JsonObject out = reply(1, update ? Msg.OFFER_SAVED : Msg.DATA_LOADED);
        for (Map.Entry<String, JsonElement> e : offer.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    /** Multipart: name, gender and an optional profile_image file, kept in memory and served at /files/. */
    private JsonObject editProfile(Request r) {
        JsonObject s = auth(r, false);
        String name = need(r, "name");
        int gender = choice(r, "gender", 1, 2);
        Request.Upload image = r.files.get("profile_image");
        if (image != null && image.bytes.length > 0) {
            String ext = image.filename.replaceAll("^.*\\.", "").toLowerCase(Locale.ROOT);
            if (!ext.matches("[a-z0-9]{1,5}") || ext.equals(image.filename.toLowerCase(Locale.ROOT))) ext = "jpg";
            String fileName = "profile-" + i(s, "store_id") + "-" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + "." + ext;
            files.put(fileName, image.bytes);
            s.addProperty("provider_profile_image", HOST_PREFIX + "files/" + fileName);
        }
        s.addProperty("provider_name", name);
        s.addProperty("provider_gender", gender);
        JsonObject out = reply(1, Msg.PROFILE_UPDATED);
        out.addProperty("provider_name", name);
        out.addProperty("provider_gender", gender);
        out.addProperty("provider_profile_image", s(s, "provider_profile_image"));
        return out;
    }

    private JsonObject countryAndCurrency() {
        JsonObject out = reply(1, Msg.DATA_LOADED);
        out.add("country_list", countries);
        out.add("currency_list", currencies);
        return out;
    }

    private JsonObject updateRegion(Request r) {
        JsonObject s = auth(r, false);
        String language = need(r, "select_language"), countryCode = need(r, "select_country_code");
        String currency = need(r, "select_currency");
        s.addProperty("language", language);
        s.addProperty("country_code", countryCode);
        s.addProperty("currency", currency);
        return reply(1, Msg.REGION_SAVED);
    }

    // ---------------------------------------------------------------- helpers

    /** Thrown to answer at once with a refusal body. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JsonObject body;

        Refusal(JsonObject body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private static JsonObject reply(int status, Msg msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", msg.text);
        o.addProperty("message_code", msg.code);
        return o;
    }

    private static Refusal refuse(int status, Msg msg) {
        return new Refusal(reply(status, msg));
    }

    /**
     * The store whose store_id and access_token were sent, or status 4. With active set, the store
     * must also be verified (else status 2) and approved (else status 3).
     */
    private JsonObject auth(Request r, boolean active) {
        JsonObject s = storeById(intOr(str(r, "store_id"), -1));
        if (s == null || str(r, "access_token").isEmpty() || !str(r, "access_token").equals(tokens.get(i(s, "store_id")))) {
            throw refuse(4, Msg.SESSION_ENDED);
        }
        if (active && i(s, "store_verified") != 1) throw refuse(2, Msg.NOT_VERIFIED);
        if (active && !s.get("approved").getAsBoolean()) throw refuse(3, Msg.AWAITING_APPROVAL);
        return s;
    }

    private JsonObject authModel(JsonObject s, Msg msg) {
        JsonObject out = reply(1, msg);
        for (String k : AUTH_KEYS) out.add(k, s.get(k));
        String token = tokens.get(i(s, "store_id"));
        out.addProperty("access_token", token == null ? "" : token);
        boolean approved = s.get("approved").getAsBoolean();
        out.addProperty("service_status", approved ? 1 : 0);
        out.addProperty("service_message", approved ? "" : Msg.AWAITING_APPROVAL.text);
        return out;
    }

    private void newToken(JsonObject s) {
        tokens.put(i(s, "store_id"), new BigInteger(128, RANDOM).toString(16));
    }

    /** A new 4-digit OTP, printed in place of the SMS. */
    private void newOtp(JsonObject s) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        otps.put(i(s, "store_id"), otp);
        System.out.println("[store-server] SMS to " + s(s, "contact_number") + " (store " + i(s, "store_id") + "): your OTP is " + otp);
    }

    private JsonObject storeById(int id) {
        for (JsonObject s : stores) if (i(s, "store_id") == id) return s;
        return null;
    }

    /** Matches the number with its country code, or without it (the stored number less a 1-3 digit code). */
    private JsonObject storeByContact(String number) {
        String given = digits(number);
        if (given.isEmpty()) return null;
        for (JsonObject s : stores) {
            String stored = digits(s(s, "contact_number"));
            int code = stored.length() - given.length();
            if (code == 0 ? stored.equals(given) : code <= 3 && code > 0 && stored.endsWith(given)) return s;
        }
        return null;
    }

    private JsonObject storeByEmail(String email) {
        for (JsonObject s : stores) if (s(s, "email").equalsIgnoreCase(email.trim())) return s;
        return null;
    }

    private JsonObject orderOf(JsonObject s, int orderId) {
        for (JsonObject o : orders) {
            if (i(o, "order_id") == orderId && i(o, "store_id") == i(s, "store_id")) return o;
        }
        return null;
    }

    private JsonObject customer(JsonObject order) {
        JsonObject c = customers.get(i(order, "customer_id"));
        return c == null ? new JsonObject() : c;
    }

    private JsonArray summaries(JsonObject s, int... statuses) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            if (i(o, "store_id") != i(s, "store_id")) continue;
            for (int status : statuses) if (i(o, "order_status") == status) out.add(summary(o));
        }
        return out;
    }

    /** An order as a list row: order_product_list is one string such as "Milk x2, Bread x1". */
    private JsonObject summary(JsonObject o) {
        JsonObject out = new JsonObject();
        for (String k : SUMMARY_KEYS) if (o.has(k)) out.add(k, o.get(k));
        out.addProperty("total_amount", d(o, "order_total_pay"));
        StringBuilder items = new StringBuilder();
        for (JsonElement e : o.getAsJsonArray("item_list")) {
            if (items.length() > 0) items.append(", ");
            items.append(s(e.getAsJsonObject(), "product_name")).append(" x").append(i(e.getAsJsonObject(), "quantity"));
        }
        out.addProperty("order_product_list", items.toString());
        out.addProperty("customer_name", s(customer(o), "customer_name"));
        return out;
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static double d(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A sent field, "" when absent. */
    private static String str(Request r, String key) {
        String v = r.params.get(key);
        return v == null ? "" : v;
    }

    /** A field that must be present and not blank. */
    private static String need(Request r, String key) {
        String v = str(r, key);
        if (v.trim().isEmpty()) throw refuse(0, Msg.INVALID_FIELD);
        return v;
    }

    /** A non-negative number; the app sends floats such as "30.0". */
    private static double num(Request r, String key) {
        try {
            double v = Double.parseDouble(need(r, key).trim());
            if (v >= 0 && !Double.isInfinite(v)) return v;
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw refuse(0, Msg.INVALID_FIELD);
    }

    private static int whole(Request r, String key) {
        double v = num(r, key);
        if (v != Math.floor(v) || v > Integer.MAX_VALUE) throw refuse(0, Msg.INVALID_FIELD);
        return (int) v;
    }

    private static int choice(Request r, String key, int... allowed) {
        int v = whole(r, key);
        for (int a : allowed) if (a == v) return v;
        throw refuse(0, Msg.INVALID_FIELD);
    }
}

// Stand-in for Firebase's FirebaseDatabase, for running and testing the app here (an in-process tree, no server).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * One JSON-like tree per process. A node is a String, Long, Double, Boolean or a map of child
 * nodes; maps are never changed once stored (a write copies the maps along its path), so a
 * snapshot can keep the node it was given. Writes run synchronously under a lock; listeners are
 * called later on the main thread, in the order the writes happened.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Keys that read as 32-bit integers come first, by value; the rest follow as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final Object lock = new Object();
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    /**
     * The whole tree lives only in this process's memory, so nothing is sent to a server, shared
     * with other devices or kept after the process ends; Firebase syncs the tree with its backend.
     */
    private Object root;
    private long lastPushTime;
    private int pushSequence;

    private FirebaseDatabase() {}

    /**
     * Takes no app or URL and needs no FirebaseApp to be set up first, unlike Firebase, whose
     * getInstance throws when the default FirebaseApp has not been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** Stores each value (already converted) at base + its relative path, then notifies once. */
    void write(List<String> base, Map<List<String>, Object> values) {
        synchronized (lock) {
            Object before = root;
            Object after = root;
            for (Map.Entry<List<String>, Object> e : values.entrySet()) {
                List<String> path = new ArrayList<>(base);
                path.addAll(e.getKey());
                after = put(after, path, 0, e.getValue());
            }
            root = after;
            for (Registration reg : registrations) {
                Object old = get(before, reg.ref.path), now = get(after, reg.ref.path);
                if (!Objects.equals(old, now)) post(reg, old, now);
            }
        }
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> children = childrenOf(node);
        String key = path.get(i);
        Object oldChild = children.get(key);
        Object newChild = put(oldChild, path, i + 1, value);
        if (newChild == oldChild) return node;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        copy.putAll(children);
        if (newChild == null) copy.remove(key);
        else copy.put(key, newChild);
        return copy.isEmpty() ? null : copy;
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) node = childrenOf(node).get(key);
        return node;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> childrenOf(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    String nextPushKey() {
        synchronized (lock) {
            long now = Math.max(System.currentTimeMillis(), lastPushTime);
            pushSequence = now == lastPushTime ? pushSequence + 1 : 0;
            lastPushTime = now;
            char[] key = new char[20];
            for (int i = 7; i >= 0; i--, now >>>= 6) key[i] = PUSH_CHARS.charAt((int) (now & 63));
            for (int i = 11, s = pushSequence; i >= 8; i--, s >>>= 6) key[i] = PUSH_CHARS.charAt(s & 63);
            for (int i = 12; i < 20; i++) key[i] = PUSH_CHARS.charAt(random.nextInt(64));
            return new String(key);
        }
    }

    void addListener(DatabaseReference ref, Object listener, boolean keep) {
        synchronized (lock) {
            Registration reg = new Registration(ref, listener);
            if (keep) registrations.add(reg);
            post(reg, null, get(root, ref.path));
        }
    }

    void removeListener(DatabaseReference ref, Object listener) {
        synchronized (lock) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration reg = registrations.get(i);
                if (reg.listener == listener && reg.ref.path.equals(ref.path)) {
                    reg.active = false;
                    registrations.remove(i);
                }
            }
        }
    }

    /** Queues the callbacks that take a listener from the old value to the new one. */
    private static void post(final Registration reg, final Object old, final Object now) {
        // Only onDataChange, onChildAdded, onChildChanged and onChildRemoved are ever called in
        // this stub; onCancelled and onChildMoved never are, whereas Firebase calls onCancelled
        // when a read is denied.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (reg.listener instanceof ValueEventListener) {
                if (reg.active) ((ValueEventListener) reg.listener).onDataChange(new DataSnapshot(reg.ref, now));
                return;
            }
            ChildEventListener l = (ChildEventListener) reg.listener;
            Map<String, Object> before = childrenOf(old), after = childrenOf(now);
            for (Map.Entry<String, Object> e : before.entrySet()) {
                if (reg.active && !after.containsKey(e.getKey())) {
                    l.onChildRemoved(new DataSnapshot(reg.ref.child(e.getKey()), e.getValue()));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> e : after.entrySet()) {
                DataSnapshot child = new DataSnapshot(reg.ref.child(e.getKey()), e.getValue());
                if (!reg.active) return;
                if (!before.containsKey(e.getKey())) l.onChildAdded(child, previous);
                else if (!before.get(e.getKey()).equals(e.getValue())) l.onChildChanged(child, previous);
                previous = e.getKey();
            }
        });
    }

    private static final class Registration {
        final DatabaseReference ref;
        final Object listener;
        volatile boolean active = true;

        Registration(DatabaseReference ref, Object listener) { this.ref = ref; this.listener = listener; }
    }

    private static Integer asInt(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) return null;
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }

    static String checkKey(String key) {
        if (key.isEmpty() || key.matches(".*[.#$\\[\\]/\\x00-\\x1F\\x7F].*")) {
            throw new IllegalArgumentException("Invalid key: \"" + key + "\"");
        }
        return key;
    }

    /** Turns a caller's value into a stored node: a leaf, a map, or an object's public fields; null means none. */
    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) ? (Object) ((Number) value).longValue() : (Object) d;
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else {
            for (Field f : value.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                try {
                    putChild(map, f.getName(), f.get(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object value) {
        Object node = toNode(value);
        if (node != null) map.put(checkKey(key), node);
    }
}

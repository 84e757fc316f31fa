// Stand-in for Firebase's DataSnapshot, for running and testing the app here (an in-process tree, no server).
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The value at one path at one moment. Later writes do not change it. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() { return ref.getKey(); }

    public DatabaseReference getRef() { return ref; }

    public boolean exists() { return node != null; }

    /** The snapshot of a path below this one; it does not exist if nothing is stored there. */
    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, FirebaseDatabase.get(node, childRef.path.subList(ref.path.size(), childRef.path.size())));
    }

    public boolean hasChild(String path) { return child(path).exists(); }

    public long getChildrenCount() { return FirebaseDatabase.childrenOf(node).size(); }

    /** The direct children in key order (none for a leaf or a missing node). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : FirebaseDatabase.childrenOf(node).entrySet()) {
            children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        return children;
    }

    /** A fresh copy: Map<String, Object> (key order), String, Long, Double or Boolean; null if absent. */
    public Object getValue() {
        return copy(node);
    }

    /**
     * The value as the given type: String, Long, Integer, Double, Boolean (or their primitives),
     * Map or Object; any other class needs a public no-arg constructor, and its public fields are
     * filled (by the same rules) from the children with the same names. A node that does not fit
     * the type throws IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(node, type, getKey());
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : FirebaseDatabase.childrenOf(node).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    private static Object convert(Object node, Class<?> type, String where) {
        if (node == null) {
            if (type.isPrimitive()) throw mismatch(null, type, where);
            return null;
        }
        if (type == Object.class || type == Map.class) {
            if (type == Map.class && !(node instanceof Map)) throw mismatch(node, type, where);
            return copy(node);
        }
        if (type == String.class) {
            if (node instanceof String) return node;
        } else if (type == Boolean.class || type == boolean.class) {
            if (node instanceof Boolean) return node;
        } else if (type == Long.class || type == long.class) {
            if (node instanceof Long) return node;
            if (node instanceof Double) return ((Double) node).longValue();
        } else if (type == Integer.class || type == int.class) {
            if (node instanceof Number) return ((Number) node).intValue();
        } else if (type == Double.class || type == double.class) {
            if (node instanceof Number) return ((Number) node).doubleValue();
        } else if (node instanceof Map && !type.isPrimitive() && !Number.class.isAssignableFrom(type)) {
            return toObject(FirebaseDatabase.childrenOf(node), type, where);
        }
        throw mismatch(node, type, where);
    }

    private static Object toObject(Map<String, Object> children, Class<?> type, String where) {
        try {
            Object target = type.getConstructor().newInstance();
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !children.containsKey(f.getName())) continue;
                f.set(target, convert(children.get(f.getName()), f.getType(), f.getName()));
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a public no-arg constructor and public fields", e);
        }
    }

    private static IllegalStateException mismatch(Object node, Class<?> type, String where) {
        String found = node == null ? "null" : node.getClass().getSimpleName();
        return new IllegalStateException("Cannot convert " + found + " at " + where + " to " + type.getName());
    }
}

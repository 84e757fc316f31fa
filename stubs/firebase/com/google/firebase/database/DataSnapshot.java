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

    /** The snapshot of a path below this one; it does not exist if nothing is stored there. */
    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, FirebaseDatabase.get(node, childRef.path.subList(ref.path.size(), childRef.path.size())));
    }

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
     * The value as an object of the given class (a public no-arg constructor), its public fields
     * filled from the children of the same names, as the app's chat models are; null if absent.
     */
    public <T> T getValue(Class<T> type) {
        if (node == null) return null;
        Map<String, Object> children = FirebaseDatabase.childrenOf(node);
        try {
            T target = type.getConstructor().newInstance();
            for (Field f : type.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && children.containsKey(f.getName())) {
                    f.set(target, copy(children.get(f.getName())));
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot convert " + getKey() + " to " + type.getName(), e);
        }
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : FirebaseDatabase.childrenOf(node).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }
}

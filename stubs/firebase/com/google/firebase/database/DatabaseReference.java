// Stand-in for Firebase's DatabaseReference, for running and testing the app here (an in-process tree, no server).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A path in the process-wide tree. Writes apply at once and return an already-complete task;
 * listener callbacks arrive later on the main thread.
 */
public class DatabaseReference {
    private final FirebaseDatabase db;
    final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = Collections.unmodifiableList(path);
    }

    /** A reference below this one; "a/b" goes two levels down. */
    public DatabaseReference child(String pathString) {
        List<String> deeper = new ArrayList<>(path);
        deeper.addAll(split(pathString));
        return new DatabaseReference(db, deeper);
    }

    /** The last path segment, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** A new child whose key is unique and sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(db.nextPushKey());
    }

    /** Replaces the value here; null removes it. */
    public Task<Void> setValue(Object value) {
        db.write(path, Collections.singletonMap(Collections.<String>emptyList(), FirebaseDatabase.toNode(value)));
        return Tasks.forResult(null);
    }

    /** Sets each key (which may be a path) below this one, as a single change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            values.put(split(e.getKey()), FirebaseDatabase.toNode(e.getValue()));
        }
        db.write(path, values);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Calls the listener with the current value, then after every change at or below here. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.addListener(this, listener, true);
        return listener;
    }

    /** Calls the listener once, with the current value. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.addListener(this, listener, false);
    }

    /** Reports each existing child as added (in key order), then later additions, changes and removals. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.addListener(this, listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.removeListener(this, listener);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }

    private static List<String> split(String pathString) {
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) keys.add(FirebaseDatabase.checkKey(key));
        }
        return keys;
    }
}

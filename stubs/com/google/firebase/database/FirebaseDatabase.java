/*
 * Stand-in for the Firebase Realtime Database client, which no registry serves: a small working
 * database held in memory. Its tree is made of maps sorted by key, with strings, longs, doubles
 * and booleans at the leaves. Listeners are called on the main thread, as the real client does.
 * When the system property firebase.database.file names a JSON file, the tree starts from it.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final List<Listener> listeners = new ArrayList<>();
    private Object root;

    /**
     * Needs no initialized FirebaseApp, unlike the real getInstance, which throws without one; a
     * file that cannot be read or parsed throws DatabaseException on this first call.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.file");
            if (file != null) {
                try {
                    instance.root = fromJson(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")));
                } catch (IOException | org.json.JSONException e) {
                    throw new DatabaseException("Cannot load " + file + ": " + e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /**
     * Applies the write at once and never fails; the real client returns a Task and can reject a
     * write, for instance when security rules deny it.
     */
    synchronized void write(List<String> path, Object value) {
        Object before = root;
        root = put(root, path, 0, toTree(value));
        for (Listener listener : listeners) {
            Object old = get(before, listener.path);
            Object now = get(root, listener.path);
            if (!Objects.equals(old, now)) post(listener, old, now);
        }
    }

    synchronized void listen(List<String> path, Object target, boolean childEvents, boolean once) {
        Listener listener = new Listener(path, target, childEvents, once);
        listeners.add(listener);
        post(listener, null, get(root, path));
    }

    synchronized void unlisten(List<String> path, Object target, boolean childEvents) {
        for (Iterator<Listener> it = listeners.iterator(); it.hasNext(); ) {
            Listener listener = it.next();
            if (listener.target == target && listener.childEvents == childEvents && listener.path.equals(path)) it.remove();
        }
    }

    private void post(final Listener listener, final Object old, final Object now) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!listeners.contains(listener)) return;
                    if (listener.once) listeners.remove(listener);
                }
                listener.fire(old, now);
            }
        });
    }

    private class Listener {
        final List<String> path;
        final Object target;
        final boolean childEvents, once;

        Listener(List<String> path, Object target, boolean childEvents, boolean once) {
            this.path = path;
            this.target = target;
            this.childEvents = childEvents;
            this.once = once;
        }

        /** A value listener gets the new value; a child listener gets each child's change in key order. */
        void fire(Object old, Object now) {
            DatabaseReference ref = new DatabaseReference(FirebaseDatabase.this, path);
            if (!childEvents) {
                ((ValueEventListener) target).onDataChange(new DataSnapshot(ref, now));
                return;
            }
            // onChildMoved is never called here, since children always stay in key order; the real
            // client calls it when a query's ordering moves a child.
            ChildEventListener listener = (ChildEventListener) target;
            Map<String, Object> before = children(old), after = children(now);
            for (Map.Entry<String, Object> child : before.entrySet()) {
                if (!after.containsKey(child.getKey())) listener.onChildRemoved(new DataSnapshot(ref.child(child.getKey()), child.getValue()));
            }
            String previous = null;
            for (Map.Entry<String, Object> child : after.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
                if (!before.containsKey(child.getKey())) listener.onChildAdded(snapshot, previous);
                else if (!child.getValue().equals(before.get(child.getKey()))) listener.onChildChanged(snapshot, previous);
                previous = child.getKey();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    static Object get(Object node, List<String> path) {
        for (String key : path) node = children(node).get(key);
        return node;
    }

    /** Copies the maps along the path, so that earlier trees stay as they were. */
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(children(node));
        Object child = put(copy.get(path.get(depth)), path, depth + 1, value);
        if (child == null) copy.remove(path.get(depth));
        else copy.put(path.get(depth), child);
        return copy.isEmpty() ? null : copy;
    }

    private static Object fromJson(Object json) {
        if (json == JSONObject.NULL) return null;
        if (!(json instanceof JSONObject)) return toTree(json);
        JSONObject object = (JSONObject) json;
        TreeMap<String, Object> map = new TreeMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object child = fromJson(object.opt(key));
            if (child != null) map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Stores a value as the database holds it: a bean or map becomes a map of its properties. */
    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put(entry.getKey().toString(), toTree(entry.getValue()));
        } else {
            try {
                // Reads getters only, so public fields are skipped and @Exclude is not honoured,
                // unlike the real client's mapper.
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                    if (prefix == 0 || name.length() == prefix || getter.getParameterTypes().length > 0 || name.equals("getClass")) continue;
                    map.put(Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1), toTree(getter.invoke(value)));
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Cannot store " + value.getClass() + ": " + e);
            }
        }
        map.values().removeAll(Collections.singleton(null));
        return map.isEmpty() ? null : map;
    }

    /** Reads a stored value as the given class; a map fills a bean through its setters. */
    @SuppressWarnings("unchecked")
    static <T> T toValue(Object value, Class<T> type) {
        if (value == null) return null;
        if (type == int.class || type == Integer.class) return (T) Integer.valueOf(((Number) value).intValue());
        if (type == long.class || type == Long.class) return (T) Long.valueOf(((Number) value).longValue());
        if (type == double.class || type == Double.class) return (T) Double.valueOf(((Number) value).doubleValue());
        // A value of another type is cast unchecked, so asking for a String where a number is
        // stored fails later at the caller; the real client throws DatabaseException here.
        if (!(value instanceof Map)) return (T) value;
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String name = setter.getName();
                if (!name.startsWith("set") || name.length() == 3 || setter.getParameterTypes().length != 1) continue;
                Object child = children(value).get(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                if (child != null) setter.invoke(bean, toValue(child, setter.getParameterTypes()[0]));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Cannot read " + type + ": " + e);
        }
    }
}

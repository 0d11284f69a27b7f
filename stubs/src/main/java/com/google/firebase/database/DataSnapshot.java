package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in (stubs/): a value read from the database. */
public final class DataSnapshot {
    private final Object json;

    DataSnapshot(Object json) {
        this.json = json;
    }

    /** The value as Map, List, Long, Double, String or Boolean; null when there is none. */
    public Object getValue() {
        return getValue(Object.class);
    }

    /** The value mapped onto the type: objects onto its fields by name, through its no-argument constructor. */
    public <T> T getValue(Class<T> type) {
        try {
            return type.cast(convert(this.json, type));
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("Failed to convert value to " + type.getName() + ": " + e);
        }
    }

    private static Object convert(Object json, Type type) throws ReflectiveOperationException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONArray array) {
            Type item = type instanceof ParameterizedType list ? list.getActualTypeArguments()[0] : Object.class;
            ArrayList<Object> values = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                values.add(convert(array.opt(i), item));
            }
            return values;
        }
        if (json instanceof JSONObject object) {
            if (type == Object.class) {
                Map<String, Object> values = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, convert(object.opt(key), Object.class));
                }
                return values;
            }
            Class<?> target = (Class<?>) type;
            Object value = target.getDeclaredConstructor().newInstance();
            for (Field field : target.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && object.has(field.getName())) {
                    field.setAccessible(true);
                    // In this stub the field is written directly, even when private, so setters
                    // are skipped, and a JSON whole number reaching an Int field arrives as Long
                    // and fails. Firebase's own mapper uses setters or public fields and narrows
                    // numbers to the field's type.
                    field.set(value, convert(object.opt(field.getName()), field.getGenericType()));
                }
            }
            return value;
        }
        return json instanceof Integer number ? Long.valueOf(number) : json;
    }
}

// Small working replacement for a Firestore document in a query result: the library is not
// served here. toObject makes a new instance and fills its public fields by name from the
// document's fields; fields the class lacks are skipped.
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * Builds an instance of the given class with its no-argument constructor, then copies each
 * document field by name into a matching public, non-static, non-final field, converting numbers
 * to the field's type; unlike Firestore's mapper, it never uses setter methods.
 */
public class QueryDocumentSnapshot {
    private final String id;
    private final JSONObject data;

    QueryDocumentSnapshot(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public <T> T toObject(Class<T> valueType) {
        T object;
        try {
            object = valueType.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + valueType.getName()
                    + " for document " + id + ": it needs a public no-argument constructor", e);
        }
        Iterator<String> names = data.keys();
        while (names.hasNext()) {
            String name = names.next();
            Field field;
            try {
                field = valueType.getField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            try {
                field.set(object, convert(data.opt(name), field.getType(), name));
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot set field " + name + " of document " + id, e);
            }
        }
        return object;
    }

    private Object convert(Object value, Class<?> type, String name) {
        if (value == null || value == JSONObject.NULL) {
            if (type.isPrimitive()) {
                throw new RuntimeException("Field " + name + " of document " + id
                        + " is null but " + type.getName() + " needs a value");
            }
            return null;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
        }
        if (value instanceof Boolean && (type == boolean.class || type == Boolean.class)) {
            return value;
        }
        if (type.isInstance(value)) {
            return value;
        }
        throw new RuntimeException("Field " + name + " of document " + id + " holds "
                + value.getClass().getSimpleName() + ", which does not fit " + type.getName());
    }
}

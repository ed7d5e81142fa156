/*
 * Converts between JSON text and Java objects by reflection. Parsing builds an org.json tree and
 * hands it to fromJson, which picks a conversion from the target's declared type and recurses into
 * fields, elements and map values. It carries the enclosing bean along so that non-static inner
 * classes can be built; newInstance, rawClass and typeArgument support that walk. Writing goes
 * through toJson, which mirrors the same cases to build a JSONObject or JSONArray tree that is
 * then printed. The class keeps no state.
 */
package com.brilelia.lib.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 与对象互转。字段名即 JSON 键；支持私有字段、嵌套对象、非静态内部类、数组、List、Map，
 * 数字与字符串可互相转换。MKBaseObject / JSONModel 的 parseModel 都走这里。
 */
public class JSONUtil {

    /**
     * JSON 字符串转对象，json 为空或格式错误时返回 null
     */
    public static <T> T parseModel(String json, Class<T> cls) {
        if (json == null || cls == null) {
            return null;
        }
        try {
            // The top level must be a JSON object. Array text or a bare primitive throws and comes
            // back as null, and so does any failure deeper in, such as a field value of the wrong
            // shape.
            Object value = new JSONObject(json);
            return cls.cast(fromJson(value, cls, null));
        } catch (Exception e) {
            L.e("JSONUtil", "parseModel " + cls.getName() + ": " + e);
            return null;
        }
    }

    /**
     * 对象（bean、List、Map、数组）转 JSON 字符串，值为 null 的字段省略
     */
    public static String objectToJson(Object object) {
        Object json = toJson(object);
        // A top-level String is quoted and escaped so the output is valid JSON text, e.g. ab"c
        // becomes "ab\"c"; a null object prints as null.
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }

    /**
     * JSON 对象字符串转 Map，嵌套对象为 Map，数组为 List；格式错误时返回 null
     */
    public static Map<String, ?> jsonToMap(String json) {
        try {
            // Asking for a raw Map makes every nested object a LinkedHashMap and every array an
            // ArrayList, keeping keys in the order the parser reports them.
            return (Map<String, ?>) fromJson(new JSONObject(json), Map.class, null);
        } catch (Exception e) {
            L.e("JSONUtil", "jsonToMap: " + e);
            return null;
        }
    }

    /**
     * json 字符串转 JSONObject；不是 JSON 时抛出 JSONException（推送接收器传入的第二个参数 "," 对 JSON 文本不起作用）
     */
    public static JSONObject string2JSON(String json, String key) throws JSONException {
        return new JSONObject(json);
    }

    private static Object fromJson(Object value, Type type, Object outer) throws Exception {
        // JSON null gives null; the bean loop below then leaves primitive fields at their
        // defaults.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        Class<?> cls = rawClass(type);
        if (cls == String.class || cls == CharSequence.class) {
            return value.toString();
        }
        if (cls == int.class || cls == Integer.class) {
            // Strings are read as doubles and truncated, so "12.7" gives 12; a Number is narrowed
            // the same way. A string that is not a number throws and fails the whole parse.
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString());
        }
        if (cls == long.class || cls == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(value.toString());
        }
        if (cls == double.class || cls == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
        }
        if (cls == float.class || cls == Float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
        }
        if (cls == short.class || cls == Short.class) {
            return value instanceof Number ? ((Number) value).shortValue() : (short) Double.parseDouble(value.toString());
        }
        if (cls == boolean.class || cls == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            String s = value.toString();
            // Anything other than true, "true" in any case, or "1" is false. The number 1 gives
            // true, but 1.0 gives false because its text is "1.0".
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (Number.class.isAssignableFrom(cls)) {
            // Other Number types, such as BigDecimal, are built from the value's text through
            // their String constructor.
            return cls.getConstructor(String.class).newInstance(value.toString());
        }
        if (cls.isEnum()) {
            // Enum constants are matched by exact name; an unknown name throws.
            return Enum.valueOf((Class<Enum>) cls, value.toString());
        }
        if (cls.isArray()) {
            // A value that is not a JSON array throws ClassCastException here, which parseModel
            // turns into null.
            JSONArray array = (JSONArray) value;
            Object result = Array.newInstance(cls.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++) {
                Array.set(result, i, fromJson(array.get(i), cls.getComponentType(), outer));
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(cls)) {
            JSONArray array = (JSONArray) value;
            // A raw List declaration has no type argument, so its elements are parsed as Object
            // and become Maps, Lists or plain values.
            Type elementType = typeArgument(type, 0);
            // An interface or abstract declared type gets a concrete collection: a LinkedHashSet
            // for Set types, which keeps input order, and an ArrayList otherwise. A concrete
            // declared type needs an accessible no-argument constructor.
            Collection<Object> result = cls.isInterface() || Modifier.isAbstract(cls.getModifiers())
                    ? (java.util.Set.class.isAssignableFrom(cls) ? new java.util.LinkedHashSet<Object>() : new ArrayList<Object>())
                    : (Collection<Object>) cls.newInstance();
            for (int i = 0; i < array.length(); i++) {
                result.add(fromJson(array.get(i), elementType, outer));
            }
            return result;
        }
        if (Map.class.isAssignableFrom(cls)) {
            JSONObject object = (JSONObject) value;
            Type valueType = typeArgument(type, 1);
            // Keys stay strings; only the value type argument is used.
            Map<String, Object> result = cls.isInterface() || Modifier.isAbstract(cls.getModifiers())
                    ? new LinkedHashMap<String, Object>() : (Map<String, Object>) cls.newInstance();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, fromJson(object.get(key), valueType, outer));
            }
            return result;
        }
        // Interfaces other than Collection and Map land here too, so such a field gets a Map, List
        // or raw value; field.set throws if that does not fit, and parseModel reports it as null.
        if (cls == Object.class || cls.isInterface()) {
            // 无类型信息：对象转 Map，数组转 List，其余原样
            if (value instanceof JSONObject) {
                return fromJson(value, Map.class, outer);
            }
            if (value instanceof JSONArray) {
                return fromJson(value, List.class, outer);
            }
            return value;
        }
        if (!(value instanceof JSONObject)) {
            throw new JSONException("expected an object for " + cls.getName() + ": " + value);
        }
        // Fields are filled from the class itself up through each superclass. Every field with a
        // matching name reads the key, so a shadowed superclass field receives the same value.
        Object bean = newInstance(cls, outer);
        JSONObject object = (JSONObject) value;
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Skipping synthetic fields keeps an inner class's hidden outer reference out of
                // parsing. Fields whose key is absent keep whatever the constructor set.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || !object.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                // The bean being filled becomes the outer instance for its own nested values, so a
                // field of a non-static inner type is tied to this bean.
                Object fieldValue = fromJson(object.get(field.getName()), field.getGenericType(), bean);
                // A null is never written into a primitive field, because Field.set would throw;
                // the field keeps its default instead.
                if (fieldValue != null || !field.getType().isPrimitive()) {
                    field.set(bean, fieldValue);
                }
            }
        }
        return bean;
    }

    /**
     * 非静态内部类需要外部类实例：优先用正在填充的外层对象，否则新建一个
     */
    private static Object newInstance(Class<?> cls, Object outer) throws Exception {
        Class<?> enclosing = cls.getEnclosingClass();
        if (enclosing != null && cls.isMemberClass() && !Modifier.isStatic(cls.getModifiers())) {
            // When an Outer.Inner field is parsed while filling an Outer, that Outer is used.
            // Parsing Inner at the top level has no outer, so a fresh Outer is built first,
            // recursively if Outer is itself an inner class.
            if (!enclosing.isInstance(outer)) {
                outer = newInstance(enclosing, null);
            }
            // The member class must have a constructor whose only parameter is the enclosing
            // instance; it may be private.
            Constructor<?> constructor = cls.getDeclaredConstructor(enclosing);
            constructor.setAccessible(true);
            return constructor.newInstance(outer);
        }
        // Every other class, including local and anonymous classes that are not member classes,
        // needs a no-argument constructor, which may be private.
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Type variables, wildcards and generic array types map to Object, so their values are parsed
     * without type information.
     */
    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    /**
     * Returns Object when the type is raw or has too few arguments, e.g. index 1 of List<String>.
     */
    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (arguments.length > index) {
                return arguments[index];
            }
        }
        return Object.class;
    }

    private static Object toJson(Object object) {
        if (object == null) {
            return JSONObject.NULL;
        }
        // Strings, numbers and booleans are stored as they are and rendered by org.json when
        // printed.
        if (object instanceof String || object instanceof Number || object instanceof Boolean) {
            return object;
        }
        // An enum becomes its name and a char becomes a one-letter string.
        if (object instanceof Character || object instanceof Enum) {
            return object.toString();
        }
        if (object.getClass().isArray()) {
            JSONArray array = new JSONArray();
            // Array.getLength and Array.get handle primitive arrays as well, boxing each element.
            for (int i = 0; i < Array.getLength(object); i++) {
                array.put(toJson(Array.get(object, i)));
            }
            return array;
        }
        if (object instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) object) {
                array.put(toJson(item));
            }
            return array;
        }
        try {
            JSONObject json = new JSONObject();
            if (object instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                    // Map keys become strings through String.valueOf. A null map value is kept as
                    // JSON null, unlike a null bean field, which is left out.
                    json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                }
                return json;
            }
            // Walks from the object's class up to Object. A name already in the output is skipped,
            // so a non-null subclass field hides a superclass field of the same name.
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || json.has(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value != null) {
                        json.put(field.getName(), toJson(value));
                    }
                }
            }
            return json;
        } catch (Exception e) {
            // Reflection failures are rethrown as IllegalArgumentException naming the class.
            throw new IllegalArgumentException("objectToJson " + object.getClass().getName(), e);
        }
    }
}

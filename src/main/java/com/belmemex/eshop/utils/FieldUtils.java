/*
 * Collects the non-static fields of a class and of all its superclasses by recursion, stopping at
 * classes whose names start with java., android. or javax., and caches the result per class.
 * InjectUtils relies on it to find annotated view fields, inherited ones included.
 */
package com.belmemex.eshop.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldUtils {

    private static final Map<Class<?>, Field[]> CACHE = new HashMap<Class<?>, Field[]>();

    /**
     * 根据类获取其对应所有被声明的field。包括其父类中声明的所有field
     *
     * @param clazz
     *            运行时类的Class对象
     * @return
     */
    public static Field[] getFields(Class<?> clazz) {

        // Checked in order: cache, null, system class, then recursion. The empty arrays for null
        // and system classes are not cached.
        Field[] fields = null;
        // 先从缓存中提取
        if (CACHE.containsKey(clazz))
            fields = CACHE.get(clazz);
        else if (clazz == null)
            // 若参数为空，则返回长度为0的field数组
            fields = new Field[0];
        else {
            String clazzName = clazz.getName();
            // jdk内置的系统级别的类，则返回长度为0的field数组
            if (TextUtils.isEmpty(clazzName) || clazzName.startsWith("java.")
                    || clazzName.startsWith("android.")
                    || clazzName.startsWith("javax."))
                fields = new Field[0];
                // 类不为空，也不是系统级别的类，则需要递归所有父类的field，并返回field
            else {
                // Example: for DebugUrlDialog the superclass is android.app.Dialog, so the parent
                // adds nothing and only the dialog's own instance fields come back. Parent fields
                // always precede the subclass's own.
                Class<?> superClass = clazz.getSuperclass();
                Field[] parentFields = getFields(superClass);
                List<Field> tempFieldList = new ArrayList<>();
                Collections.addAll(tempFieldList, parentFields);
                Field[] declaredFields = clazz.getDeclaredFields();
                for (Field field : declaredFields) {
                    // Every declared field, static ones too, is made accessible so callers can
                    // read and write private fields.
                    field.setAccessible(true);
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers))
                        tempFieldList.add(field);
                }
                fields = tempFieldList.toArray(new Field[tempFieldList.size()]);
                // Entries are never removed; later calls return this same array instance, so
                // callers must not modify it.
                CACHE.put(clazz, fields);
            }
        }
        return fields;
    }

}

/*
 * Runtime retention lets reflection read this annotation while the app runs, and the annotation
 * can only be placed on fields.
 */
package com.belmemex.eshop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入 View：value 为控件 id，click 为 true 时同时设置点击监听（由 InjectUtils 读取）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int value();

    boolean click() default false;
}

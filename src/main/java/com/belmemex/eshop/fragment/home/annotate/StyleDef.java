/*
 * Runtime-retained annotation holding a style string and an optional styleType string; the holders
 * below nest it in HomeDef.styleDef, for example style card with styleType style3-1.
 */
package com.belmemex.eshop.fragment.home.annotate;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface StyleDef {
    public String style();

    public String styleType() default "";
}

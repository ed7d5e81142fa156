/*
 * Runtime-retained type annotation that pairs a layout resource id with one or more StyleDef
 * entries, so it can be read by reflection at run time.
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
public @interface HomeDef {
    public int layoutId();

    public StyleDef[] styleDef();
}

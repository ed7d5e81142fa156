/*
 * Generic response base whose getData yields null unless a subclass overrides it.
 */
package com.brilelia.lib.business.base;

public class MKBaseResponse<T> extends MKBaseObject {
    @Override
    public T getData(){
        return null;
    }
}

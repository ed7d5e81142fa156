package com.brilelia.lib.business.base;

/**
 * Base for the response models; subclasses that carry a payload override getData, and this base
 * returns null.
 */
public class MKBaseResponse extends MKBaseObject {
    @Override
    public Object getData(){
        return null;
    }
}

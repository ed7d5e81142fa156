package com.baidu.location.task;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * {@link Callable} that hands its key and list to the owning instance and returns its result string.
 */
class b$2 implements Callable<String> {

    final b a;
    final String if__2;
    final List do__2;

    b$2(b owner, String key, List values) {
        this.a = owner;
        this.if__2 = key;
        this.do__2 = values;
    }

    /**
     * Passes the stored arguments to the owner, then builds the result.
     *
     * @return the owner's result string
     */
    @Override
    public String call() {
        // Runs before new_(true) on the same owner, so the result is built only after key and list
        // are handed over.
        a.do__2(if__2, do__2);
        return a.new_(true);
    }

}

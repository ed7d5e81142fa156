/*
 * Lets an object carry an arbitrary execution scope, stored and read back through a setter and
 * getter.
 */
package com.brilelia.lib.foundation.event.util;

public interface HasExecutionScope {
    void setExecutionScope(Object executionScope);
    Object getExecutionScope();
}

package com.brilelia.lib.foundation.network.volley;

import java.util.Map;

/**
 * Cache metadata of a response. This copy keeps no cache: requests always go to the network and
 * responses carry a null entry.
 */
public interface Cache {
    /**
     * Data and metadata for an entry returned by the cache.
     */
    public static class Entry {
        /** The data returned from cache. */
        public byte[] data;
        /** ETag for cache coherency. */
        public String etag;
        /** Immutable response headers as received from server; must be non-null. */
        public Map<String, String> responseHeaders;
    }
}

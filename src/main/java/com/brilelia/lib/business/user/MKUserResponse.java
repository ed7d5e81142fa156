/*
 * Models the login reply: Data carries access and refresh tokens, a customer id, an alias and a
 * set of tag strings.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.Set;

/**
 * 登录结果
 */
public class MKUserResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private String access_token;
        private String refresh_token;
        /**
         * customerId is a boxed Long, so it can be null. Unboxing it without a check throws a
         * NullPointerException.
         */
        private Long customerId;
        private String alias;
        private Set<String> tags;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public Long getCustomerId() {
            return customerId;
        }

        public String getAlias() {
            return alias;
        }

        public Set<String> getTags() {
            return tags;
        }
    }
}

// Stand-in for the Meizu push SDK, written from this project's callers.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
    /**
     * Only the alias is kept; the Meizu SDK's status also carries a result code and message.
     */
    private final String alias;

    public SubAliasStatus(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return "SubAliasStatus{alias=" + alias + "}";
    }
}

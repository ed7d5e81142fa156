// Stand-in for the Huawei HMS agent, written from this project's callers.
package com.huawei.android.hms.agent.common.handler;

/** rst 为 0 表示连接成功 */
public interface ConnectHandler {
    void onConnect(int rst);
}

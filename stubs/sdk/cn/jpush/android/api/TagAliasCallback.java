// Stand-in for the JPush Android SDK, written from this project's callers.
package cn.jpush.android.api;

import java.util.Set;

/** code 0 为成功 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}

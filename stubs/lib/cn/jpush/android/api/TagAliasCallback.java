// Stand-in for the JPush push service's TagAliasCallback: answers a setAlias call.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}

// Stand-in for the Baidu location SDK's internal task class "b", with only the two members that
// the first commit's b$2.java calls: do__2 hands over a key and its values, new_ builds the
// result string "key=v1,v2" from them (true: and forgets them).
package com.baidu.location.task;

import java.util.ArrayList;
import java.util.List;

public class b {

    private String key;
    private final List<Object> values = new ArrayList<>();

    synchronized void do__2(String key, List list) {
        this.key = key;
        values.clear();
        if (list != null) {
            values.addAll(list);
        }
    }

    synchronized String new_(boolean clear) {
        StringBuilder sb = new StringBuilder(key == null ? "" : key).append('=');
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values.get(i));
        }
        if (clear) {
            key = null;
            values.clear();
        }
        return sb.toString();
    }
}

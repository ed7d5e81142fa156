// Stand-in for the Mob SDK initialiser used by ShareSDK (nothing to set up here).
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}

// Stand-in for the Qiniu PLDroid player SDK (not served by any registry): player options, kept as
// given, see README.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> integers = new HashMap<String, Integer>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }
}

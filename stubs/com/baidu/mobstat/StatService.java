// Stand-in for the Baidu mobile statistics SDK (not served by any registry): does nothing, see README.
package com.baidu.mobstat;

public final class StatService {

    private StatService() {
    }

    public static void setDebugOn(boolean on) {
    }
}

// Stand-in for the Baidu map SDK (not served by any registry): a marker image by asset name, see README.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final String assetName;

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
    }
}

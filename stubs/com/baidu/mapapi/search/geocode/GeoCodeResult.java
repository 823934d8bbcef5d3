// Stand-in for the Baidu map search SDK (not served by any registry): a forward geocode result,
// never produced here, see README.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}

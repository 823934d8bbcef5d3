/*
 * Endpoint URLs built once at class load from the system property welrolix.server, with a
 * localhost default; changing baseUrl later does not change the derived URLs.
 */
package com.welrolix.util;

public class ServerUrls {
	public static String baseUrl = System.getProperty("welrolix.server", "http://localhost:8080");
	public static String goodsListUrl = baseUrl + "/index.php/Weixin/Goods/index";
	public static String pageListUrl = baseUrl + "/index.php/Weixin/Pgs/index";
}

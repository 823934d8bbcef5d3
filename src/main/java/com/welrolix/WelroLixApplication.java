/*
 * Process-wide startup and shared state: onCreate initializes the context holder, the HTTP version
 * code, the region list and the SDKs, and static fields then hold location, chosen region and
 * unread counts for the rest of the app. Region lookups go through findProvince, which matches by
 * exact name in provinces and builds a code-less Province when nothing matches, so the region
 * getters never return null. The chosen region tracks the location city until setPlace is called.
 */
package com.welrolix;

import android.app.Application;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import com.hyphenate.chatui.AnFouLifecycleHandler;
import com.hyphenate.chatui.HuanXinHelper;
import com.live.LiveStreamManager;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.model2.Province;
import com.welrolix.util.PopupTipper;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solravia.android.environment.AppContext;
import com.zalravio.animation.FadeView;
import com.zalravio.loadmore.HeaderConfigurator;

/**
 * 应用入口，启动时初始化框架和各SDK
 */
public class WelroLixApplication extends Application {
    /** 全部省级地区，启动时从资源读取 */
    public static List<Province> provinces = new ArrayList<>();
    /** 城市选择页列出的地区 */
    public static Province[] cities = new Province[0];
    private static String locationCity = "北京市";  // 当前所在城市（没有定位服务时为默认城市）
    private static Province chosenProvince;         // 用户选择的地区
    private static int cityId;              // 当前选择的城市
    private static String cityName;
    /**
     * Both coordinates stay 0.0 until setLatitude and setLongitude are called.
     */
    private static double latitude;         // 当前定位
    private static double longitude;
    private static int unreadCount;         // 未读消息数
    private static int unreadNoticeCount;   // 未读通知数
    private static IWXAPI wxApi;

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void setUnreadCount(int unreadCount) {
        WelroLixApplication.unreadCount = unreadCount;
    }

    public static int getUnreadNoticeCount() {
        return unreadNoticeCount;
    }

    public static void setUnreadNoticeCount(int unreadNoticeCount) {
        WelroLixApplication.unreadNoticeCount = unreadNoticeCount;
    }

    /** 微信支付接口 */
    public static IWXAPI getWxApi() {
        return wxApi;
    }

    public static String getLocationCity() {
        return locationCity;
    }

    public static void setCity(String city) {
        locationCity = city;
    }

    /** 当前所在城市对应的地区 */
    public static Province getCurrentProvince() {
        return findProvince(locationCity);
    }

    /** 用户选择的地区，没有选择时为当前所在地区 */
    public static Province getChosenProvince() {
        // Never null, because findProvince always returns a Province, even for an unlisted name.
        return chosenProvince != null ? chosenProvince : getCurrentProvince();
    }

    public static Province getProvince() {
        return getChosenProvince();
    }

    public static void setPlace(String place) {
        // Since findProvince never returns null, even an unknown place is stored and from then on
        // replaces the fallback to the location city.
        chosenProvince = findProvince(place);
    }

    private static Province findProvince(String name) {
        for (Province province : provinces) {
            // Exact match on the name; when names repeat, the first entry in resource order wins.
            if (province.getName().equals(name)) {
                return province;
            }
        }
        // Each miss builds a new Province with a null code, so two lookups of the same unlisted
        // name give different objects.
        return new Province(null, name);
    }

    public static void setCityId(int cityId) {
        WelroLixApplication.cityId = cityId;
    }

    public static void setCityName(String cityName) {
        WelroLixApplication.cityName = cityName;
    }

    public static void setLatitude(double latitude) {
        WelroLixApplication.latitude = latitude;
    }

    public static void setLongitude(double longitude) {
        WelroLixApplication.longitude = longitude;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so anything reaching the application through AppContext, such as
        // SettingsStore, works from here on.
        AppContext.init(this);
        try {
            // Looks up this app's own package; a NameNotFoundException is rethrown unchecked and
            // ends startup.
            HttpHelper.appVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (String item : getResources().getStringArray(R.array.provinces)) {
            // Each entry is code and name joined by '|', e.g. "a|b" gives code "a" and name "b";
            // text after a second '|' is ignored, and an entry without '|' throws
            // ArrayIndexOutOfBoundsException at the next line.
            String[] codeName = item.split("\\|");
            provinces.add(new Province(codeName[0], codeName[1]));
        }
        // A separate array snapshot taken now; later additions to provinces don't reach cities.
        cities = provinces.toArray(new Province[provinces.size()]);
        ToastUtil.init(this);
        ScreenUtils.init(this);
        PopupTipper.init(this);
        HeaderConfigurator.setHeaderViewClass(FadeView.class);
        // Registered before the SDKs start, so it receives callbacks for every activity created
        // afterwards.
        registerActivityLifecycleCallbacks(new AnFouLifecycleHandler());
        LiveStreamManager.init(this);
        HuanXinHelper.getInstance().init();
        // 应用id随每次支付请求由服务器给出
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }
}

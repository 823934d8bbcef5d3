/*
 * Static helpers for view positions, unconstrained view measurements and screen metrics. init must
 * run before the screen and status-bar methods, because they read the WindowManager and Resources
 * it stores in static fields; the view methods need no init. Each call builds fresh arrays and
 * DisplayMetrics, so results reflect the display at call time.
 */
package com.welrolix.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 屏幕工具类
 */
public class ScreenUtils {
    private static WindowManager windowManager;
    private static Resources resources;

    /**
     * 初始化 WindowManager Resources
     */
    public static void init(Context context) {
        // Both fields are overwritten on each call, so the context passed last wins.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        resources = context.getResources();
    }

    /**
     * 取得控件的在屏幕中的X坐标
     */
    public static int getViewLocationX(View view){
        // Coordinates are in pixels relative to the whole screen, so they include any offset of
        // the view's window, such as the status bar.
        int[] location = getViewLocationOnScreen(view);
        return location[0];
    }

    /**
     * 取得控件的在屏幕中的Y坐标
     */
    public static int getViewLocationY(View view){
        int[] location = getViewLocationOnScreen(view);
        return location[1];
    }

    private static int[] getViewLocationOnScreen(View view){
        int[] location = new int[2];
        //控件在屏幕中的位置，存储在location的数组中，location[0],location[1]分别对应控件x,y的值
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * 取得控件的在初始化之前的测量宽度
     */
    public static int getViewMeasuredWidth(View view){
        // Each call runs view.measure again, which replaces the view's stored measured size.
        int[] measure = measureView(view);
        return measure[0];
    }

    /**
     * 取得控件的在初始化之前的测量高度
     */
    public static int getViewMeasuredHeight(View view){
        int[] measure = measureView(view);
        return measure[1];
    }

    /**
     * 用于在view初始化之前取得宽度和高度
     * @return 返回值为数组，数组长度为2，数组中的两个值，第一个表示宽度，第二个表示高度
     */
    private static int[] measureView(View view){
        int[] measure = new int[2];
        // In UNSPECIFIED mode the 0 is only a hint, so the view reports its own preferred size
        // with no limit from a parent.
        int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        measure[0] = view.getMeasuredWidth();
        measure[1] = view.getMeasuredHeight();
        return measure;
    }

    /**
     * 取得屏幕的宽度，像素为单位
     */
    public static int getScreenWidth(){
        int[] size = getScreenSize();
        return size[0];
    }

    /**
     * 取得屏幕的高度，像素为单位
     */
    public static int getScreenHeight(){
        int[] size = getScreenSize();
        return size[1];
    }

    /**
     * 取得屏幕的宽高,像素为单位
     * @return 返回值为数组，数组长度为2，第一个值为屏幕宽度，第二个值为屏幕高度
     */
    private static int[] getScreenSize(){
        int[] size = new int[2];
        // getMetrics reports the area available to apps, which can be smaller than the physical
        // panel on devices with on-screen navigation.
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels; //取得屏幕的宽度
        int height = dm.heightPixels;  //取得屏幕的高度
        size[0] = width;
        size[1] = height;
        return size;
    }

    /**
     * 取得屏幕密度，相对于160dpi屏幕的比例
     */
    public static float getScreenDensity() {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // density is densityDpi divided by 160; for example, 480 dpi gives 3.0.
        return dm.density;
    }

    /**
     * 取得屏幕密度
     */
    public static int getScreenDensityDpi() {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * 取得状态栏高度
     */
    public static int getStatusBarHeight(){
        int statusBarHeight = 0;
        try {
            // The status_bar_height dimen id is read by reflection on the internal R$dimen class
            // and resolved through the stored Resources. Any failure is printed and leaves the
            // result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight= resources.getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取屏幕对角线的尺寸
     */
    public static double getScreenDiagonalInches(){
        // Each side in inches is pixels divided by densityDpi; 1080x1920 at 480 dpi gives 2.25 and
        // 4.0, so the diagonal is sqrt(5.0625 + 16) ≈ 4.59. densityDpi is the bucketed density,
        // not the panel's measured dpi.
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        windowManager.getDefaultDisplay().getMetrics(dm);
        //屏幕宽度
        int width = dm.widthPixels;
        //屏幕高度
        int height = dm.heightPixels;
        //屏幕密度
        int densityDpi = dm.densityDpi;
        //勾股定理求屏幕对角线尺寸
        return Math.sqrt(Math.pow((double)width/densityDpi,2) + Math.pow((double)height/densityDpi,2));
    }

}

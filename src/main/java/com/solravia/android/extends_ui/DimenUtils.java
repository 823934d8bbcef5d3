/*
 * Static helpers for pixel conversion, screen size, touch tests, layout params and view creation.
 * The Context comes from ActivityLauncher.getContext, which is the top tracked Activity or else
 * the Application. createView, bindView and attachModel build the view class that a
 * ConsumerTypeProvider names. They reuse an old view of exactly that class, fill the view through
 * ItemConsumer.consume and can put it into a container.
 */
package com.solravia.android.extends_ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 视图、尺寸和提示的常用操作
 */
public final class DimenUtils {
    private DimenUtils() { }

    /** 弹出短提示 */
    public static void showToast(CharSequence text) {
        Toast.makeText(ActivityLauncher.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** dp转为像素 */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds positive results: 3 dp at density 1.5 gives 4.5 + 0.5
        // = 5.0, so 5 px.
        return (int) (dp * ActivityLauncher.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static ScreenSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** 文本框内容为空或只有空白 */
    public static boolean isEmpty(EditText editText) {
        // Text that holds only whitespace counts as empty.
        return editText.getText().toString().trim().length() == 0;
    }

    /** 触摸点是否在视图范围内 */
    public static boolean isTouchInside(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX(), y = event.getRawY();
        // Compares raw screen coordinates with the view's screen position. The right and bottom
        // edges are outside, so a view at x 100 with width 50 covers x from 100 up to, but not
        // including, 150.
        return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1] && y < location[1] + view.getHeight();
    }

    public static void setColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /** 视图固定的宽高超出屏幕时缩小到屏幕大小 */
    public static void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        ScreenSize size = getScreenSize(view.getContext());
        // MATCH_PARENT and WRAP_CONTENT are negative, so min keeps them and only fixed sizes
        // larger than the screen shrink.
        params.width = Math.min(params.width, size.getWidth());
        params.height = Math.min(params.height, size.getHeight());
    }

    /** 按未指定的宽高测量视图 */
    public static void measureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    /** 用Context构造函数创建视图 */
    public static View createView(Class<? extends View> clazz) {
        try {
            // Needs a public constructor taking only a Context; any reflection failure is rethrown
            // as IllegalArgumentException naming the class.
            return clazz.getConstructor(Context.class).newInstance(ActivityLauncher.getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create view " + clazz.getName(), e);
        }
    }

    /** 创建数据模型对应的视图并填充数据 */
    public static View createView(ConsumerTypeProvider model) {
        return createView(null, model);
    }

    /** 原视图类型与数据模型对应时复用原视图，否则新建，然后填充数据 */
    @SuppressWarnings("unchecked")
    public static View createView(View oldView, ConsumerTypeProvider model) {
        Class<? extends ItemConsumer> type = model.getConsumerType();
        // Reuse needs the exact class, not a subclass. The consumer type must be a View, since the
        // result is used both as a View and as an ItemConsumer.
        View view = oldView != null && oldView.getClass() == type ? oldView : createView((Class<? extends View>) type);
        ((ItemConsumer) view).consume(model);
        return view;
    }

    /** 复用或新建数据模型对应的视图并填充数据 */
    public static View bindView(View oldView, Object model) {
        return createView(oldView, (ConsumerTypeProvider) model);
    }

    /** 复用或新建数据模型对应的视图，填充数据后放入容器（替换原内容） */
    public static View bindView(View oldView, Object model, ViewGroup container) {
        View view = bindView(oldView, model);
        attachView(view, container, true);
        return view;
    }

    /** 新建数据模型对应的视图，填充数据后放入容器（替换原内容） */
    public static View attachModel(ConsumerTypeProvider model, ViewGroup container) {
        return bindView(null, model, container);
    }

    /** 列表是否已滚动到底部 */
    public static boolean isAtBottom(ListView listView) {
        // An empty list counts as at the bottom; otherwise, with 10 rows, position 9 must be
        // visible.
        return listView.getCount() == 0 || listView.getLastVisiblePosition() >= listView.getCount() - 1;
    }

    /** 视图宽度设为屏幕宽度 */
    public static void resizeToScreen(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without params gets MATCH_PARENT by WRAP_CONTENT. Its width is then replaced,
            // so only the wrap-content height remains.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = getScreenSize(view.getContext()).getWidth();
        view.setLayoutParams(params);
    }

    /** 把视图放入容器，replace为true时先清空容器 */
    public static void attachView(View view, ViewGroup container, boolean replace) {
        // The view is detached first, since addView rejects a view that still has a parent.
        removeFromParent(view);
        if (replace) {
            container.removeAllViews();
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

/*
 * Wires annotated classes to their views by reflection. processLayoutFile sets or inflates the
 * @Layout, processViewById fills @ViewById fields, and processViewClick turns @ViewClick methods
 * into click listeners. The last two look views up, so the layout must be in place first, through
 * processLayoutFile or another setContentView. Every walk starts at the target's own class and
 * climbs superclasses until a class whose name starts with android., so classes in android.
 * packages are never scanned while app base classes are.
 */
package com.solravia.android.extends_ui.ui_inject;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 按注解注入界面：@Layout设置布局，@ViewById给字段赋值视图，@ViewClick把方法绑定为点击事件。
 * 注入对象为Activity或View，父类中的注解同样处理
 */
public final class UIInjectHelper {
    private UIInjectHelper() { }

    /** Activity设置为@Layout的布局，ViewGroup把@Layout的布局填充为子视图 */
    public static void processLayoutFile(Object target) {
        Layout layout = findLayout(target.getClass());
        if (layout == null) {
            return;
        }
        if (target instanceof Activity) {
            ((Activity) target).setContentView(layout.id());
        } else {
            // Any target that is not an Activity must be a ViewGroup; another type fails this cast
            // with ClassCastException.
            ViewGroup group = (ViewGroup) target;
            // Passing group as root attaches the inflated layout as its child instead of returning
            // it detached.
            LayoutInflater.from(group.getContext()).inflate(layout.id(), group);
        }
    }

    public static void processViewById(Object target) {
        for (Class<?> clazz = target.getClass(); isInjectable(clazz); clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                ViewById viewById = field.getAnnotation(ViewById.class);
                if (viewById != null) {
                    try {
                        field.setAccessible(true);
                        // A missing view is still assigned, so the field ends up null rather than
                        // keeping an earlier value.
                        field.set(target, findView(target, viewById.id()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("cannot inject view " + field.getName(), e);
                    }
                }
            }
        }
    }

    public static void processViewClick(Object target) {
        for (Class<?> clazz = target.getClass(); isInjectable(clazz); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                ViewClick viewClick = method.getAnnotation(ViewClick.class);
                if (viewClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : viewClick.ids()) {
                    View view = findView(target, id);
                    // Unlike @ViewById, an id with no view is skipped silently, and each found
                    // view gets its own listener that replaces any earlier one.
                    if (view != null) {
                        view.setOnClickListener(new InjectedClickListener(target, method));
                    }
                }
            }
        }
    }

    private static Layout findLayout(Class<?> clazz) {
        // The nearest class wins, so a subclass's @Layout hides one declared on a base class.
        for (; isInjectable(clazz); clazz = clazz.getSuperclass()) {
            if (clazz.isAnnotationPresent(Layout.class)) {
                return clazz.getAnnotation(Layout.class);
            }
        }
        return null;
    }

    private static boolean isInjectable(Class<?> clazz) {
        return clazz != null && !clazz.getName().startsWith("android.");
    }

    private static View findView(Object target, int id) {
        return target instanceof Activity ? ((Activity) target).findViewById(id) : ((View) target).findViewById(id);
    }

    /** 点击时调用注解的方法，方法可以带一个View参数或不带参数 */
    private static final class InjectedClickListener implements View.OnClickListener {
        private final Object target;
        private final Method method;

        InjectedClickListener(Object target, Method method) {
            this.target = target;
            this.method = method;
        }

        @Override
        public void onClick(View view) {
            try {
                // With no parameters the method is called plainly; otherwise the clicked view is
                // passed as its single argument. A mismatching signature or an exception thrown by
                // the method surfaces as IllegalStateException.
                if (method.getParameterTypes().length == 0) {
                    method.invoke(target);
                } else {
                    method.invoke(target, view);
                }
            } catch (Exception e) {
                throw new IllegalStateException("view click failed: " + method.getName(), e);
            }
        }
    }
}

/*
 * Switches a container between loading, success and failure views, logging each step. startLoading
 * hands a tip-bearing loading view to the subclass's attachLoadingView. showSuccess and
 * showFailure have the subclass build or reuse a result view, fire the LoaderCallback, put the
 * view into the emptied container and then call the matching shown-hook.
 */
package com.solravia.android.loader.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.logger.PrettyLogger;

/**
 * 数据加载辅助器，负责处理各种情况的视图切换
 */
public abstract class AbstractDataLoader {
    protected ViewGroup container;
    protected LoaderCallback listener;              // 数据加载回调
    protected View loadingView;                     // 加载视图
    protected View successView;                     // 成功视图
    protected View failView;                        // 失败视图

    public AbstractDataLoader(ViewGroup contentVG) {
        if (contentVG != null) {
            PrettyLogger.info("数据加载器构造成功，显示容器content:" + contentVG);
        } else {
            PrettyLogger.error("数据加载器构造失败，显示容器content为null");
        }
        // Null is logged first and then rejected, so container is never null afterwards.
        if (contentVG == null) throw new NullPointerException("contentVG cannot be null");
        this.container = contentVG;
    }

    /** 开始加载逻辑 */
    public final void startLoading(Object dataSource) {
        PrettyLogger.info("进入开始加载，提示信息为：" + dataSource);
        // 创建开始加载相关的视图
        if (loadingView == null) {
            PrettyLogger.info("没有加载中页面，自动创建一个加载页面");
        } else {
            PrettyLogger.info("使用以前创建的加载中页面");
        }
        // A view built here is not saved to the field, so each call creates a new one unless
        // setLoadingView supplied one. The view must implement TipView for the cast that follows.
        View loadingView = this.loadingView == null ? createLoadingView() : this.loadingView;
        ((TipView) loadingView).setTip(dataSource);
        DimenUtils.removeFromParent(loadingView);
        attachLoadingView(loadingView, container);
        PrettyLogger.info("成功执行开始加载");
    }

    /** 显示数据加载成功之后的页面 */
    public final void showSuccess(Object dataSource) {
        PrettyLogger.info("进入显示成功");
        if (successView == null) {
            PrettyLogger.info("没有创建加载成功的界面，开始创建");
        } else {
            PrettyLogger.info("存在加载成功的页面，继续处理");
        }
        // The previous view, null the first time, is passed back for reuse, and a null return
        // fails just below with NullPointerException.
        successView = createSuccessView(successView, container);
        if (successView == null) {
            PrettyLogger.error("创建加载成功的界面失败，界面为null");
        }
        if (successView == null) throw new NullPointerException("successView is null"); // successView需要完全准备好
        DimenUtils.removeFromParent(successView);
        PrettyLogger.info("执行相应生命周期的回调");
        // The callbacks run while the view is still outside the container.
        if (listener != null) { // 【完全准备好successView之后再进行回调】
            listener.onSuccess(successView);
            listener.onFinished();
        }
        PrettyLogger.info("开始进行显示工作");
        // Clearing also removes an inline loading view or an earlier failure view.
        container.removeAllViews();
        container.addView(successView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Receives the loadingView field, which stays null unless setLoadingView was called.
        onSuccessShown(loadingView, container);
        PrettyLogger.info(
                "成功显示加载成功的数据页面\n" +
                        "view：%s\n" +
                        "container:%s", successView.toString(), container.toString());
    }
    /**
     * False when successView is null or another view has replaced it in the container.
     */
    public boolean isSuccessShowing(){ return container.indexOfChild(successView) != -1; }

    /** 显示失败：没有失败界面且信息为文本时弹出提示，否则显示失败界面 */
    public final void showFailure(Object dataSource) {
        PrettyLogger.info("进入显示失败");
        if (failView == null) {
            PrettyLogger.info("没有创建加载失败的界面，开始创建");
        } else {
            PrettyLogger.info("存在加载失败的页面，继续处理");
        }
        failView = createFailView(failView, container);
        // The container is cleared in both branches, so after a toast it is left empty.
        container.removeAllViews();
        PrettyLogger.info("针对是否有失败页面选择弹出提示还是显示失败界面");
        // The view branch is also taken when failView is null but dataSource is not text.
        if (failView == null && dataSource instanceof CharSequence) {
            PrettyLogger.info("不存在显示失败界面，弹出失败提示语");
            DimenUtils.showToast((CharSequence) dataSource);
        } else {
            PrettyLogger.info("存在显示失败界面，使用显示失败界面显示");
            DimenUtils.removeFromParent(failView);
            PrettyLogger.info("执行相应生命周期的回调");
            if (listener != null) {
                // Only this branch fires the listener; a toast failure calls neither onFailure nor
                // onFinished.
                listener.onFailure(failView);
                listener.onFinished();
            }
            PrettyLogger.info("进行显示处理");
            container.addView(failView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Runs in both branches, so a loading dialog is dismissed even when only a toast was
        // shown.
        onFailureShown(loadingView, container);
        PrettyLogger.info("显示失败执行完毕");
    }
    public boolean isFailShowing(){ return container.indexOfChild(failView) != -1; }

    /** 设置加载视图 */
    public final AbstractDataLoader setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    /** 设置回调 */
    public final AbstractDataLoader setListener(LoaderCallback listener) {
        this.listener = listener;
        return this;
    }

    public View getSuccessView() {
        return successView;
    }
    public View getFailView() {
        return failView;
    }

    protected abstract View createLoadingView();
    protected abstract void attachLoadingView(View loadingView, ViewGroup container);

    /**
     * Gets the previous view, null at first, and must return a non-null view.
     */
    protected abstract View createSuccessView(View originSuccessView, ViewGroup container);
    protected abstract void onSuccessShown(View loadingView, ViewGroup container);

    /**
     * May return null; a text message is then shown as a toast.
     */
    protected abstract View createFailView(View originFailView, ViewGroup container);
    protected abstract void onFailureShown(View loadingView, ViewGroup container);
}

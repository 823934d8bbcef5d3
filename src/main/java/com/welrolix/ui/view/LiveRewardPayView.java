/*
 * Pay screen for a reward on a live video. bindData loads the head image from the model's subject
 * and shows the money and the description. Tapping one of the two payment rows marks that row and
 * sets the model's type. The pay button runs the model's pay task on the default executor, with a
 * progress dialog. Success arrives as a PayEvent on the event bus; this view gets it only while it
 * is attached to a window, and then it toasts and finishes the activity.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.RewardPayModel;
import com.welrolix.ui.model.PayEvent;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

/**
 * 功能：直播视频打赏支付
 */
@Layout(id = R.layout.view_liverewardpay)
public class LiveRewardPayView extends BaseView {
    @ViewById(id = R.id.headIV)
    private ImageView headView;
    @ViewById(id = R.id.rewardMoneyTV)
    private TextView rewardMoneyView;
    @ViewById(id = R.id.nameTV)
    private TextView nameView;
    @ViewById(id = R.id.zhifubaoLL)
    private LinearLayout zhifubaoLayout;
    @ViewById(id = R.id.zhifubaoPickCB)
    private ImageView zhifubaoPickView;
    @ViewById(id = R.id.weixinLL)
    private LinearLayout weixinLayout;
    @ViewById(id = R.id.weixinPickCB)
    private ImageView weixinPickView;
    @ViewById(id = R.id.payTV)
    private TextView payView;
    /**
     * Shared by the handlers: onPayTypeClick writes type into this model, and onPayClick later
     * builds the pay task from the same model.
     */
    private RewardPayModel data;

    public LiveRewardPayView(Context context) {
        super(context);
    }

    public LiveRewardPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        data = (RewardPayModel) model;
        // 加载图像...
        ImageRequest imageRequest = new ImageRequest(getContext(),
                data.subject + "", headView, 6).setLoadingResId(R.drawable.ic_tou)
                .setTransformer(new RoundedCornerFilter(1, 1));
        ImageLoader.getInstance().load(imageRequest);
        // 显示打赏金额...
        rewardMoneyView.setText(String.format("￥%.2f", data.money));
        nameView.setText("" + data.description + "");
    }

    @ViewClick(ids = {R.id.zhifubaoLL, R.id.weixinLL})
    private void onPayTypeClick(View view) {
        // Both marks are reset first so that only the tapped row stays marked. zhifubaoLL sets
        // type 2 and weixinLL sets type 1.
        zhifubaoPickView.setImageResource(R.drawable.ic_xuan);
        weixinPickView.setImageResource(R.drawable.ic_xuan);
        switch (view.getId()) {
            case R.id.zhifubaoLL:
                zhifubaoPickView.setImageResource(R.drawable.ic_xuan1);
                data.type = 2;
                break;
            case R.id.weixinLL:
                weixinPickView.setImageResource(R.drawable.ic_xuan1);
                data.type = 1;
                break;
        }
    }

    @ViewClick(ids = {R.id.payTV})
    private void onPayClick(View view) {
        // If no payment row was tapped, data.type keeps the value the model already had.
        TaskManager.getDefaultExecutor().execute(new WorkTask(data.createPayTask(), new DialogProcessView()));
    }

    /**
     * The handler does not check which payment the event belongs to, so any PayEvent that arrives
     * while the view is attached toasts and finishes.
     */
    @Subscribe(mode = 0)
    public void onEvent(PayEvent event) {
        DimenUtils.showToast("打赏成功");
        ActivityLauncher.finishActivity();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach pairs each registration with a
        // removal, so events reach the view only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lets the user rate an order and submit the rating. A BigHalfScoreView writes the chosen overall
 * score into the bound OrderEvaluateListPage through ScoreChangeListener, and a list controller
 * shows one row per goods entry of that page. The submit button runs the page's submit action
 * behind a progress dialog, then shows the returned message and closes the screen.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.OrderEvaluateListPage;
import com.welrolix.ui.custom.BigHalfScoreView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_orderevaluate)
public class OrderEvaluateView extends BaseView {
    OrderEvaluateListPage evaluateData;

    @ViewById(id = R.id.synthesizeEvaluateRB) private BigHalfScoreView synthesizeScoreView;
    private ItemListController evaluateGoodsList;
    @ViewById(id = R.id.evaluateGoodsLL) private LinearLayout evaluateGoodsLayout;
    @ViewById(id = R.id.evaluateTV) private TextView evaluateText;

    public OrderEvaluateView(Context context) {
        super(context);
        initView();
    }

    public OrderEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The view starts at a score of 1.0, but evaluateData.star is written only when the listener
     * fires, so the page's star stays unchanged until the user picks a score.
     */
    private void initView() {
        synthesizeScoreView.enableItemClicks();
        synthesizeScoreView.setScore(1.0);
        synthesizeScoreView.setOnItemClickListener(new ScoreChangeListener(this));
    }

    /**
     * Each bind creates a new list controller, and the provider reads evaluateData on every call,
     * so the rows follow the page bound most recently.
     */
    @Override
    public void bindData(Object data) {
        evaluateData = (OrderEvaluateListPage) data;
        evaluateGoodsList = new ItemListController(evaluateGoodsLayout);
        evaluateGoodsList.setViewProvider(new GoodsEvaluateAdapter());
    }

    @ViewClick(ids = R.id.evaluateTV)
    private void onSubmitClick(View v) {
        TaskManager.getDefaultExecutor().execute(new WorkTask(evaluateData.submitEvaluate(), (WorkTask.Callback) new DialogProcessView().setTimer(new SubmitEvaluateCallback())));
    }

    /**
     * An inner class rather than a static one, because it reads the enclosing view's evaluateData.
     * getView hands the item and any recycled view to DimenUtils.createView to build the row.
     */
    class GoodsEvaluateAdapter implements ViewProvider {
        @Override
        public int getCount() {
            return evaluateData.items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return DimenUtils.createView(convertView, evaluateData.items.get(position));
        }
    }

    /**
     * The submit result must be a CharSequence; it is shown as a toast, and then the current
     * activity is finished.
     */
    class SubmitEvaluateCallback extends ResultCallback {
        @Override
        public void onSuccess(Object msg) {
            DimenUtils.showToast((CharSequence) msg);
            ActivityLauncher.finishActivity();
        }
    }
}

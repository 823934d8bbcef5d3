/*
 * Holds a feedback form with a content field and a number field. bind stores the
 * FeedbackSubmitModel. submit has no click binding here, so it must be called from outside after
 * bind; it sends both trimmed texts through the model's submit task.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.page.FeedbackSubmitModel;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_post_tip)
public class PostTipView extends BaseView {
    @ViewById(id = R.id.contentET) private EditText contentEdit;
    @ViewById(id = R.id.numberET) private EditText numberEdit;
    private FeedbackSubmitModel tipInfo;

    public PostTipView(Context context) {
        super(context);
        init(context);
    }

    public PostTipView(Context context, AttributeSet atts) {
        super(context, atts);
        init(context);
    }

    private void init(Context context) {}

    @Override
    public void bind(Object model) {
        this.tipInfo = (FeedbackSubmitModel) model;
    }

    public void submit() {
        // PostTipCallback shows the result as a toast and finishes the activity on success.
        WorkTask.Callback callback = (WorkTask.Callback) new DialogProcessView().setTimer(new PostTipCallback(this));
        // A single-thread executor runs repeated submissions one after another, in the order they
        // were called.
        TaskManager.getSingleThreadExecutor().execute(
                new WorkTask(tipInfo.createSubmitTask(contentEdit.getText().toString().trim(), numberEdit.getText().toString().trim()), callback));
    }
}

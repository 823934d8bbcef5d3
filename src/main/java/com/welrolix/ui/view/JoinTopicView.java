/*
 * Takes a reply typed by the user and publishes it through the PublishPage given to setData.
 * submit trims the input, gets a publish task from topicModel and runs it on the default executor.
 * The task's callback is a SilentProcessView wrapping a CommentSubmitCallback, which returns the
 * result. setData must come before submit, or topicModel is null.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.page.PublishPage;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.core.executor.TaskManager;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_join_topic)
public class JoinTopicView extends BaseView {
    PublishPage topicModel;
    @ViewById(id = R.id.joinTopicET)  private EditText joinTopicEditText;

    public JoinTopicView(Context context) { super(context); initView(context); }

    public JoinTopicView(Context context, AttributeSet attrs) { super(context, attrs); initView(context); }

    @Override
    public void setData(Object data) { topicModel = (PublishPage) data; }

    private void initView(Context context) { }

    public void submit(){
        // Only leading and trailing whitespace is trimmed, so blank input reaches newPublishTask
        // as an empty string.
        TaskManager.getDefaultExecutor().execute(new WorkTask(topicModel.newPublishTask(joinTopicEditText.getText().toString().trim())
                , (WorkTask.Callback) new SilentProcessView().setTimer(new CommentSubmitCallback(this))));
    }
}

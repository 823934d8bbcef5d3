/*
 * On every tick of the view's RepeatTimer, runs the model's refresh task on the default executor
 * with a silent progress view. CommentRefreshCallback reloads the comments when the task succeeds.
 */
package com.welrolix.ui.view;

class CountdownListener implements com.solravia.android.loader.RepeatTimer.TickListener {
    final LessonDetailsView owner;

    CountdownListener(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(com.solravia.android.loader.RepeatTimer timer) {
        com.solravia.core.executor.TaskManager.getDefaultExecutor().execute(new com.solravia.android.loader.WorkTask(owner.model.newRefreshTask(), (com.solravia.android.loader.WorkTask.Callback) new com.solravia.android.loader.ui.SilentProcessView().setTimer(new CommentRefreshCallback(this))));
    }
}

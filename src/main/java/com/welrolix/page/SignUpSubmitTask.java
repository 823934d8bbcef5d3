/*
 * Worker that signs the model's user account up through the loaded sign-up info. Run it only after
 * SignUpLoadTask has filled both fields.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class SignUpSubmitTask implements WorkTask.Worker {
    final SignUpModel owner;

    SignUpSubmitTask(SignUpModel o) {
        owner = o;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在报名...");
            owner.signUpInfo.signUp(owner.userAccount);
            task.notifySuccess("报名成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}

/*
 * Worker that loads the school sign-up information and the cached user into the owning model. When
 * no user is cached, an empty User takes its place, so the submit task always has an account
 * object after a successful load.
 */
package com.welrolix.page;

import com.welrolix.model2.SchoolInfoLoader;
import com.welrolix.model2.User;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.loader.WorkTask;

class SignUpLoadTask implements WorkTask.Worker {
    final SignUpModel owner;

    SignUpLoadTask(SignUpModel o) {
        owner = o;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            owner.signUpInfo = new SchoolInfoLoader().fetchSchoolInfo();
            owner.userAccount = EntityCache.getSerializable(User.class);
            if (owner.userAccount == null) {
                owner.userAccount = new User();
            }
            task.notifySuccess("加载成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}

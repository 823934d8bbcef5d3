/*
 * Handles a failed like request from a LessonListItemView: it puts back the unliked heart icon
 * that the click had already set, and shows a short toast.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class LessonLikeErrorListener implements ResponseCallbacks.ErrorListener {
    final LessonListItemView owner;

    LessonLikeErrorListener(LessonListItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        owner.zanView.setImageResource(R.drawable.icon_lesson_zan_nor);
        ToastUtil.getInstance().showShort("");
    }
}

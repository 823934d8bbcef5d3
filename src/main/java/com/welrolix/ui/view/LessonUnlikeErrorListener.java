/*
 * Handles a failed unlike request from a LessonListItemView: it puts back the liked heart icon
 * that the click had swapped out early, leaves the count and flag as they were, and shows a short
 * toast.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class LessonUnlikeErrorListener implements ResponseCallbacks.ErrorListener {
    final LessonListItemView owner;

    LessonUnlikeErrorListener(LessonListItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        owner.zanView.setImageResource(R.drawable.icon_lesson_zan1_nor);
        ToastUtil.getInstance().showShort("");
    }
}

package com.welrolix.ui.fragment;

/**
 * Category request errors are ignored, and earlier categories and tiles remain.
 */
class CategoryErrorListener implements com.welrolix.c.s.a_2 {
    final LessonListFragment fragment;

    CategoryErrorListener(LessonListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(com.welrolix.c.x error) {

    }
}

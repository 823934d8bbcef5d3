/*
 * Copies each score picked on the BigHalfScoreView into the evaluate view's page as star, cutting
 * off the fraction, so 3.5 is stored as 3.
 */
package com.welrolix.ui.view;

import com.welrolix.ui.custom.BigHalfScoreView;

class ScoreChangeListener implements BigHalfScoreView.OnScoreChangedListener {
    final OrderEvaluateView evaluateView;

    ScoreChangeListener(OrderEvaluateView evaluateView) {
        this.evaluateView = evaluateView;
    }

    @Override
    public void onScoreChanged(BigHalfScoreView bigHalfScoreView, double score) {
        evaluateView.evaluateData.star = (int) score;
    }
}

/*
 * Writes score changes from the evaluate cell's score bar into its bound model, truncated to int,
 * so 4.5 is stored as 4. A model must be bound before the bar is touched.
 */
package com.welrolix.ui.cell;

import com.welrolix.ui.custom.BigHalfScoreView;

class ScoreClickListener implements BigHalfScoreView.OnScoreChangedListener {
    final EvaluateGoodCell owner;

    ScoreClickListener(EvaluateGoodCell owner) {
        this.owner = owner;
    }

    @Override
    public void onScoreChanged(BigHalfScoreView view, double score) {
        owner.data.count = (int) score;
    }
}

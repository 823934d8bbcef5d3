/*
 * Draws a row of star views inflated from a layout and reflects a whole-number score from 1 to 5
 * by selecting the first that many children. setScore snaps any input down to an integer step and
 * updates selection. When clicks are enabled, each of the first five children stores its index as
 * a tag, so a tap sets the score to index + 1 and then notifies the listener. The inflated layout
 * must have at least five direct children, or getChildAt returns null and the loops throw.
 */
package com.welrolix.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welrolix.R;

import java.text.DecimalFormat;

public class BigHalfScoreView extends FrameLayout implements View.OnClickListener {
    protected static final DecimalFormat scoreFormat = new DecimalFormat("0.0");
    private final int starCount = 5;
    private final int minScore = 0; // include
    private final int defaultScore = 5;
    private ViewGroup container;
    private double score;
    private OnScoreChangedListener listener;

    public BigHalfScoreView(Context context) {
        super(context);
        init(null);
    }

    public BigHalfScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BigHalfScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int childLayoutId = R.layout.score_view_small;
        boolean clickable = false;
        if (attrs != null) {
            // attribute indices within R.styleable.ScoreView
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ScoreView);
            // Without attributes (the one-argument constructor), the small layout is used and
            // clicks stay disabled.
            childLayoutId = a.getResourceId(2, R.layout.score_view_small);
            clickable = a.getBoolean(0, true);
            double defaultScore = a.getInt(1, 0);
            clickable = a.getBoolean(3, false);
            a.recycle();
        }
        container = (ViewGroup) inflate(getContext(), childLayoutId, null);
        if (clickable) enableItemClicks();
        addView(container);
    }

    public void setScore(double score) {
        // Snaps downward into the 1–5 range, for example 3.7 becomes 3, 0.4 becomes 1 and 7
        // becomes 5, so a score of 0 is never stored.
        if (score < 2) this.score = 1;
        else if (score < 3) this.score = 2;
        else if (score < 4) this.score = 3;
        else if (score < 5) this.score = 4;
        else this.score = 5;

        this.score = this.score > starCount ? starCount : this.score;
        this.score = this.score < minScore ? minScore : this.score;
        // After snapping, the score is already an integer, so the number of selected stars equals
        // the score; for example, 3 selects children 0–2 and clears 3–4.
        int count = (int) Math.ceil(this.score);
        for (int i = 0; i < count; i++) {
            container.getChildAt(i).setSelected(true);
        }
        for (int i = count; i < starCount; i++) {
            container.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Tags hold zero-based indices that onClick converts back into a score, and this view handles
     * every click itself.
     */
    public void enableItemClicks() {
        for (int i = 0; i < starCount; i++) {
            View v = container.getChildAt(i);
            v.setTag(i);
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A tag of 2 gives a score of 3, so the listener receives the snapped value only after the
        // stars are updated.
        setScore((Integer) view.getTag() + 1);
        if (listener != null) listener.onScoreChanged(this, getScore());
    }

    public double getScore() {
        return score;
    }

    public void setOnItemClickListener(OnScoreChangedListener listener) {
        this.listener = listener;
    }

    public interface OnScoreChangedListener {
        void onScoreChanged(BigHalfScoreView scoreView, double score);
    }
}

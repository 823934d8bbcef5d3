/*
 * Shows one product review. bind loads the reviewer's avatar cropped to a circle and fills the
 * nickname, date, half-star score, text, and the bought spec and count from evaluation.data.
 * Tapping the name opens that reviewer's user page.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.OrderCellModel;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.custom.BigHalfScoreView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

@Layout(id = R.layout.cell_good_evaluate)
public class GoodEvaluateCell extends BaseCell {
    @ViewById(id = R.id.headIV) private ImageView headImage;
    @ViewById(id = R.id.nameTV) private TextView nameText;
    @ViewById(id = R.id.dateTV) private TextView dateText;
    @ViewById(id = R.id.synthesizeEvaluateRB) private BigHalfScoreView scoreView;
    @ViewById(id = R.id.contentTV) private TextView contentText;
    @ViewById(id = R.id.sizeTV) private TextView sizeText;
    private OrderCellModel evaluation;

    public GoodEvaluateCell(Context context) {
        super(context);
        init();
    }

    public GoodEvaluateCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates to the parent measurement; sizing is left entirely to the layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void bind(Object object) {
        // The cast assumes OrderCellModel items, and evaluation.data must be non-null both for
        // bind and for the name click.
        this.evaluation = (OrderCellModel) object;

        ImageRequest request = new ImageRequest(getContext(), "http://upload.media-host.example/" + evaluation.data.avatar, headImage, 6).setLoadingResId(R.drawable.ic_default_big_pic).setTransformer(new CircleFilter());
        ImageLoader.getInstance().load(request);

        nameText.setText(evaluation.data.nickname);
        dateText.setText(evaluation.data.date);
        scoreView.setScore(evaluation.data.score);
        contentText.setText(evaluation.data.content);
        // Builds the spec line from the label, the spec, " x " and the count, so spec 500g and
        // count 2 end in 500g x 2.
        sizeText.setText("规格:" + evaluation.data.spec + " x " + evaluation.data.count);
    }

    @ViewClick(ids = R.id.nameTV)
    private void onUserClick(View view) {
        Bundle b = new Bundle();
        // Reads evaluation at click time, so the page opened matches the item last bound to this
        // recycled cell.
        b.putString("userId", evaluation.data.userId);
        ActivityLauncher.startActivity(UserInfoActivity.class, -1, b);
    }
}

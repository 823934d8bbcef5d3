/*
 * Shows one ordered good for review, with a text box, a half-step score bar and a rounded product
 * image. The listeners attached in initViews keep this cell and write into whatever
 * ReviewCellModel is in data at the time they fire. So bindData must run before the user touches
 * either control.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.model.ReviewCellModel;
import com.welrolix.ui.custom.BigHalfScoreView;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_orderevaluategood)
public class EvaluateGoodCell extends BaseCell {
    // view
    @ViewById(id = R.id.orderGoodIV)
    private ImageView goodImage;
    @ViewById(id = R.id.orderGoodEvaluateET)
    private EditText goodEvaluateEdit;
    @ViewById(id = R.id.synthesizeEvaluateRB)
    private BigHalfScoreView synthesizeScoreView;
    /**
     * Package-visible so the listeners in this package can write into the bound model. It is null
     * until the first bindData call.
     */
    ReviewCellModel data;

    public EvaluateGoodCell(Context context) {
        super(context);
        initViews();
    }

    public EvaluateGoodCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Listeners are attached once, at construction, and write into whichever model is bound when
     * they fire. Each bind shows the bound model's own text and score.
     */
    private void initViews() {
        synthesizeScoreView.enableItemClicks();
        // This score shows only until a model is bound, because bindData replaces it with the
        // model's count.
        synthesizeScoreView.setScore(1.0);
        synthesizeScoreView.setOnItemClickListener(new ScoreClickListener(this));
        goodEvaluateEdit.addTextChangedListener(new EvaluateTextWatcher(this));
    }

    @Override
    public void bindData(Object model) {
        data = (ReviewCellModel) model;
        goodEvaluateEdit.setText(data.title);
        synthesizeScoreView.setScore(data.count);
        // The image path sits three levels deep in the model and is appended to the upload host.
        // The number 4 and the filter arguments are passed to the image library as they stand.
        ImageLoader.getInstance().load(
                new ImageRequest(getContext(), "http://upload.market.example/" + data.data.data.address, goodImage, 4)
                .setTransformer(new RoundedCornerFilter(1, 1))
                .setLoadingResId(R.drawable.ic_default_tou));
    }
}

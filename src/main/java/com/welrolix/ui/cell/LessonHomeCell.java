/*
 * Shows one lesson on the home list: cover image, live or video state, subtitle, lecturer, play
 * count and a like control. bind stores the ProductActionCellModel and draws everything from its
 * data, and updateLike is the single place that draws the like icon and count. Tapping the like
 * area first draws the toggled state computed from the model, then runs the model's action on a
 * background executor. On success LikeCallback redraws from the model again, so the screen ends up
 * matching whatever the model holds after the action.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ProductActionCellModel;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.core.executor.TaskManager;

/**
 * 首页 cell(微课部分)
 */
@Layout(id = R.layout.cell_lesson_shouye)
public class LessonHomeCell extends BaseCell {
    @ViewById(id = R.id.picIV)
    private ImageView picImage;
    @ViewById(id = R.id.liveStateTV)
    private TextView liveStateText;
    @ViewById(id = R.id.nameTV)
    private TextView nameText;
    @ViewById(id = R.id.videoStatusIV)
    private ImageView videoStatusImage;
    @ViewById(id = R.id.peopleLL)
    private LinearLayout peopleLayout;
    @ViewById(id = R.id.peopleIV)
    private ImageView peopleImage;
    @ViewById(id = R.id.peopleTV)
    private TextView peopleText;
    @ViewById(id = R.id.countTV)
    private TextView countText;
    @ViewById(id = R.id.likeLL)
    private LinearLayout likeLayout;
    @ViewById(id = R.id.likeIV)
    private ImageView likeImage;
    @ViewById(id = R.id.likeTV)
    private TextView likeText;
    private ProductActionCellModel lessonHomeData;


    public LessonHomeCell(Context context) {
        super(context);
        initView();
    }

    public LessonHomeCell(Context context, AttributeSet opt) {
        super(context, opt);
        initView();
    }

    private void initView() {

    }


    @Override
    public void bind(Object object) {
        lessonHomeData = (ProductActionCellModel) object;
        // The cover path is appended to the image host, and the placeholder drawable shows until
        // loading finishes.
        ImageRequest imageRequest = new ImageRequest(getContext(), "http://images.example/" + lessonHomeData.data.getCoverImage(), picImage, 3).setLoadingResId(R.drawable.default__middle_pic);
        ImageLoader.getInstance().load(imageRequest);
        // Sort order 2 shows the live-state label and hides the video icon; any other value does
        // the reverse. INVISIBLE keeps both views' space, so the layout does not shift between the
        // two cases.
        if (lessonHomeData.data.getSortOrder() == 2) {
            liveStateText.setVisibility(View.VISIBLE);
            videoStatusImage.setVisibility(View.INVISIBLE);
        } else {
            liveStateText.setVisibility(View.INVISIBLE);
            videoStatusImage.setVisibility(View.VISIBLE);
        }

        nameText.setText(lessonHomeData.data.getSubtitle());
        peopleText.setText(lessonHomeData.data.getLecturer().getEmail());
        countText.setText(lessonHomeData.data.getViewCount() + "次播放");
        updateLike(lessonHomeData.data.isSupported(), lessonHomeData.data.getSupportCount());
    }


    /**
     * A liked state draws icon_zan_nor and an unliked one icon_zan1_nor; the count is shown as
     * plain digits.
     */
    private void updateLike(boolean isLiked, int likeCount) {
        if (isLiked) {
            likeImage.setImageResource(R.drawable.icon_zan_nor);
        } else {
            likeImage.setImageResource(R.drawable.icon_zan1_nor);
        }
        likeText.setText(String.valueOf(likeCount));
    }

    @ViewClick(ids = R.id.likeLL)
    private void onLikeClick(View view) {
        // show the toggled state right away, the callback restores it from the data
        updateLike(!lessonHomeData.data.isSupported(), lessonHomeData.data.isSupported() ? lessonHomeData.data.getSupportCount() - 1 : lessonHomeData.data.getSupportCount() + 1);
        // The optimistic values drawn above come from the still unchanged model: for example a
        // liked lesson with 5 likes is drawn unliked with 4. The action then runs on the default
        // executor, with LikeCallback passed through a DialogProcessView as the task callback.
        TaskManager.getDefaultExecutor().execute(new WorkTask(lessonHomeData.createAction(), (WorkTask.Callback) new DialogProcessView().setTimer(new LikeCallback())));
    }

    /**
     * Inner class so it reads the cell's current lessonHomeData at the moment the result arrives.
     */
    class LikeCallback extends ResultCallback {
        @Override
        public void onSuccess(Object result) {
            updateLike(lessonHomeData.data.isSupported(), lessonHomeData.data.getSupportCount());
        }
    }


}

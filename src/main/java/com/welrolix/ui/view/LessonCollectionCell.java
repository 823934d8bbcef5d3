/*
 * Fills a list cell for a collected lesson from a ProductCellModel: lecturer avatar and name line,
 * a date line, the lesson cover, and the subtitle. Both images go through the shared ImageLoader
 * with a loading placeholder and a RoundedCornerFilter. Each image URL is a fixed media host
 * followed by a field from the model's data. Every setData call rebinds all five views.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.ProductCellModel;
import com.welrolix.ui.cell.BaseCell;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.cell_lessoncollection)
public class LessonCollectionCell extends BaseCell {
    /**
     * Replaced on each setData. Only used while binding.
     */
    private ProductCellModel collectionModel;
    @ViewById(id = R.id.userIV)        private ImageView userAvatarImage;
    @ViewById(id = R.id.userNameTV)    private TextView  userNameText;
    @ViewById(id = R.id.dateTV)        private TextView  dateText;
    @ViewById(id = R.id.lessonIV)      private ImageView lessonImage;
    @ViewById(id = R.id.lessonNameTV)  private TextView  lessonNameText;

    public LessonCollectionCell(Context context) { super(context); }
    public LessonCollectionCell(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void setData(Object data) {
        collectionModel = (ProductCellModel) data;
        ImageRequest imageRequest;
        // 用户头像
        imageRequest = new ImageRequest(getContext(), "http://upload.media.example/" + collectionModel.data.getLecturer().getProvince()
                , userAvatarImage, 4).setTransformer(new RoundedCornerFilter(1, 1))
                .setLoadingResId(R.drawable.ic_default_tou);
        ImageLoader.getInstance().load(imageRequest);
        // The name line shows getLecturer().getEmail().
        userNameText.setText(collectionModel.data.getLecturer().getEmail()); // 用户名字
        // The date line is filled from the model's title field.
        dateText.setText(collectionModel.title);
        // 课程封面
        imageRequest = new ImageRequest(getContext(), "http://upload.media.example/" + collectionModel.data.getCoverImage()
                , lessonImage, 4).setTransformer(new RoundedCornerFilter(2, 1))
                .setLoadingResId(R.drawable.ic_tou);
        ImageLoader.getInstance().load(imageRequest);
        // The lesson name line shows data.getSubtitle().
        lessonNameText.setText(collectionModel.data.getSubtitle());
    }
}

/*
 * Builds one row of a classroom ranking list and binds a ClassBean to it. bind fills in the text
 * and avatar and stores the support flag in isSupport, which also picks the support icon. It then
 * attaches SupportClickListener to the count and LessonClickListener to the row. The support
 * listeners later read and write isSupport and supportNumView directly, so these fields carry the
 * row's support state from bind through to the server replies.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.ClassBean;
import com.hyphenate.chatui.utils.EaseUserUtils;

public class ClassroomChartItemView {
    final Context context;
    private final View itemView;
    private TextView numView;
    private ImageView imageView;
    private TextView titleView;
    private TextView loadUserView;
    TextView supportNumView;
    private TextView pvNumView;
    /**
     * A value of "0" means not yet supported. SupportClickListener reads it to choose add or
     * delete, and the response listeners update it.
     */
    String isSupport;

    public ClassroomChartItemView(Context context) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(R.layout.item_classroom_charts, null);
        numView = (TextView) itemView.findViewById(R.id.num);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        titleView = (TextView) itemView.findViewById(R.id.title);
        loadUserView = (TextView) itemView.findViewById(R.id.load_user);
        supportNumView = (TextView) itemView.findViewById(R.id.support_num);
        pvNumView = (TextView) itemView.findViewById(R.id.pv_num);
    }

    public void bind(ClassBean bean) {
        numView.setText(bean.getNum());
        EaseUserUtils.setUserAvatarByUrl(context, bean.getImage(), imageView);
        titleView.setText(bean.getName());
        loadUserView.setText(bean.getUsername());
        supportNumView.setText(bean.getSupport_num());
        pvNumView.setText(context.getString(R.string.pv_num, bean.getPv()));
        isSupport = bean.getIs_support();
        String id = bean.getId();

        // Any value other than "0", including null, gets the supported icon. setBounds is needed
        // because setCompoundDrawables sizes the icon from its bounds.
        if ("0".equals(isSupport)) {
            Drawable img = context.getResources().getDrawable(R.drawable.class_icon_good_abnor);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            supportNumView.setCompoundDrawables(img, null, null, null);
        } else {
            Drawable img = context.getResources().getDrawable(R.drawable.class_icon_good_nor);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            supportNumView.setCompoundDrawables(img, null, null, null);
        }
        supportNumView.setOnClickListener(new SupportClickListener(this, id));
        itemView.setOnClickListener(new LessonClickListener(this, id));
    }

    public View getView() {
        return itemView;
    }
}

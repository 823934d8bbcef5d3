/*
 * Shows one report in a list: bindData copies the PgsReportListItemBean's fields into the bound
 * views, picks a pass or fail icon, and makes the whole row clickable with a listener that
 * receives this view.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.welrolix.R;
import com.welrolix.ui.bean.PgsReportListItemBean;

public class PgsReportListItemView extends ListItemView {
    @Bind(R.id.icon) ImageView icon;
    @Bind(R.id.type_name_tv) TextView typeNameTv;
    @Bind(R.id.line1) View line1;
    @Bind(R.id.shop_name) TextView shopName;
    @Bind(R.id.address) TextView address;
    @Bind(R.id.product_name) TextView productName;
    @Bind(R.id.pgs_time) TextView pgsTime;
    @Bind(R.id.bottom_layout) LinearLayout bottomLayout;
    @Bind(R.id.is_pass_icon) ImageView isPassIcon;
    PgsReportListItemBean reportBean;

    public PgsReportListItemView(Context context) {
        super(context);
    }
    @Override
    public View createView() {
        return inflater.inflate(R.layout.item_pgs_report_list, null);
    }
    @Override
    public void bindData(Object o) {
        reportBean = (PgsReportListItemBean) o;
        typeNameTv.setText(reportBean.getType_name());
        shopName.setText(reportBean.getShop_name()); // 店铺名称
        address.setText(reportBean.getAddress()); // 地址
        productName.setText(reportBean.getUsername());
        // Start and end are joined with a dash, so 09:00 and 17:00 give 09:00-17:00. A null part
        // is printed as null.
        pgsTime.setText(reportBean.getStart_time() + "-" + reportBean.getEnd_time());
        // Calling equals on the literal tolerates a null flag. Any value other than 1, null
        // included, shows the fail icon.
        if ("1".equals(reportBean.getIs_pass())) {
            isPassIcon.setImageResource(R.drawable.jianzhengbaogao_icon_pass_nor);
        } else {
            isPassIcon.setImageResource(R.drawable.jianzhengbaogao_icon_nopass_nor);
        }
        itemView.setOnClickListener(new ReportClickListener(this));
    }
}

/*
 * Decides whether the owner's post text needs a "more" control once the text has a layout, and
 * records the answer on the item's bean.
 */
package com.welrolix.ui.view;

import android.text.Layout;
import android.view.View;

class ExpandCheckRunnable implements Runnable{
final CommunityListAnBoItemView owner;
    ExpandCheckRunnable(CommunityListAnBoItemView owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        Layout layout = owner.content.getLayout();
        // getLayout is null until the TextView has been laid out, and in that case nothing
        // changes.
        if(layout != null){
            int lines = layout.getLineCount();
            // 最后一行被省略或超过4行时显示“更多”
            if(lines > 0 && layout.getEllipsisCount(lines-1) > 0 || lines >4){
                owner.showMoreContent.setVisibility(View.VISIBLE);
                owner.communityBean.setIs_show_more_content(true);
            }else{
                owner.showMoreContent.setVisibility(View.GONE);
                owner.communityBean.setIs_show_more_content(false);
            }
        }
    }
}

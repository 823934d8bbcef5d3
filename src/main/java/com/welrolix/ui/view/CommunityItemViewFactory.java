/*
 * Builds the community item view that matches a bean's view type.
 */
package com.welrolix.ui.view;

import android.content.Context;

import com.welrolix.ui.bean.CommunityBean;

// 获取CommunityItemView
public class CommunityItemViewFactory {
    /**
     * Static and overwritten by every call, so it only ever holds the last view built; callers use
     * the return value.
     */
    private static CommunityItemView currentView;
    public static CommunityItemView createItemView(Context context, CommunityBean bean) {
        // Types 1, 2, 4, 5 and 6 map to their own views. Type 3, type 7 and any other value fall
        // to default, which builds the same AnBo view as type 1.
        switch (bean.getView_type()) {
            case 1:
                currentView = new CommunityListAnBoItemView(context);
                break;
            case 2:
                currentView = new CommunityListActivityItemView(context);
                break;
            case 4:
                currentView = new CommunityListNoteItemView(context);
                break;
            case 5:
                currentView = new CommunityListColumnItemView(context);
                break;
            case 6:
                currentView = new CommunityListTopicItemView(context);
                break;
            default:
                currentView = new CommunityListAnBoItemView(context);
        }
        return currentView;
    }
}

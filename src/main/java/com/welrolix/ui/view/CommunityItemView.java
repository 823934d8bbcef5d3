/*
 * Base for community feed item views: each subclass reports its kind through getViewType, and
 * ActionListener carries an item action's ids, date, subject and URL.
 */
package com.welrolix.ui.view;

import android.content.Context;

public abstract class CommunityItemView extends ListItemView{

    public CommunityItemView(Context context) {
        super(context);
    }

    public abstract int getViewType();

    public interface ActionListener {
        public void onAction(String id, String type, String updateDate, String subjectType, int subjectId, String url);
    }

}

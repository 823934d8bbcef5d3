/*
 * Supplies rows for the support-avatars list. Each createView call builds a fresh
 * AnBoZanListItemView on the activity.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.AnBoZanListItemView;
import com.welrolix.ui.view.ListItemView;

class SupportAvatarsItemFactory extends BaseViewBinder {
        final SupportAvatarsListActivity activity;

        SupportAvatarsItemFactory(SupportAvatarsListActivity activity) {
            this.activity = activity;
        }

        @Override
        public ListItemView createView() {
            return new AnBoZanListItemView(activity);
        }
    }

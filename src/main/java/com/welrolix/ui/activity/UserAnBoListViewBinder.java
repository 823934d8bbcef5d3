/*
 * Binds AnBoListItemBean items into a single reusable AnBoListItemView for UserAnBoListActivity.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.view.AnBoListItemView;

class UserAnBoListViewBinder implements ViewBinder {
  final UserAnBoListActivity activity;

  /**
   * Created on the first populate call and reused afterwards, so getView must not be called before
   * populate.
   */
  private AnBoListItemView itemView;

  UserAnBoListViewBinder(UserAnBoListActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean forceCreate(Object item) {
    // Returns true only for a null item.
    return isBeanNull((AnBoListItemBean) item);
  }

  @Override
  public void populate(Object item) {
    bindBean((AnBoListItemBean) item);
  }

  public boolean isBeanNull(AnBoListItemBean bean) {
    return bean == null;
  }

  @Override
  public View getView() {
    return itemView.getView();
  }

  public void bindBean(AnBoListItemBean bean) {
    if (itemView == null) {
      itemView = new AnBoListItemView(activity);
    }
    // Each call rebinds the same view to the new bean, passing the activity's ownProfile setting.
    itemView.bindData(bean,activity.ownProfile);
  }
}

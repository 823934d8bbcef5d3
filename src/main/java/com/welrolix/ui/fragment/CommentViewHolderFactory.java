/*
 * Builds the comment row views for DynamicDetailFragment's list; createViewHolder returns a new
 * instance, and each createView call makes a new AnBoCommentItemView on the fragment's activity.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.AnBoCommentItemView;
import com.welrolix.ui.view.ListItemView;

class CommentViewHolderFactory extends BaseViewBinder {
    final DynamicDetailFragment fragment;

    CommentViewHolderFactory(DynamicDetailFragment dynamicDetailFragment) {
      this.fragment = dynamicDetailFragment;
    }

    @Override
    public ListItemView createView()
    {
      return new AnBoCommentItemView(this.fragment.getActivity(), true);
    }
  }

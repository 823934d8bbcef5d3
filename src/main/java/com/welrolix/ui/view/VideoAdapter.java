/*
 * Gives the hot tag flow of PublishBlogView one view per entry of publishModel.specItems.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.ViewProvider;

final class VideoAdapter implements ViewProvider {
    private final PublishBlogView owner;VideoAdapter(PublishBlogView owner) {this.owner = owner;}
    @Override public int getCount() { return owner.publishModel.specItems.size(); }
    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        // Builds a fresh view on every call and never reuses the recycled view passed in.
        return DimenUtils.createView(owner.publishModel.specItems.get(i));
    }
}

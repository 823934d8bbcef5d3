/*
 * Relays validity changes of the blog description field to the OnCanPublishStateListener held by
 * PublishBlogView.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.helper.MultiTextValidator;

final class CanPublishForwarder implements MultiTextValidator.ValidityListener {
    private final PublishBlogView owner;CanPublishForwarder(PublishBlogView owner) { this.owner = owner; }
    @Override public void onValidChanged(boolean isValid) {
        // With no listener set, the change is dropped and is not replayed later.
        if (owner.canPublishListener != null) {
            owner.canPublishListener.onCanPublishChanged(isValid);
        }
    }
}

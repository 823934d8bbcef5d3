/*
 * Setting this on a view makes that view clickable, so taps stop there and do nothing.
 */
package com.solravia.video_player;

import android.view.View;

class ShellClickListener implements View.OnClickListener {
    final VideoPlayerShell shell;

    ShellClickListener(VideoPlayerShell shell) {
        this.shell = shell;
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Switches the comment body between a collapsed and an expanded view when the check-all control is
 * tapped. It reads and writes views on the fragment, which it reaches through the listener that
 * bound the comment.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.R;

class CheckAllClickListener implements View.OnClickListener {
	
	 final CommentDetailResponseListener holder;

	CheckAllClickListener(CommentDetailResponseListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The label text is the state. If it reads check_all, the body is collapsed, so this
		// branch expands it to 100 lines and changes the label to retract. Otherwise it collapses
		// the body back to 4 lines.
		if (holder.fragment.getResources().getString(R.string.check_all).equals(holder.fragment.checkAll.getText().toString())) {
			holder.fragment.content.setMaxLines(100);
			holder.fragment.checkAllIcon.setImageResource(R.drawable.icon_shou_nor);
			holder.fragment.checkAll.setText(holder.fragment.getResources().getString(R.string.retract));
		} else {
			holder.fragment.content.setMaxLines(4);
            holder.fragment.checkAllIcon.setImageResource(R.drawable.icon_enter_nor);
			holder.fragment.checkAll.setText(holder.fragment.getResources().getString(R.string.check_all));
		}
		holder.fragment.content.setText(holder.fragment.comment.getContent());
		}	
		
	}

/*
 * Holds one inflated notes row and its child views: the constructor inflates the row and looks the
 * views up once, bind fills them from a UserNotesItemBean and attaches click listeners, and
 * getItemView returns the row for its container.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.UserNotesItemBean;
import com.welrolix.util.RoundedCornersTransformation;

public class UserNotesHolder {
	public UserNotesHolder(Context context) {
		this.context = context;
		// Inflated with a null parent, so the root's XML layout params are not applied until a
		// container supplies its own.
		itemView = LayoutInflater.from(context).inflate(R.layout.item_user_notes_list, null);
		image = (ImageView) itemView.findViewById(R.id.image);
		title = (TextView) itemView.findViewById(R.id.title);
		watchCount = (TextView) itemView.findViewById(R.id.watch_num);
		date = (TextView) itemView.findViewById(R.id.date);
		lookButton = itemView.findViewById(R.id.look_look);
	}

	Context context;

	private View itemView;
	private final ImageView image;

	private final TextView title;
	private final TextView watchCount;
	private final TextView date;
	private final View lookButton;


	public void bind(UserNotesItemBean notesItemBean) {
		com.bumptech.glide.Glide.with(context).load("http://upload.media.example/" + notesItemBean.getImage_url()).transform(new RoundedCornersTransformation(context, 4)).centerCrop().into(image);
		title.setText(notesItemBean.getTitle());
		watchCount.setText(notesItemBean.getWatch_num());
		date.setText(notesItemBean.getDate());

		// Listeners are rebuilt on each bind, so a reused holder routes clicks to the latest bean.
		lookButton.setOnClickListener(new UserNotesLookClickListener(this,notesItemBean));
		itemView.setOnClickListener(new UserNotesItemClickListener(this,notesItemBean));

	}

	public View getItemView() {
		return itemView;
	}


}

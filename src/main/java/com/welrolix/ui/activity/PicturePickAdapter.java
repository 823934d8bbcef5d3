/*
 * Supplies grid cells for DownGoodsActivity's picture picker: one per selectedMedia entry, loaded
 * through Glide with rounded corners and given a delete button, then one add-photo cell.
 */
package com.welrolix.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.util.RoundedCornersTransformation;
import com.solravia.android.extends_ui.controls.ViewProvider;

class PicturePickAdapter implements ViewProvider {
	final DownGoodsActivity activity;
	PicturePickAdapter(DownGoodsActivity activity) { this.activity = activity; }

	@Override
	public int getCount() { return activity.selectedMedia.size() + 1; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cell is inflated only when no reusable convertView is passed in.
		if (convertView == null) { convertView = LayoutInflater.from(activity).inflate(R.layout.cell_welrolix_blog_pick_picture, parent, false); }
		ImageView pictureView = (ImageView) convertView.findViewById(R.id.pictureIV);
		ImageView deleteView = (ImageView) convertView.findViewById(R.id.deleteIV);
		// The extra slot from getCount() is the last position: with 2 pictures the count is 3, and
		// position 2 shows the add icon with its delete button hidden.
		if (position == activity.selectedMedia.size()) {
			pictureView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			pictureView.setImageResource(R.drawable.icon__photo__nor);
			deleteView.setVisibility(View.INVISIBLE);
		} else {
			com.bumptech.glide.Glide.with(activity).load(activity.selectedMedia.get(position).getPath()).transform(new RoundedCornersTransformation(activity, 4)).dontAnimate().into(pictureView);
			deleteView.setVisibility(View.VISIBLE);
			deleteView.setOnClickListener(new DeletePictureClickListener(this, position));
		}
		// Position 6 is hidden whatever it holds; with six pictures selected, that is the
		// add-photo cell.
		if (position == 6) {
			convertView.setVisibility(View.GONE);
		}
		return convertView;
	}
}

/*
 * Turns the post-detail JSON requested by DynamicDetailFragment.loadDetail into the list header:
 * it writes the author, text, date, role badge and support state into the fragment's header views,
 * then lays out the attached images and the video cover. It also stores isSupported, commentCount,
 * supportNum and headImage on the fragment, where its click handler and EventBus handlers later
 * read and change them. Every click listener created here holds this handler and reaches the
 * fragment through it, and the image and video listeners share the one image-name list built here.
 * The header views must already be bound by initHeader when a response arrives.
 */
package com.welrolix.ui.fragment;

import com.bumptech.glide.Glide;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailResponseHandler implements ResponseListener {
    final DynamicDetailFragment fragment;

    DetailResponseHandler(DynamicDetailFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response)
    {
      bindDetail((JSONObject)response);
    }

    public void bindDetail(JSONObject response)
    {
      // Only status "0" is bound; any other status shows the server's "value" text as a toast.
      if ("0".equals(response.optString("status"))) {
        JSONObject data = response.optJSONObject("value");
        data.optString("id");
        final String user_id = data.optString("user_id");
        data.optString("title");
        String str_content = data.optString("content");
        data.optInt("click_num");
        String share_image = data.optString("image");
        String role = data.optString("role");
        // Kept as the server's string; only "1" counts as supported, both for the icon below and
        // for DynamicDetailFragment.onClick choosing between cancel and save.
        this.fragment.isSupported = data.optString("is_support");
        data.optString("is_keep");
        // Stored so the fragment's comment event handler can increment it and rewrite the same
        // total-comments label.
        this.fragment.commentCount = data.optInt("comment_num");
        this.fragment.commentsNumView.setText("全部评论"+this.fragment.commentCount+"条");
        this.fragment.supportNum = data.optInt("support_num");
        if (this.fragment.isSupported.equals("1"))
        	this.fragment.supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
        else
        	this.fragment.supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
        this.fragment.supportLayout.setOnClickListener(this.fragment);
        this.fragment.supportNumView.setText(this.fragment.supportNum+"");
        String url_type = data.optString("url_type");
        String date = data.optString("date");
        String user_name = data.optString("user_name");
        this.fragment.headImage = data.optString("head_image");
        // url_type "0" hides the whole media area, "1" shows only the picture layout and "2" only
        // the video layout; any other value leaves visibility as it was.
        switch(url_type){
        case "0":
            this.fragment.imageOrVideoLayout.setVisibility(View.GONE);
			 break;
		case "1":
            this.fragment.picLayout.setVisibility(View.VISIBLE);
            this.fragment.videoLayout.setVisibility(View.GONE);
			 break;
		case "2":
            this.fragment.picLayout.setVisibility(View.GONE);
            this.fragment.videoLayout.setVisibility(View.VISIBLE);
			 break;
		default:
		  break;
		}
        // The "url" array is optional; when it is absent no images are listed.
        JSONArray array = data.optJSONArray("url");
        // Roles "2", "3" and "4" each pick a badge icon; any other role leaves the badge image
        // unchanged.
        switch(role){
        case "2":
            this.fragment.roleImage.setImageResource(R.drawable.icon_shengchan_nor);
			 break;
		case "3":
            this.fragment.roleImage.setImageResource(R.drawable.icon_bao_nor);
			 break;
		case "4":
            this.fragment.roleImage.setImageResource(R.drawable.icon_zhuanjia_nor);
			 break;
		default:
		  break;
		}
        ArrayList content = new ArrayList();
        // Entries are kept as bare image names; the upload host prefix is added only when each one
        // is loaded or played.
        for (int i = 0; array != null && i < array.length(); ++i) {
          content.add(array.optString(i));
        }
        // Everything after this uses getResources() or getActivity(), which need the fragment
        // attached; the values stored above stay on the fragment even when binding stops here.
        if (!(this.fragment.isAdded())) return;

        // The avatar is requested square, bar_height_middle pixels on each side, and cropped to a
        // circle.
        Glide.with(this.fragment.getActivity()).load("http://upload.media.example/" + this.fragment.headImage).override(this.fragment.getResources().getDimensionPixelOffset(R.dimen.bar_height_middle), this.fragment.getResources().getDimensionPixelOffset(R.dimen.bar_height_middle)).transform(new CircleCropTransformation(this.fragment.getActivity())).into(this.fragment.avatarImage);
        this.fragment.nameView.setText(user_name);
        this.fragment.avatarImage.setOnClickListener(new OpenUserInfoListener(this, user_id));
        this.fragment.nameView.setOnClickListener(new OpenAuthorInfoListener(this, user_id));
        this.fragment.timeView.setOnClickListener(new OpenPosterInfoListener(this, user_id));
        this.fragment.contentView.setText(str_content);
        this.fragment.timeView.setText(date);
        if (content.size() > 0)
          if (content.size() == 1) {
        	ImageView imageView = new ImageView(this.fragment.getActivity());
            imageView.setBackgroundResource(R.drawable.default__middle_pic);
            // 60% by 40% of screen width: on a 1080-pixel-wide screen the image is 648 by 432.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(ScreenUtils.getScreenWidth() * 0.6), (int)(ScreenUtils.getScreenWidth() * 0.4));
            params.setMargins(this.fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_extra_micro), 0, 0, this.fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
            imageView.setLayoutParams(params);
            Glide.with(this.fragment.getActivity()).load("http://upload.media.example/" + (String)content.get(0)).placeholder(R.drawable.default_round_big_pic).transform(new RoundedCornersTransformation(this.fragment.getActivity(), 4)).into(imageView);
            this.fragment.picLayout.addView(imageView);
            imageView.setOnClickListener(new OpenImageListListener(this, content));
          } else {
        	int screenWidth = ScreenUtils.getScreenWidth();
        	LinearLayout ll_pic = null;
        	// The width left after 45dp of margins is split into three square cells.
        	int cellSize = (ScreenUtils.getScreenWidth() - this.fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_45dp)) / 3;
            // 当前行剩余宽度，不够时换行
            int remainingWidth = screenWidth - this.fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
            // Packs cells into rows: each cell costs cellSize plus its 7dp left margin against
            // remainingWidth, which starts at screen width W minus 23dp. Three cells cost
            // W−45dp+21dp = W−24dp, leaving about 1dp, so the fourth overflows and wraps.
            for (int j = 0; j < content.size(); ++j)
            {
              if (ll_pic == null) {
            	  ll_pic = new LinearLayout(this.fragment.getActivity());
            	  ll_pic.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
              }
              ImageView cellImage = new ImageView(this.fragment.getActivity());
              LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cellSize, cellSize);
              layoutParams.setMargins(this.fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp), 0, 0, this.fragment.getResources().getDimensionPixelOffset(R.dimen.element_margin_small));
              cellImage.setLayoutParams(layoutParams);
              // Each grid cell opens the viewer at its own index j.
              cellImage.setOnClickListener(new OpenImageAtIndexListener(this, content, j));
              Glide.with(this.fragment.getActivity()).load("http://upload.media.example/" + (String)content.get(j)).override(cellSize, cellSize).placeholder(R.drawable.default_round_middle_pic).transform(new RoundedCornersTransformation(this.fragment.getActivity(), 4)).into(cellImage);
              remainingWidth -= cellSize;
              remainingWidth -= this.fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_7dp);
              // On overflow the full row is attached and a fresh one started; --j makes the next
              // pass rebuild the same image, and the cell made in this pass is never added.
              if (remainingWidth < 0)
              {
                this.fragment.picLayout.addView(ll_pic);
                ll_pic = null;
                remainingWidth = screenWidth - this.fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_23dp);
                --j;
              }
              else
              {
                ll_pic.addView(cellImage);
              }if ((j != content.size() - 1) || (ll_pic == null))
                continue;
              // Reached only on the last image with a row still open, so a final partial row, such
              // as a lone seventh image, is attached too.
              this.fragment.picLayout.addView(ll_pic);
            }
          }
        // The cover is loaded from the "image" field whatever the url_type is.
        Glide.with(this.fragment.getActivity()).load("http://upload.media.example/" + share_image).transform(new RoundedCornersTransformation(this.fragment.getContext(), 4)).into(this.fragment.videoPlayerImage);
        // The player takes the first entry of the same image-name list as its video source.
        this.fragment.videoPlayerImage.setOnClickListener(new PlayVideoListener(this, content, url_type, share_image));
      } else {
        ToastUtil.getInstance().showShort(response.optString("value"));
      }
    }
  }

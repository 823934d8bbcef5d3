/*
 * Handles the comment-detail response. When the status is "0", it parses the value object into an
 * AnBoCommentBean, stores it on the fragment and fills the avatar, name, role badge, date, like
 * icon, like count and body. It then posts an ellipsis check to the body view and attaches the
 * expand handler. Both reach the fragment back through this listener.
 */
package com.welrolix.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ImageLoader;

import org.json.JSONObject;

class CommentDetailResponseListener implements ResponseCallbacks.ResponseListener
{

    final CommentReplyListFragment fragment;

    CommentDetailResponseListener(CommentReplyListFragment fragment) {
        this.fragment = fragment;
       
    }

    
	 public void bindComment(JSONObject response){
	    	// Any status other than "0" leaves the fragment's bean and views untouched.
	    	if ("0".equals(response.optString("status"))) {
	            JSONObject json = response.optJSONObject("value");
	            // The bean is kept on the fragment because the like, unlike and expand handlers
	            // read and update it later.
	            fragment.comment = GsonUtils.getGson().fromJson(json.toString(), AnBoCommentBean.class);
	        	
	            ImageLoader.loadPrefixedCircleImage(fragment.getActivity(), fragment.comment.getHead_image(), fragment.avatar);
	            fragment.userName.setText(fragment.comment.getUsername());
	            if(!TextUtils.isEmpty(fragment.comment.getRole())){
	            	// Roles "2", "3" and "4" each get their own badge. Any other value, and an
	            	// empty or null role, hides the badge.
	            	switch (fragment.comment.getRole()) {
	                case "2":
	                	fragment.mRole.setImageResource(R.drawable.icon_shengchan_nor);
	                	fragment.mRole.setVisibility(View.VISIBLE);
	                    break;
	                case "3":
	                	fragment.mRole.setImageResource(R.drawable.icon_bao_nor);
	                	fragment.mRole.setVisibility(View.VISIBLE);
	                    break;
	                case "4":
	                	fragment.mRole.setImageResource(R.drawable.icon_zhuanjia_nor);
	                	fragment.mRole.setVisibility(View.VISIBLE);
	                    break;
	               default:
	            	   fragment.mRole.setVisibility(View.GONE);
	            	   break;
	             }
	            }else{
	            	fragment.mRole.setVisibility(View.GONE);
	            }
	            
	            fragment.date.setText(fragment.comment.getCreated_at());
	            if (fragment.comment.getIs_support()) {
	            	fragment.supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
	            }else {
	                fragment.supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
	            }
	            fragment.supportNum.setText(fragment.comment.getSupport_num());
	            fragment.content.setText(fragment.comment.getContent());

	            // Posted rather than run at once because the text layout may still be null until
	            // the view lays out the new content.
	            fragment.content.post(new EllipsisCheckRunnable(this));
	            fragment.checkAllContainer.setOnClickListener(new CheckAllClickListener(this));
	        }
	    }

	@Override
	public void onResponse(Object response) {
	       // The cast requires the network layer to deliver a JSONObject. Any other type throws
	       // ClassCastException.
	       bindComment((JSONObject)response);
	}

	
}

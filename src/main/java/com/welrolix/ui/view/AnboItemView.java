/*
 * One row of a user's anbo list, built through the ListItemView pattern: createView inflates the
 * layout and caches its child views, and bindData copies an AnBoListItemBean into them and keeps
 * it in bean. A single onClick serves the share icon, the delete button and the whole row,
 * branching on view id. Delete and share go through callbacks the hosting context must implement,
 * and sharing also drives ShareManager.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ServerUrls;

import java.util.List;

/**
 * 我的安博列表的一行：头像、昵称、时间、内容和首张图片，可以分享和删除。
 * context必须实现DeleteCallback和ShareCallback。
 */
public class AnboItemView extends ListItemView implements View.OnClickListener {
    private ImageView avatarImage;
    private TextView nameText;
    private TextView timeText;
    private TextView contentText;
    private ImageView pictureImage;
    private TextView supportNumText;
    private TextView commentNumText;
    private AnBoListItemBean bean;
    private DeleteCallback deleteCallback;
    private ShareCallback shareCallback;

    public AnboItemView(Context context) {
        super(context);
        // Casting here makes a host that lacks DeleteCallback or ShareCallback fail with
        // ClassCastException at construction, before any click.
        deleteCallback = (DeleteCallback) context;
        shareCallback = (ShareCallback) context;
    }

    @Override
    public View createView() {
        // Inflated with no parent and not attached; the ListItemView caller receives the view
        // through the return value.
        View view = inflater.inflate(R.layout.item_my_anbo_list, null, false);
        avatarImage = (ImageView) view.findViewById(R.id.avatar);
        nameText = (TextView) view.findViewById(R.id.name);
        timeText = (TextView) view.findViewById(R.id.time);
        contentText = (TextView) view.findViewById(R.id.content);
        pictureImage = (ImageView) view.findViewById(R.id.image);
        supportNumText = (TextView) view.findViewById(R.id.support_num);
        commentNumText = (TextView) view.findViewById(R.id.comment_num);
        view.findViewById(R.id.share_image).setOnClickListener(this);
        view.findViewById(R.id.delete).setOnClickListener(this);
        // The row listener lands in the default branch of onClick, so any click not on delete or
        // share opens the detail page.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void bindData(Object data) {
        bean = (AnBoListItemBean) data;
        ImageLoader.loadPrefixedCircleImage(context, bean.getHead_image(), avatarImage);
        nameText.setText(bean.getUser_name());
        timeText.setText(bean.getDate());
        contentText.setText(bean.getContent());
        List<String> pictures = bean.getUrl();
        // The first url is used only when url_type is "1" and the list has an entry; otherwise
        // video_image is used, so type "2" with two urls still shows video_image.
        String picture = "1".equals(bean.getUrl_type()) && pictures != null && pictures.size() > 0 ? pictures.get(0) : bean.getVideo_image();
        // An empty choice hides the image; the else branch sets it back to VISIBLE, which a
        // recycled row needs.
        if (picture == null || picture.length() == 0) {
            pictureImage.setVisibility(View.GONE);
        } else {
            pictureImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(context, picture, pictureImage);
        }
        // String.valueOf turns the count into text before setText.
        supportNumText.setText(String.valueOf(bean.getSupport_num()));
        commentNumText.setText(bean.getComment_num());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // The row removes nothing itself; it hands the bound bean to the host.
                deleteCallback.confirmDelete(bean);
                break;
            case R.id.share_image:
                share();
                break;
            default:
                context.startActivity(new Intent(context, AnBoDetailActivity.class).putExtra("anbo_id", bean.getId()));
                break;
        }
    }

    /** 分享内容先交给ShareCallback(转发到聊天时用)，再打开分享面板 */
    private void share() {
        // The title is the user name followed by a fixed suffix, and the text is the post content.
        String title = bean.getUser_name() + "的安博";
        String text = bean.getContent();
        // The image URL is head_image appended to a fixed upload host.
        String imgUrl = "http://upload.media.example/" + bean.getHead_image();
        // The page link is ServerUrls.baseUrl plus a details path, carrying the anbo id as
        // community_id.
        String targetUrl = ServerUrls.baseUrl + "/Assert/Weixin/www/app/anbo_details.html?community_id=" + bean.getId();
        // The host receives the same values first, so it can reuse them outside ShareManager.
        shareCallback.setShareInfo(title, text, imgUrl, targetUrl);
        Activity activity = (Activity) context;
        // Each platform is given its content before showPopup opens the panel; Sina takes one
        // combined string made of the title, a fixed phrase and the link.
        ShareManager.getInstance(context).shareToWeixin(activity, title, text, imgUrl, targetUrl);
        ShareManager.getInstance(context).shareToWeixinCircle(activity, title, imgUrl, targetUrl);
        ShareManager.getInstance(context).shareToQq(activity, title, text, imgUrl, targetUrl);
        ShareManager.getInstance(context).shareToQzone(activity, title, text, imgUrl, targetUrl);
        ShareManager.getInstance(context).shareToSina(activity, title + "，查看详情：" + targetUrl, imgUrl);
        // The constant 4 and the bean id are passed to ShareManager as they are.
        ShareManager.getInstance(context).setShareInfo(4, bean.getId());
        ShareManager.getInstance(context).showPopup(activity, targetUrl);
    }

    public interface DeleteCallback {
        /** 请求确认删除这条安博 */
        void confirmDelete(AnBoListItemBean item);
    }

    public interface ShareCallback {
        /** 记下分享内容 */
        void setShareInfo(String title, String text, String img, String contentUrl);
    }

    public interface HintCallback {
        void notifyDataChanged(List list);

        void onHint(String hint);
    }
}

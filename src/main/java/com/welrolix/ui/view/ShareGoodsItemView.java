/*
 * Shows one sharable product and shares it. bindData fills the views from a ShareGoodsItemBean and
 * sets a row click listener. A tap on the share button turns the bound bean and the cached user
 * into a title, image and link for ShareManager and for the hosting context. That context must
 * implement ShareLauncher and be an Activity, and onClick needs bindData to have run first.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.User;
import com.welrolix.ui.bean.ShareGoodsItemBean;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ServerUrls;
import com.solravia.android.entity.EntityCache;

public class ShareGoodsItemView extends ListItemView {
    @Bind(R.id.image) ImageView image;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.price) TextView price;
    @Bind(R.id.share_num) TextView shareNum;
    @Bind(R.id.zhuan_icon) ImageView zhuanIcon;
    @Bind(R.id.zhuan_money) TextView zhuanMoney;
    @Bind(R.id.share_get_money) TextView shareGetMoney;
    ShareGoodsItemBean shareGoodsBean;
    /**
     * The hosting context, seen through ShareLauncher, which receives the in-app link at the end
     * of each share.
     */
    private ShareLauncher launcher;
    /**
     * Needs a User in EntityCache; does nothing if none is cached.
     */
    @OnClick(R.id.share_get_money)
    public void onClick() {
        // 分享商品信息
        String shareTitle = "我推荐【" + shareGoodsBean.getName() + "】";
        String content = "刚在示例商城发现了一个好东西，悄悄告诉你";
        String imageUrl = "http://upload.shop.example/" + shareGoodsBean.getLogo();
        User user = EntityCache.getSerializable(User.class);
        if (user == null) {
            return;
        }
        // Product page link carrying the goods id, the sharer's user id and the sign from the
        // bean, concatenated as they are.
        String url = ServerUrls.baseUrl + "/Assert/Weixin/www/group/af_goods_detail.html?goods_id=" + shareGoodsBean.getGoods_id() + "&share_id=" +
                user.getUserId() + "&sign=" + shareGoodsBean.getSign();

        // The same title, image and link are registered with each share target. The Sina call
        // takes one text line with the link appended instead of separate content.
        ShareManager.getInstance(context).shareToWeixin((Activity) context, shareTitle, content, imageUrl, url);
        ShareManager.getInstance(context).shareToWeixinCircle((Activity) context, shareTitle, imageUrl, url);
        ShareManager.getInstance(context).shareToQq((Activity) context, shareTitle, content, imageUrl, url);
        ShareManager.getInstance(context).shareToQzone((Activity) context, shareTitle, content, imageUrl, url);
        ShareManager.getInstance(context).shareToSina((Activity) context, shareTitle + "，查看详情：" + url, imageUrl);

        // The popup shows the link and the reward text, and what follows a choice is handled by
        // ShareRelationListener.
        ShareManager.getInstance(context).showPopupWithDetail((Activity) context, url, "别人在点击你分享出去的链接购买安全食品后，你也有一份额外的收益提成，当然这是你对安全事业付出，应得的奖励。", new ShareRelationListener(this));
        // 通过应用内链接分享
        String shareUrl = "anfoukeji://goodsDetail/" + shareGoodsBean.getGoods_id() + "/0/" + user.getUserId() + "/" + shareGoodsBean.getSign();
        // App link of the form goodsDetail/goodsId/0/userId/sign, passed to the launcher with the
        // same title, content and image.
        launcher.shareLink(shareUrl, shareTitle, content, imageUrl);
    }

    public ShareGoodsItemView(Context context) {
        super(context);
        // Throws ClassCastException at construction if the context does not implement
        // ShareLauncher.
        launcher = (ShareLauncher) context;
    }
    @Override
    public View createView() {
        return inflater.inflate(R.layout.item_share_goods, null);
    }

    @Override
    public void bindData(Object t) {
        shareGoodsBean = (ShareGoodsItemBean) t;
        ImageLoader.loadRoundedImage(context, shareGoodsBean.getLogo(), image);
        title.setText(shareGoodsBean.getName());
        price.setText("¥" + shareGoodsBean.getPrice());
        shareNum.setText("分享次数：" + shareGoodsBean.getShare_num());
        zhuanMoney.setText("¥" + shareGoodsBean.getShare_price());
        itemView.setOnClickListener(new ShareGoodsDetailClickListener(this));
    }

    public interface ShareLauncher {
        public void shareLink(String url, String title, String content, String imageUrl);
    }
}

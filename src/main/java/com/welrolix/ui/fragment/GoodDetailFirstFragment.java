/*
 * Only adds a getter; the web page, the share fields and their setters all come from
 * WebViewFragment.
 */
package com.welrolix.ui.fragment;

/**
 * 商品详情的第一页（网页）：网页通过setShareInfo/showShare给出的分享标题、描述、图片和链接由GoodDetailActivity读取
 */
public class GoodDetailFirstFragment extends WebViewFragment {

    /**
     * 分享图片在服务器上的相对路径
     */
    public String getIconImg() {
        return imageUrl;
    }
}

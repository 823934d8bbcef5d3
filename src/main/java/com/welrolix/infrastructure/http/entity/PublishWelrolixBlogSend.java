/*
 * Publishes a blog post with text, comma-joined image names, product and topic ids, and a media
 * type saying whether it is images or video.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class PublishWelrolixBlogSend extends BaseSend {
    /**
     * Values for url_type; only URL_TYPE_VIDEO (2) goes with a url holding the saved video name.
     */
    public static final int URL_TYPE_PICTURE = 1;
    public static final int URL_TYPE_VIDEO = 2;

    @UlfyKey
    public String content;  //	内容
    @UlfyKey
    public String image;    //	数组换成21mdj,逗号','隔开
    @UlfyKey
    public String product_ids;  //		商品id
    @UlfyKey
    public String tag_ids;  //		安佑话题id的id（21,78,45）
    /** @see #URL_TYPE_PICTURE @see #URL_TYPE_VIDEO **/
    @UlfyKey
    public Integer url_type;  //	1图文 2视频
    @UlfyKey
    public String url;  //       2视频的保存名字
}

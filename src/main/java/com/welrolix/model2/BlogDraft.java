/*
 * Holds one blog post. It is either a draft being written on the device or a result filled in by
 * the search code, and drafts can be published. Local media is kept as either one video file or a
 * list of image files, never both, because setVideo and setImages each clear the other. publish
 * uploads that media first, then joins the goods and tag ids into comma lists and sends everything
 * in one request. It then shows the server's message on the UI thread through ToastRunnable. Media
 * that comes from the server is held instead as MediaItem entries in mediaList.
 */
package com.welrolix.model2;

import android.graphics.Bitmap;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.PublishWelrolixBlogSend;
import com.solravia.android.environment.CacheDirectories;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.RoundedCornerFilter;
import com.solravia.android.extends_ui.image.ImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BlogDraft implements Serializable {
    private String blogId; // 服务器返回
    private String date; // 服务器返回
    private User author; // 服务器返回

    /**
     * The search code fills this with one item per URL in the post's "url" array; publish never
     * reads it.
     */
    private List<MediaItem> mediaList = new ArrayList<MediaItem>(); // 服务器返回

    private String content;

    /* 媒体属性：要么 video 有值，要么 images 有值 */
    private File video;
    /**
     * Empty whenever video is set. publish checks video first, so a non-null video always wins.
     */
    private List<File> images = new ArrayList<File>(); // 本地选取图片时使用

    /* 商品 */
    private List<Goods> goodsList = new ArrayList<Goods>();

    /* 安博标签 */
    private List<BlogTag> tagList = new ArrayList<BlogTag>();

    public String getId() {
        return blogId;
    }

    public void setId(String blogId) {
        this.blogId = blogId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MediaItem> getMediaList() {
        return mediaList;
    }

    /**
     * Copies the entries into the draft's own list, so later changes to the caller's list do not
     * reach the draft. Passing the list returned by getMediaList would empty it, because the list
     * is cleared before the copy.
     */
    public void setMediaList(List<MediaItem> mediaList) {
        this.mediaList.clear();
        this.mediaList.addAll(mediaList);
    }

    public void addMedia(MediaItem mediaItem) {
        this.mediaList.add(mediaItem);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public File getVideo() {
        return video;
    }

    /**
     * Clearing images keeps the draft to a single kind of media. Passing null therefore leaves the
     * draft with no media at all.
     */
    public void setVideo(File video) {
        this.video = video;
        this.images.clear();
    }

    public List<File> getImages() {
        return images;
    }

    /**
     * Setting images throws away any chosen video, the mirror of setVideo.
     */
    public void setImages(List<File> images) {
        this.images.clear();
        this.images.addAll(images);
        video = null;
    }

    public void removeImage(File image) {
        images.remove(image);
    }

    public int getImageCount() {
        return images.size();
    }

    public void addGoods(Goods goods) {
        goodsList.add(goods);
    }

    public void setGoods(List<Goods> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
    }

    public List<Goods> getGoods() {
        return goodsList;
    }

    public void setTags(List<BlogTag> tags) {
        this.tagList.clear();
        tagList.addAll(tags);
    }

    public List<BlogTag> getTags() {
        return tagList;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }


    /**
     * An empty string counts as no content, the same as null.
     */
    public boolean hasContent() {
        return content != null && content.length() > 0;
    }

    /**
     * Waits on every upload and on the publish request. Any failed upload, or a non-zero "status"
     * in the response, throws; nothing after that point runs, so no toast appears. With neither
     * video nor images, url_type and url are left unset.
     */
    public void publish() throws Exception {
        final PublishWelrolixBlogSend send = new PublishWelrolixBlogSend();
        send.content = content;
        if (video != null || images.size() > 0) {
            // 上传文件的方法：传入文件路径，文件后缀，文件服务器目录
            if (video != null) { // 如果是视频
                send.url_type = 2;
                // The thumbnail is written to a temp file so it can be uploaded like any other
                // image. It is uploaded before the video; its returned string goes into image and
                // the video's goes into url.
                File smallFile = CacheDirectories.createTempFile();
                Bitmap bitmap = ActivityLauncher.getVideoThumbnail(video);
                RoundedCornerFilter rcf = new RoundedCornerFilter(3, 2);
                bitmap = rcf.apply(bitmap);
                ImageUtils.saveCompressed(bitmap, smallFile);
                String imageURL = HttpHelper.uploadImage(smallFile, ".jpg", "anbo");
                String videoURL = HttpHelper.uploadFile(video, ".mp4", "anbo");
                send.image = imageURL;
                send.url = videoURL;
            } else { // 如果是图片
                send.url_type = 1;
                // Uploads the images one at a time in list order and puts "cutting" between the
                // returned strings. For example, three images give "r1cuttingr2cuttingr3", with no
                // marker at the end.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < images.size(); i++) {
                    buffer.append(HttpHelper.uploadImage(images.get(i), ".jpg", "anbo"));
                    if (i < images.size() - 1) {
                        buffer.append("cutting");
                    }
                }
                send.url = buffer.toString();
            }
        }
        if (goodsList.size() > 0) {
            // Goods ids are joined with commas and no trailing comma, so ids 5 and 7 give "5,7".
            // The tag loop below builds tag_ids the same way.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < goodsList.size(); i++) {
                buffer.append(goodsList.get(i).id);
                if (i < goodsList.size() - 1) {
                    buffer.append(',');
                }
            }
            send.product_ids = buffer.toString();
        }
        if (tagList.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < tagList.size(); i++) {
                buffer.append(tagList.get(i).getId());
                if (i < tagList.size() - 1) {
                    buffer.append(',');
                }
            }
            send.tag_ids = buffer.toString();
        }
        final JSONObject json = HttpHelper.publishBlog(send);
        // optInt gives 0 when "status" is missing, so a response without it counts as success.
        if (json.optInt("status") != 0) {
            throw new Exception(json.optString("value"));
        }
        // The toast has to be posted to the UI thread; it shows the response's "value" text.
        ActivityLauncher.getCurrentActivity().runOnUiThread(new ToastRunnable(this, json));
    }

    /**
     * One media entry from the server. type uses the same codes that publish sends as url_type: 1
     * for image and 2 for video.
     */
    public static class MediaItem implements Serializable {
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_VIDEO = 2;

        private String imageUrl, url;
        private int type;

        public MediaItem(String imageUrl, String url, int type) {
            this.imageUrl = imageUrl;
            this.url = url;
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}

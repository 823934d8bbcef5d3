/*
 * Runs keyword searches on the server and keeps the results in one list per category (users,
 * activities, blogs, notes, lessons, shops and goods) for the UI to read through the getters.
 * searchAll fills all seven lists from one combined response. Each per-category search refills
 * only its own list and also stores the server's total in a matching count field. Every search
 * throws with the server's "value" text when "status" is non-zero, before it touches any list, so
 * a failed search leaves the earlier results in place. Goods work differently: searchGoods appends
 * each page instead of replacing the list, and clearGoods resets them.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.parser.GoodsParser;
import com.welrolix.infrastructure.http.entity.GoodSearchSend;
import com.welrolix.infrastructure.http.entity.LessonSearchSend;
import com.welrolix.infrastructure.http.entity.NoteSearchSend;
import com.welrolix.infrastructure.http.entity.SearchActivitySend;
import com.welrolix.infrastructure.http.entity.SearchAllSend;
import com.welrolix.infrastructure.http.entity.SearchWelrolixBlogSend;
import com.welrolix.infrastructure.http.entity.ShopSearchSend;
import com.welrolix.infrastructure.http.entity.UserSearchSend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResults {
    /**
     * searchAll and the matching category search each clear and refill these lists, so they hold
     * the latest response for that category. goodsList is the exception and grows with every
     * searchGoods page.
     */
    private List<User> userList = new ArrayList<User>();
    private List<Activity2> activityList = new ArrayList<Activity2>();
    private List<BlogDraft> blogList = new ArrayList<BlogDraft>();
    private List<NoteResult> noteList = new ArrayList<NoteResult>();
    private List<LessonRoom> lessonList = new ArrayList<LessonRoom>();
    private List<Shop> shopList = new ArrayList<Shop>();
    private List<Goods> goodsList = new ArrayList<Goods>();

    /**
     * Totals reported by the server through the per-category searches, which can be larger than
     * the list sizes. searchAll never sets them, so they keep the values from the last
     * per-category search and stay 0 until one runs.
     */
    private int userCount;
    private int activityCount;
    private int blogCount;
    private int noteCount;
    private int goodsCount;
    private int lessonCount;
    private int shopCount;

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    /**
     * Fills every category from one request. The response's "value" holds one object per category,
     * each with a "list" array. Unlike the per-category searches it leaves the count fields
     * untouched, so getTotalCount, not the count getters, reflects its results.
     */
    public void searchAll(String keyword) throws Exception {
        SearchAllSend send = new SearchAllSend();
        send.keyword = keyword;
        JSONObject result = HttpHelper.searchAll(send);
        // A response without "status" reads as 0 here and is treated as success.
        if (result.optInt("status") != 0) {
            throw new Exception(result.optString("value"));
        }
        JSONObject value = result.optJSONObject("value");
        // Locks the instance, as the per-category searches do, so no two searches refill the same
        // list at once.
        synchronized (this) {
            // 用户
            JSONArray user = value.optJSONObject("user").optJSONArray("list");
            // Each list is cleared even when the new array is missing or empty, so a category with
            // no hits ends up empty instead of keeping old results.
            userList.clear();
            if (user != null && user.length() > 0) {
                for (int i = 0; i < user.length(); i++) {
                    JSONObject json = user.optJSONObject(i);
                    User u = new User();
                    u.setUserId(json.optString("id"));
                    u.setEmail(json.optString("username"));
                    u.setProvince(json.optString("head_image"));
                    u.setJob(json.optString("welrolix_id"));
                    u.setRole(json.optInt("role"));
                    userList.add(u);
                }
            }

            // 公会
            JSONArray group = value.optJSONObject("pgs").optJSONArray("list");
            // Here the activity id comes from "id" and the start time from "start_time", while
            // searchActivities reads "pgs_id" and "date" for the same setters.
            activityList.clear();
            if (group != null && group.length() > 0) {
                for (int i = 0; i < group.length(); i++) {
                    JSONObject json = group.optJSONObject(i);
                    Activity2 activity = new Activity2();
                    activity.setActivityId(json.optString("id"));
                    activity.setName(json.optString("name"));
                    activity.setImageUrl(json.optString("image"));
                    activity.setLocation(json.optString("address"));
                    activity.setSignedNum(json.optInt("user_num"));
                    activity.setStatus(json.optInt("pgs_status"));
                    activity.setStartTime(json.optString("start_time"));
                    activityList.add(activity);
                }
            }

            // 安博
            JSONArray blog = value.optJSONObject("blog").optJSONArray("list");
            blogList.clear();
            if (blog != null && blog.length() > 0) {
                for (int i = 0; i < blog.length(); i++) {
                    JSONObject json = blog.optJSONObject(i);
                    BlogDraft b = new BlogDraft();
                    b.setId(json.optString("id"));
                    b.setContent(json.optString("content"));

                    // 图片
                    JSONArray media = json.optJSONArray("url");
                    // For url_type 1 each URL is its own thumbnail; any other type uses the post's
                    // single "image" for every item. For example, url_type 2 with url ["v.mp4"]
                    // and image "c.jpg" gives one MediaItem("c.jpg", "v.mp4", 2). A missing or
                    // empty "url" array leaves the post with no media.
                    int url_type = json.optInt("url_type");
                    if (media != null && media.length() > 0) {
                        for (int j = 0; j < media.length(); j++) {
                            String thumbnail = null;
                            if (url_type == 1) {
                                thumbnail = media.optString(j);
                            } else {
                                thumbnail = json.optString("image");
                            }
                            b.addMedia(new BlogDraft.MediaItem(thumbnail, media.optString(j), url_type));
                        }
                    }

                    // The author is built only from fields in this search entry, with no extra
                    // request.
                    User u = new User();
                    u.setUserId(json.optString("user_id"));
                    u.setEmail(json.optString("username"));
                    u.setProvince(json.optString("head_image"));
                    u.setRole(json.optInt("role"));
                    b.setAuthor(u);
                    b.setDate(json.optString("date"));

                    blogList.add(b);
                }
            }

            // 笔记
            JSONArray note = value.optJSONObject("pgs_note").optJSONArray("list");
            noteList.clear();
            if (note != null && note.length() > 0) {
                for (int i = 0; i < note.length(); i++) {
                    JSONObject json = note.optJSONObject(i);
                    NoteResult n = new NoteResult();
                    n.setId(json.optString("id"));
                    n.setTitle(json.optString("title"));
                    n.setCoverUrl(json.optString("image"));
                    n.setSummary(json.optString("result"));
                    n.setViewNum(json.optInt("view_num"));
                    n.setDate(json.optString("date"));
                    noteList.add(n);
                }
            }

            // 课程
            JSONArray room = value.optJSONObject("room").optJSONArray("list");
            lessonList.clear();
            if (room != null && room.length() > 0) {
                for (int i = 0; i < room.length(); i++) {
                    JSONObject json = room.optJSONObject(i);
                    // This lecturer gets an id and role, which searchLessons never reads.
                    // searchLessons in turn sets the sort order, teacher name and rating, which
                    // this block leaves at their defaults.
                    LessonRoom l = new LessonRoom();
                    l.setRoomId(json.optString("id"));
                    User u = new User();
                    u.setUserId(json.optString("user_id"));
                    u.setEmail(json.optString("username"));
                    u.setProvince(json.optString("head_image"));
                    u.setRole(json.optInt("role"));
                    l.setLecturer(u);
                    l.setSubtitle(json.optString("name"));
                    l.setCoverImage(json.optString("image"));
                    l.setLiveUrl(json.optString("when_long"));
                    l.setViewCount(json.optInt("pv"));
                    l.setTeacherTitle(json.optString("date"));
                    lessonList.add(l);
                }
            }

            // 商店
            JSONArray shop = value.optJSONObject("shop").optJSONArray("list");
            shopList.clear();
            if (shop != null && shop.length() > 0) {
                for (int i = 0; i < shop.length(); i++) {
                    JSONObject json = shop.optJSONObject(i);
                    Shop s = new Shop();
                    // The shop id comes from "id" here, while searchShops reads "shop_id".
                    s.setShopId(json.optString("id"));
                    s.setArea(json.optString("shop_name"));
                    s.setLogo(json.optString("logo"));
                    s.setGoodsCount(json.optInt("goods_num"));
                    s.setPendingCount(json.optInt("pgs_num"));
                    shopList.add(s);
                }
            }

            // 商品
            JSONArray goods = value.optJSONObject("goods").optJSONArray("list");
            // One parser is created per response and reused for every goods entry. This block
            // replaces goodsList, unlike searchGoods, which appends to it.
            GoodsParser goodsParser = new GoodsParser();
            goodsList.clear();
            if (goods != null && goods.length() > 0) {
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject json = goods.optJSONObject(i);
                    Goods g = goodsParser.parseGoods(json);
                    goodsList.add(g);
                }
            }
        }
    }

    /**
     * Stores the server's total in userCount and replaces userList with this response's entries.
     * The user id comes from "user_id" here, while searchAll reads "id".
     */
    public void searchUsers(String keyword) throws Exception {
        UserSearchSend send = new UserSearchSend();
        send.keyword = keyword;
        JSONObject result = HttpHelper.searchUserByKeyword(send);
        if (result.optInt("status") != 0) {
            throw new Exception(result.optString("value"));
        }
        // Count and list are updated together under the instance's lock. getUserCount reads the
        // count without that lock.
        synchronized (this) {
            JSONObject value = result.optJSONObject("value");
            userCount = value.optInt("count");
            JSONArray user = value.optJSONArray("list");
            userList.clear();
            if (user != null && user.length() > 0) {
                for (int i = 0; i < user.length(); i++) {
                    JSONObject json = user.optJSONObject(i);
                    User u = new User();
                    u.setUserId(json.optString("user_id"));
                    u.setRole(json.optInt("role"));
                    u.setJob(json.optString("welrolix_id"));
                    u.setEmail(json.optString("username"));
                    u.setProvince(json.optString("head_image"));
                    userList.add(u);
                }
            }
        }
    }
    public int getUserCount() {
        return userCount;
    }

    public void searchActivities(String keyword) throws Exception {
        SearchActivitySend send = new SearchActivitySend();
        send.keyword = keyword;
        JSONObject result = HttpHelper.searchActivity(send);
        if (result.optInt("status") != 0) {
            throw new Exception(result.optString("value"));
        }
        synchronized (this) {
            JSONObject value = result.optJSONObject("value");
            activityCount = value.optInt("count");
            JSONArray group = value.optJSONArray("list");
            activityList.clear();
            if (group != null && group.length() > 0) {
                for (int i = 0; i < group.length(); i++) {
                    JSONObject json = group.optJSONObject(i);
                    Activity2 activity = new Activity2();
                    activity.setActivityId(json.optString("pgs_id"));
                    activity.setStatus(json.optInt("pgs_status"));
                    activity.setImageUrl(json.optString("image"));
                    activity.setName(json.optString("name"));
                    activity.setLocation(json.optString("address"));
                    activity.setStartTime(json.optString("date"));
                    activity.setSignedNum(json.optInt("user_num"));
                    activityList.add(activity);
                }
            }
        }
    }
    public int getActivityCount() {
        return activityCount;
    }

    public void searchLessons(String keyword) throws Exception {
        LessonSearchSend send = new LessonSearchSend();
        send.keyword = keyword;
        JSONObject result = HttpHelper.searchLesson(send);
        if (result.optInt("status") != 0) {
            throw new Exception(result.optString("value"));
        }
        synchronized (this) {
            JSONObject value = result.optJSONObject("value");
            lessonCount = value.optInt("count");
            JSONArray lesson = value.optJSONArray("list");
            lessonList.clear();
            if (lesson != null && lesson.length() > 0) {
                for (int i = 0; i < lesson.length(); i++) {
                    JSONObject json = lesson.optJSONObject(i);
                    LessonRoom l = new LessonRoom();
                    l.setRoomId(json.optString("room_id"));
                    l.setSubtitle(json.optString("name"));
                    l.setViewCount(json.optInt("pv"));
                    l.setLiveUrl(json.optString("when_long"));
                    l.setCoverImage(json.optString("image"));
                    l.setSortOrder(json.optInt("type"));
                    l.setTeacherTitle(json.optString("date"));
                    l.setTeacherName(json.optString("details"));
                    l.setRating(json.optInt("share_num"));
                    // The lecturer is given only the username and head image fields. Its id and
                    // role are never set by this search, unlike the lecturer built by searchAll.
                    User lecturer = new User();
                    lecturer.setEmail(json.optString("username"));
                    lecturer.setProvince(json.optString("head_image"));
                    l.setLecturer(lecturer);
                    lessonList.add(l);
                }
            }
        }
    }
    public int getLessonCount() {
        return lessonCount;
    }

    public void searchShops(String keyword) throws Exception {
        ShopSearchSend send = new ShopSearchSend();
        send.keyword = keyword;
        JSONObject result = HttpHelper.searchShop(send);
        if (result.optInt("status") != 0) {
            throw new Exception(result.optString("value"));
        }
        synchronized (this) {
            JSONObject value = result.optJSONObject("value");
            shopCount = value.optInt("count");
            JSONArray shop = value.optJSONArray("list");
            shopList.clear();
            if (shop != null && shop.length() > 0) {
                for (int i = 0; i < shop.length(); i++) {
                    JSONObject json = shop.optJSONObject(i);
                    Shop s = new Shop();
                    // Reads the id from "shop_id", so the same Shop setters are fed from a
                    // different key than in searchAll.
                    s.setShopId(json.optString("shop_id"));
                    s.setArea(json.optString("shop_name"));
                    s.setLogo(json.optString("logo"));
                    s.setGoodsCount(json.optInt("goods_num"));
                    s.setPendingCount(json.optInt("pgs_num"));
                    shopList.add(s);
                }
            }
        }
    }
    public int getShopCount() {
        return shopCount;
    }

    /**
     * Parses each entry the way searchAll does, using the same media rule, and also stores the
     * total in blogCount.
     */
    public void searchBlogs(String keyword) throws Exception {
        SearchWelrolixBlogSend send = new SearchWelrolixBlogSend();
        send.keyword = keyword;
        JSONObject result = HttpHelper.searchBlog(send);
        if (result.optInt("status") != 0) {
            throw new Exception(result.optString("value"));
        }
        synchronized (this) {
            JSONObject value = result.optJSONObject("value");
            blogCount = value.optInt("count");
            JSONArray blog = value.optJSONArray("list");
            blogList.clear();
            if (blog != null && blog.length() > 0) {
                for (int i = 0; i < blog.length(); i++) {
                    JSONObject json = blog.optJSONObject(i);
                    BlogDraft b = new BlogDraft();
                    b.setId(json.optString("id"));
                    b.setContent(json.optString("content"));

                    // 图片
                    JSONArray media = json.optJSONArray("url");
                    int url_type = json.optInt("url_type");
                    if (media != null && media.length() > 0) {
                        for (int j = 0; j < media.length(); j++) {
                            String thumbnail = null;
                            if (url_type == 1) {
                                thumbnail = media.optString(j);
                            } else {
                                thumbnail = json.optString("image");
                            }
                            b.addMedia(new BlogDraft.MediaItem(thumbnail, media.optString(j), url_type));
                        }
                    }

                    User user = new User();
                    user.setUserId(json.optString("user_id"));
                    user.setEmail(json.optString("username"));
                    user.setProvince(json.optString("head_image"));
                    user.setRole(json.optInt("role"));
                    b.setAuthor(user);
                    b.setDate(json.optString("date"));

                    blogList.add(b);
                }
            }
        }
    }
    public int getBlogCount() {
        return blogCount;
    }

    /**
     * Uses the same entry keys as the note block in searchAll; only the total in noteCount is
     * extra.
     */
    public void searchNotes(String keyword) throws Exception {
        NoteSearchSend send = new NoteSearchSend();
        send.keyword = keyword;
        JSONObject result = HttpHelper.searchNote(send);
        if (result.optInt("status") != 0) {
            throw new Exception(result.optString("value"));
        }
        synchronized (this) {
            JSONObject value = result.optJSONObject("value");
            noteCount = value.optInt("count");
            JSONArray note = value.optJSONArray("list");
            noteList.clear();
            if (note != null && note.length() > 0) {
                for (int i = 0; i < note.length(); i++) {
                    JSONObject json = note.optJSONObject(i);
                    NoteResult n = new NoteResult();
                    n.setId(json.optString("id"));
                    n.setTitle(json.optString("title"));
                    n.setCoverUrl(json.optString("image"));
                    n.setSummary(json.optString("result"));
                    n.setViewNum(json.optInt("view_num"));
                    n.setDate(json.optString("date"));
                    noteList.add(n);
                }
            }
        }
    }
    public int getNoteCount() {
        return noteCount;
    }

    /**
     * Fetches one page of goods with the given order code and an empty filter. The page's items
     * are appended to the shared goodsList and also returned on their own, so a caller paging
     * onward collects every page in getGoods. For example, two pages of 20 leave 40 goods in
     * getGoods, while each call returns its own 20. Call clearGoods before a new keyword, or the
     * old results stay at the front.
     */
    public List<Goods> searchGoods(String search, int order, int page, int pageNum) throws Exception {
        GoodSearchSend send = new GoodSearchSend();
        send.search = search;
        send.order = order;
        send.filter = "";
        send.page = page;
        send.page_num = pageNum;
        JSONObject result = HttpHelper.searchGoods(send);
        if (result.optInt("status") != 0) {
            throw new Exception(result.optString("value"));
        }
        synchronized (this) {
            JSONObject value = result.optJSONObject("value");
            goodsCount = value.optInt("count");
            JSONArray goods = value.optJSONArray("list");

            // This local list hides the field of the same name. It holds only this page and is
            // what the method returns.
            List<Goods> goodsList = new ArrayList<Goods>();

            GoodsParser goodsParser = new GoodsParser();
            if (goods != null && goods.length() > 0) {
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject json = goods.optJSONObject(i);
                    Goods g = goodsParser.parseGoods(json);
                    goodsList.add(g);
                }
            }

            this.goodsList.addAll(goodsList);
            return goodsList;
        }
    }

    /**
     * Resets both the collected goods and their total, so the next searchGoods starts a fresh
     * list.
     */
    public void clearGoods() {
        goodsList.clear();
        goodsCount = 0;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    /**
     * The getters return the live lists, not copies, so a later search changes what a caller
     * holding them sees.
     */
    public List<User> getUsers() {
        return userList;
    }

    public List<Activity2> getActivities() {
        return activityList;
    }

    public List<BlogDraft> getBlogs() {
        return blogList;
    }

    public List<NoteResult> getNotes() {
        return noteList;
    }

    public List<LessonRoom> getLessons() {
        return lessonList;
    }

    public List<Shop> getShops() {
        return shopList;
    }

    public List<Goods> getGoods() {
        return goodsList;
    }

    /**
     * Adds up the list sizes, not the server counts. After searchAll it is the number of hits
     * loaded across all categories, and with searchGoods it includes every goods page loaded so
     * far.
     */
    public int getTotalCount() {
        return userList.size() + activityList.size() + blogList.size() + noteList.size()
                + lessonList.size() + shopList.size() + goodsList.size();
    }
}

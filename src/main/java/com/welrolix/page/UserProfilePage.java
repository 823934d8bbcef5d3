/*
 * Page model for viewing one user's profile. rebuildShortcuts builds shortcut badges from profile:
 * five fixed ones when viewing the logged-in user, and the user's own labels otherwise.
 * fillBanners keeps up to five album photos. FeedRefreshTask and FeedPageLoader fill feed data
 * through the feed source and builder. The fill helpers append to the list they receive and record
 * counts in itemCount and totalCount, and markItemHandled edits goods inside category rows.
 */
package com.welrolix.page;

import com.welrolix.presentation.grouping.CategoryGrouper;
import com.welrolix.presentation.grouping.TagGrouper;
import com.welrolix.model.BadgeItem;
import com.welrolix.model.ContentItem;
import com.welrolix.model.RowList;
import com.welrolix.model.SizeItem;
import com.welrolix.model2.AlbumPhoto;
import com.welrolix.model2.AlbumService;
import com.welrolix.model2.CommunityFeed;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GoodsListLoader;
import com.welrolix.model2.GrowNoteService;
import com.welrolix.model2.Shop;
import com.welrolix.model2.ShopManager;
import com.welrolix.model2.User;
import com.welrolix.model2.UserInfoFetcher;
import com.welrolix.ui.view.UserInfoView;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.LinkedList;
import java.util.List;

/**
 * Profile page for any user: profile, shortcut labels, up to five banners, and one shared list
 * that shows feed, categories or growth notes.
 */
public class UserProfilePage extends BasePage {
    // 页面数据（外部传入）
    public String userId;   // 要查看的用户 ID

    // 用户资料
    public User profile;

    // 模块实例
    public UserInfoFetcher _bannerInfo     = new UserInfoFetcher();   // 资料加载
    public AlbumService _recommendList       = new AlbumService();   // 相册图片加载
    public CommunityFeed _feedSource         = new CommunityFeed();   // 社区动态加载
    public TagGrouper _feedBuilder            = new TagGrouper();   // 社区动态分组
    public ShopManager _categorySource       = new ShopManager();   // 分类加载
    public GoodsListLoader _orderSource         = new GoodsListLoader();
    public GrowNoteService _messageSource        = new GrowNoteService();   // 生长记录加载
    public CategoryGrouper _messageBuilder      = new CategoryGrouper();   // 生长记录分组

    public List<Object> shortcutItems = new LinkedList<>();   // 标签列表
    public List<Object> bannerItems = new LinkedList<>();   // Banner 图片列表（最多 5 张）
    /**
     * Each load action clears this list before filling it, so the last loader to finish decides
     * what it holds.
     */
    public List<Object> feedItems = new LinkedList<>();   // 当前列表数据（动态、分类或生长记录）

    /**
     * Reset on every fillCategories call. It counts goods, not rows.
     */
    public int itemCount;   // 各分类商品数之和
    /**
     * Overwritten, not added to, on each call, so it holds only the size of the last list.
     */
    public int totalCount;   // fillMenuItems 填入的条数

    /** 加载资料、标签、相册图片和社区动态 */
    public WorkTask.Worker createLoadAction() {
        // Each factory call returns a new worker bound to this page; none is cached.
        return new HomeLoadAction(this);
    }

    /** 重新加载资料并刷新标签 */
    public WorkTask.Worker createReloadAction() {
        return new HomeReloadAction(this);
    }

    /** 保存编辑资料 */
    public WorkTask.Worker createModifyAction() {
        return new HomeModifyAction(this);
    }

    /** 重新加载 Banner */
    public WorkTask.Worker createBannerLoadAction() {
        return new HomeBannerLoadAction(this);
    }

    /** 重建标签列表：查看自己与查看他人的内容不同 */
    final void rebuildShortcuts() {
        // Clearing first means repeated calls rebuild the badges rather than add to them.
        shortcutItems.clear();
        if (isCurrentUser()) {
            // Both branches read profile, so it must be set before this call.
            buildCertifiedShortcuts();
        } else {
            buildDefaultShortcuts();
        }
    }

    // 判断当前查看的是否登录用户自身
    public boolean isCurrentUser() {
        User logged = EntityCache.getSerializable(User.class);
        // With no cached login user, this is always false. profile must be non-null here.
        return logged != null && logged.getUserId().equals(profile.getUserId());
    }

    // 查看的用户是否已认证
    public boolean isCertified() {
        // Throws NullPointerException if profile is still null.
        return profile.isVerified();
    }

    // ── 私有方法 ──────────────────────────────

    // 查看自己：5 个固定标签，用户已有的设为未选中
    private void buildCertifiedShortcuts() {
        // The count values act as badge type keys that the loop below compares with the user's
        // labels. Badges appear in the order added.
        User.UserLabel feed = new User.UserLabel();
        feed.setCount(2);
        shortcutItems.add(new BadgeItem(feed));

        User.UserLabel scan = new User.UserLabel();
        scan.setCount(4);
        shortcutItems.add(new BadgeItem(scan));

        User.UserLabel news = new User.UserLabel();
        news.setCount(3);
        shortcutItems.add(new BadgeItem(news));

        User.UserLabel qr = new User.UserLabel();
        qr.setCount(6);
        shortcutItems.add(new BadgeItem(qr));

        User.UserLabel know = new User.UserLabel();
        know.setCount(7);
        shortcutItems.add(new BadgeItem(know));

        // 与用户已有标签类型相同的设为未选中
        List<User.UserLabel> userLabels = profile.getLabels();
        // Two user labels with the same count hit the same first badge, so the second changes
        // nothing.
        for (User.UserLabel label : userLabels) {
            // This unchecked cast holds because rebuildShortcuts clears shortcutItems and this
            // method fills it only with BadgeItem. The break changes only the first badge that
            // matches.
            for (BadgeItem item : (List<BadgeItem>) (List) shortcutItems) {
                if (label.getCount() == item.type.getCount()) {
                    item.setSelected(false);
                    break;
                }
            }
        }
    }

    // 查看他人：只显示用户已有的标签，均为未选中
    private void buildDefaultShortcuts() {
        // Order follows profile.getLabels(). No fixed badges are added.
        for (User.UserLabel label : profile.getLabels()) {
            // Badges here wrap the user's own label objects rather than new ones.
            BadgeItem item = new BadgeItem(label);
            item.setSelected(false);
            shortcutItems.add(item);
        }
    }

    // Banner 列表（最多取 5 张）
    public void fillBanners(List<AlbumPhoto> albums) {
        // Cleared first, so each call replaces the banners.
        bannerItems.clear();
        // With 8 photos, 5 banners are kept; with 3, all 3 are kept; an empty list leaves
        // bannerItems empty.
        int size = Math.min(albums.size(), 5);  // 最多 5 张
        for (int i = 0; i < size; i++) {
            bannerItems.add(new SizeItem(albums.get(i)));
        }
    }

    public WorkTask.Worker createOperateAction() {
        return new HomeOperateAction(this);
    }

    public WorkTask.Worker createRecommendLoadAction() {
        // The refresh worker rebuilds feedItems from page 1. The pager builds page 1 into the
        // task's own list and appends later pages to feedItems.
        return new FeedRefreshTask(this);
    }

    public PagedLoadTask.PageLoader createRecommendPager() {
        return new FeedPageLoader(this);
    }

    public WorkTask.Worker createOrderLoadAction() {
        return new LoadItemsTask(this);
    }

    public PagedLoadTask.PageLoader createOrderPager() {
        return new ItemPageLoader(this);
    }

    // 逐个封装为 ContentItem 填入 items，并记录条数
    final void fillMenuItems(List<Goods> customs, List<Object> items) {
        // Appends without clearing items, e.g. passing 3 goods to a list holding 2 entries leaves
        // 5 entries and totalCount at 3.
        for (Goods goods : customs) {
            items.add(new ContentItem(goods, false));
        }
        totalCount = customs.size();
    }

    // 加载分类列表
    public WorkTask.Worker createCategoryLoadAction() {
        return new HomeCategoryLoadAction(this);
    }

    public PagedLoadTask.PageLoader createCategoryPager() {
        return new HomeCategoryPager(this);
    }

    // 每个分类封装为 RowList 填入 items，并把各分类的商品数累加到 itemCount
    final void fillCategories(List<Shop> categories, List<Object> items) {
        // Only the count is reset, and items is appended to. Two categories with 3 and 2 goods add
        // two RowList entries and leave itemCount at 5.
        itemCount = 0;
        for (Shop category : categories) {
            items.add(new RowList(category));
            itemCount += category.getGoods().size();
        }
    }

    /** 在 feedItems 的各分类中找到指定编号的商品，把它的状态设为 2 */
    public void markItemHandled(String goodsId) {
        outer:
        for (Object item : feedItems) {
            // Every feedItems entry must be a RowList whose rows are ContentItem, otherwise the
            // casts throw ClassCastException. Call this only while the list holds category rows.
            RowList row = (RowList) item;
            for (Object ci : row.rows) {
                ContentItem contentItem = (ContentItem) ci;
                // content.id must be non-null for each item, since equals is called on it.
                if (contentItem.content.id.equals(goodsId)) {
                    contentItem.content.saleStatus = 2;
                    // Stops at the first match across all categories; an unknown id changes
                    // nothing.
                    break outer;
                }
            }
        }
    }

    // 加载生长记录列表
    public WorkTask.Worker createMessageLoadAction() {
        return new HomeMessageLoadAction(this);
    }

    public PagedLoadTask.PageLoader createMessagePager() {
        return new HomeMessagePager(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return UserInfoView.class;
    }
}

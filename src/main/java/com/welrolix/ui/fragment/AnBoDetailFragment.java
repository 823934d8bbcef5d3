/*
 * Shows the detail page for the item identified by anboId as a header view followed by a list that
 * switches between three tabs: comments, shared goods and repeats. Each tab keeps its own backing
 * list (commentItems, shareGoodsList, repeatList), and the tab click handler copies the chosen one
 * into displayItems. The inner adapter renders displayItems through a HeaderFooterAdapter wrapper.
 * Comment responses build commentItems page by page and drive the loading and no-more-data footers
 * through updateFooter. Comment changes made on other screens arrive through EventBus and are
 * matched against clickedPosition, which is set when a comment row is tapped.
 */
package com.welrolix.ui.fragment;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.CommentReplyListActivity;
import com.welrolix.ui.activity.SupportAvatarsListActivity;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.adapter.HeaderFooterAdapter;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.ui.bean.AnBoDetailBean;
import com.welrolix.ui.bean.AnBoZanAvatarsItemBean;
import com.welrolix.ui.bean.CognateGoodsBean;
import com.welrolix.ui.util.DurationItemAnimator;
import com.welrolix.util.CircleCropTransformation;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.welrolix.util.TopRoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is the response listener for the comment requests and the error listener for
 * comment, repeat and support requests, so onResponse parses its result as a comment page.
 */
public class AnBoDetailFragment extends BaseFragment implements View.OnClickListener, ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    /**
     * Set in onAttach by casting the host, so this fragment must be attached to an
     * AnBoDetailActivity; it receives the comment count and the bottom-layout show and hide calls.
     */
    AnBoDetailActivity activity;
    /**
     * 评论的当前页
     */
    private int commentPage = 1;
    /**
     * 评论的maxId
     */
    private String commentMaxId = "";
    /**
     * 暗伯Id
     */
    String anboId;
    @Bind(R.id.recyle_view)
    RecyclerView recyleView;
    /**
     * What the adapter currently renders; it is refilled from the active tab's backing list on
     * each tab switch and comment response, so its indexes are tab-relative.
     */
    List<AnBoDetailBean> displayItems = new ArrayList<>();
    /**
     * Wraps AnBoDetailAdapter to add the header from initHeader and the footers from updateFooter;
     * it must exist before initHeader runs.
     */
    HeaderFooterAdapter adapter;
    /**
     * 评论数据
     */
    private List<AnBoDetailBean> commentItems = new ArrayList<>();
    /**
     * 评论总数
     */
    private int commentCount;
    /**
     * Inflated once in onCreateView, so updateFooter adds and removes these same instances.
     */
    private View loadingView;
    private View noMoreDataView;
    boolean isLoadingMore;
    /**
     * True when updateFooter saw more pages than the current one; forced false on the goods tab,
     * which has no paging.
     */
    boolean hasMoreData;
    //header layout
    View headerView;
    LinearLayout avatarLayout;
    TextView supportNumView;
    View avatarAllLayout;
    ImageView avatarImage;
    TextView clickNumView;
    ImageView roleImage;
    public RadioButton shareGoodsButton;
    public RadioButton repeatButton;
    public RadioButton commentButton;
    TextView contentView;
    TextView userNameView;
    TextView timeView;
    LinearLayout picLayout;
    ImageView videoPlayerImage;
    FrameLayout videoLayout;
    FrameLayout imageOrVideoLayout;
    TextView tag1View;
    TextView tag2View;
    LinearLayout tagsLayout;
    ArrayList<AnBoZanAvatarsItemBean> supportAvatars;
    /**
     * Counts footer views added through addFooter and removed through removeFooter; updateFooter
     * reads it to avoid adding the loading footer twice.
     */
    private int headerCount;
    /**
     * Index into displayItems of the last comment row whose container was tapped; onDataSynEvent
     * reads it to pick the row an incoming event updates, and it defaults to 0.
     */
    private int clickedPosition;
    public String text;
    /**
     * Has no initializer, so it stays null until assigned, and the goods tab click dereferences
     * it.
     */
    List<AnBoDetailBean> shareGoodsList;
    /**
     * 转发数量
     */
    int repeatCount;
    /**
     * 转发当前页
     */
    int repeatPage = 1;
    /**
     * 转发的maxId
     */
    String repeatMaxId = "";
    /**
     * 转发列表
     */
    List<AnBoDetailBean> repeatList = new ArrayList<>();
    /**
     * Set true by refreshList after each full refresh.
     */
    boolean isLoaded = true;
    /**
     * 1:评论;2共同进食商品;3转发
     */
    int currentTab = 1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anbo_detail_test, container, false);
        // Binds recyleView; onDestroyView unbinds it, so the field is only usable while the view
        // exists.
        ButterKnife.bind(this, view);
        loadingView = inflate(R.layout.loading);
        noMoreDataView = inflate(R.layout.no_more_data);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle carrying anbo_id; every request in this fragment is keyed
        // by the resulting anboId.
        anboId = getArguments().getString("anbo_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadCommentsFirstPage();
        AnBoDetailAdapter detailAdapter = new AnBoDetailAdapter();
        adapter = new HeaderFooterAdapter(detailAdapter);
        recyleView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyleView.setLayoutManager(layoutManager);
        DurationItemAnimator itemAnimator = new DurationItemAnimator();
        // A 1 ms add duration makes inserted rows appear at once, and disabling change animations
        // keeps full refreshes from cross-fading rows.
        itemAnimator.setAddDuration(1);
        recyleView.setItemAnimator(itemAnimator);
        itemAnimator.setSupportsChangeAnimations(false);
        recyleView.addOnScrollListener(new AnBoDetailScrollListener(this));
        // Must run after setAdapter's setup because it calls adapter.addHeaderView.
        initHeader();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered on attach and unregistered on detach, so onDataSynEvent fires only while
        // attached.
        EventBus.getDefault().register(this);
        this.activity = (AnBoDetailActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a comment posted from another screen on the main thread and reconciles it with the
     * row at clickedPosition. If the comment id matches, the like state changed, so the support
     * count and flag are copied over. If the parent id equals anboId, it is a new top-level
     * comment and goes to the top. Otherwise it is a reply to the tapped comment, whose reply
     * count is bumped. A non-comment row at that index, such as the empty placeholder, also leads
     * to a top-level insert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnBoCommentBean commentBean) {
        AnBoDetailBean remove = displayItems.get(clickedPosition);
        if (remove instanceof AnBoCommentBean) {
            AnBoCommentBean commentBean2 = (AnBoCommentBean) remove;
            if (commentBean.getComment_id().equals(commentBean2.getComment_id())) {
                commentBean2.setSupport_num(commentBean.getSupport_num());
                // The flag reads back as a boolean but is stored as the string "1" or "0".
                commentBean2.setIs_support(commentBean.getIs_support() ? "1" : "0");
                // commentBean2 is the same object commentItems holds, because displayItems is
                // filled by addAll from it, so the mutation above shows in both lists.
                replaceItem(clickedPosition, commentBean2);
            } else {
                if (anboId.equals(commentBean.getParent_id())) {
                    commentBean.setIs_parent_comment(true);
                    // Both placeholders must go because insertComment writes to each list; a
                    // leftover one would keep the empty row beside the new comment.
                    if (displayItems.size() == 1 && displayItems.get(0).is_empty()) {//移除空item
                        displayItems.clear();
                    }
                    if (commentItems.size() == 1 && commentItems.get(0).is_empty()) {
                        commentItems.clear();
                    }
                    commentBean.setParent_id(anboId);
                    // Type 3 routes the bean to the comment layout in createViewHolder and to the
                    // comment branch in bindViewHolder.
                    commentBean.setAnbo_detail_type(3);
                    insertComment(0, commentBean);
                } else {
                    // Example: a comment showing 2 replies becomes 3, and its label is rebound
                    // with the new count.
                    commentBean2.setComment_num(commentBean2.getComment_num() + 1);
                    commentBean2.setIs_parent_comment(true);
                    replaceItem(clickedPosition, commentBean2);
                }
            }
        } else {
            // Handled as a new top-level comment, with the same steps as the parent-id branch
            // above.
            commentBean.setIs_parent_comment(true);
            if (displayItems.size() == 1 && displayItems.get(0).is_empty()) {//移除空item
                displayItems.clear();
            }
            if (commentItems.size() == 1 && commentItems.get(0).is_empty()) {
                commentItems.clear();
            }
            commentBean.setParent_id(anboId);
            commentBean.setAnbo_detail_type(3);
            insertComment(0, commentBean);
        }
    }

    /**
     * Inflates the header without a parent, caches its views, wires the three tab buttons and the
     * avatar row to onClick, attaches it as the adapter header, then starts the detail and avatar
     * requests.
     */
    protected void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_welrolix_detail4, null, false);
        avatarLayout = (LinearLayout) headerView.findViewById(R.id.avatar_layout);
        supportNumView = (TextView) headerView.findViewById(R.id.support_num);
        avatarAllLayout = headerView.findViewById(R.id.avatar_all_layout);
        avatarAllLayout.setOnClickListener(this);
        avatarImage = (ImageView) headerView.findViewById(R.id.avatar);
        clickNumView = (TextView) headerView.findViewById(R.id.click_num);
        roleImage = (ImageView) headerView.findViewById(R.id.role);
        shareGoodsButton = (RadioButton) headerView.findViewById(R.id.share_goods_layout);
        repeatButton = (RadioButton) headerView.findViewById(R.id.repeat_layout);
        commentButton = (RadioButton) headerView.findViewById(R.id.comment_layout);
        shareGoodsButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        userNameView = (TextView) headerView.findViewById(R.id.name);
        timeView = (TextView) headerView.findViewById(R.id.time);
        contentView = (TextView) headerView.findViewById(R.id.content);
        picLayout = (LinearLayout) headerView.findViewById(R.id.pic_layout);
        videoPlayerImage = (ImageView) headerView.findViewById(R.id.videoPlayer);
        videoLayout = (FrameLayout) headerView.findViewById(R.id.video_layout);
        imageOrVideoLayout = (FrameLayout) headerView.findViewById(R.id.imageorvideo_layout);
        tag1View = (TextView) headerView.findViewById(R.id.tag1);
        tag2View = (TextView) headerView.findViewById(R.id.tag2);
        tagsLayout = (LinearLayout) headerView.findViewById(R.id.tags_layout);
        // 添加头部
        adapter.addHeaderView(headerView);
        loadAnboDetail();
        //获取点赞的“前6”头像
        loadSupportAvatars();
    }

    /**
     * 获取点赞的“前6”头像
     */
    public void loadSupportAvatars() {
        // Previous avatar views are removed first, so a reload does not append a second set.
        avatarLayout.removeAllViews();
        // Requests page "1" with page size "6" and an empty max id, the same argument shape as the
        // comment and repeat queries.
        HttpHelper.getInstance().getCommentSupportUsers(4, anboId, "1", "6", "", new AnBoLikesResponseListener(this), new AnBoErrorListener(this));
    }

    public void loadAnboDetail() {
        // Errors from this request go to AnBoErrorListener2, not to this fragment's
        // onErrorResponse.
        HttpHelper.getInstance().getBlogById(anboId, new AnBoDetailResponseListener(this), new AnBoErrorListener2(this));
    }

    private void loadRepeatFirstPage() {
        // Resets the page counter but not repeatMaxId; the first page is always sent with an empty
        // max id.
        repeatPage = 1;
        HttpHelper.getInstance().getCommentShareUsers(4, anboId, "1", "10", "", new ForwardResponseListener(this), this);
    }

    private void loadRepeatNextPage() {
        // The counter is pre-incremented while the argument is built, so it advances even if the
        // request fails: after page 1, repeatPage becomes 2 and "2" is sent with repeatMaxId.
        HttpHelper.getInstance().getCommentShareUsers(4, anboId, ++repeatPage + "", "10", repeatMaxId, new CommentResponseListener(this), this);
    }

    public void loadCommentsFirstPage() {
        // Requests page 1 of 10 comments with no max id, with this fragment handling both
        // outcomes. It also restarts the repeat list, so repeats load alongside comments.
        commentPage = 1;
        HttpHelper.getInstance().getComment(4, anboId, "1", "10", "", this, this);
        loadRepeatFirstPage();
    }

    /**
     * Loads the next page for the active tab only: comments on tab 1, repeats on tab 3, nothing on
     * the goods tab.
     */
    final void loadMoreComments() {
        if (currentTab == 1) {
            // handleCommentResponse uses the incremented commentPage both for footers and to
            // decide whether to reset commentItems, which happens only at 1.
            HttpHelper.getInstance().getComment(4, anboId, ++commentPage + "", "10", commentMaxId, this, this);
        }
        if (currentTab == 3) {
            loadRepeatNextPage();
        }
    }

    @Override
    public void onResponse(Object o) {
        // The response object must be a JSONObject; any other type fails this cast.
        JSONObject jsonObject = (JSONObject) o;
        handleCommentResponse(jsonObject);
    }

    private void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binds for an index displayItems no longer holds, since the list is cleared and
        // refilled directly.
        if (displayItems.size() <= position) {
            return;
        }
        AnBoDetailBean anBoDetailBean = displayItems.get(position);
        // Each case casts both holder and bean, so the bean's anbo_detail_type must match the type
        // the holder was created for; getItemViewType reads the same field to keep them in step.
        switch (anBoDetailBean.getAnbo_detail_type()) {
            case 3:
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                AnBoCommentBean commentBean = (AnBoCommentBean) displayItems.get(position);
                String userId = commentBean.getUser_id();
                commentHolder.avatarImage.setOnClickListener(new CommentClickListener(commentBean));
                commentHolder.userNameView.setOnClickListener(new CommentClickListener(commentBean));
                commentHolder.timeView.setOnClickListener(new CommentClickListener(commentBean));
                if (commentBean.getIs_support()) {//已点赞
                    commentHolder.supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
                } else {
                    commentHolder.supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
                }
                commentHolder.supportNumView.setText(commentBean.getSupport_num());
                commentHolder.supportLayout.setOnClickListener(new CommentClickListener(commentBean, commentHolder));
                commentHolder.replyNumView.setVisibility(View.VISIBLE);
                // Zero replies shows a fixed label; otherwise the count leads the label, so 5
                // replies gives "5条回复 >".
                if (commentBean.getComment_num() == 0) {
                    commentHolder.replyNumView.setText("回复");
                } else {
                    commentHolder.replyNumView.setText(commentBean.getComment_num() + "条回复 >");
                }
                Glide.with(getActivity()).load("http://images.example/" + commentBean.getHead_image()).transform(new CircleCropTransformation(getActivity())).into(commentHolder.avatarImage);
                commentHolder.userNameView.setText(commentBean.getUsername());
                commentHolder.timeView.setText(commentBean.getCreated_at());
                commentHolder.contentView.setText(commentBean.getContent());
                // Holders are recycled, so the badge is reset to GONE for empty or unknown roles;
                // otherwise an earlier row's badge would stay visible.
                if (!TextUtils.isEmpty(commentBean.getRole())) {
                    switch (commentBean.getRole()) {
                        case "2":
                            commentHolder.roleImage.setImageResource(R.drawable.icon_shengchan_nor);
                            commentHolder.roleImage.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            commentHolder.roleImage.setImageResource(R.drawable.icon_bao_nor);
                            commentHolder.roleImage.setVisibility(View.VISIBLE);
                            break;
                        case "4":
                            commentHolder.roleImage.setImageResource(R.drawable.icon_zhuanjia_nor);
                            commentHolder.roleImage.setVisibility(View.VISIBLE);
                            break;
                        default:
                            commentHolder.roleImage.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    commentHolder.roleImage.setVisibility(View.GONE);
                }
                // Only the container listener carries the position, which CommentClickListener
                // stores in clickedPosition for onDataSynEvent.
                commentHolder.container.setOnClickListener(new CommentClickListener(commentBean, position));
                break;
            case 1:
                GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
                CognateGoodsBean goodsBean = (CognateGoodsBean) displayItems.get(position);
                // Two square tiles per row: the screen width minus the 55dp margins, halved.
                // Example: 1080 px wide with 55dp = 165 px gives (1080 - 165) / 2 = 457 px per
                // side, by integer division.
                int size = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.element_margin_55dp)) / 2;
                // Margins are rebuilt on every bind, so recycled holders keep the same spacing.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.element_margin_big), getResources().getDimensionPixelSize(R.dimen.element_margin_extra_micro), 0, getResources().getDimensionPixelSize(R.dimen.element_margin_small));
                goodsViewHolder.container.setLayoutParams(layoutParams);
                goodsViewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
                Glide.with(getActivity()).load("http://images.example/" + goodsBean.getImage()).transform(new TopRoundedCornersTransformation(getActivity(), 4)).into(goodsViewHolder.image);
                goodsViewHolder.titleView.setText(goodsBean.getTitle());
                goodsViewHolder.priceView.setText("¥ " + goodsBean.getPrice());
                goodsViewHolder.saleNumView.setText("销量：" + goodsBean.getSale_num());
                goodsViewHolder.starView.setText("评分：" + goodsBean.getStar());
                // Status "0" and "2" share one light and "1" uses another; any other value leaves
                // whatever image the recycled holder last showed.
                switch (goodsBean.getSales_status()) {
                    case "0":
                    case "2":
                        goodsViewHolder.statusLight.setImageResource(R.drawable.zhunbeizhong);
                        break;
                    case "1":
                        goodsViewHolder.statusLight.setImageResource(R.drawable.zaishouzhong);
                        break;
                    default:
                        break;
                }
                // Goods status "0" opens through GoodsDetailClickListener, and any other value through
                // HasDownedGoodsClickListener.
                if (goodsBean.getGoods_status().equals("0")) {
                    goodsViewHolder.itemView.setOnClickListener(new GoodsDetailClickListener(this, goodsBean));
                } else {
                    goodsViewHolder.itemView.setOnClickListener(new HasDownedGoodsClickListener(this, goodsBean));
                }
                break;
            case 2:
                // Share rows reuse AnBoCommentBean but have no like or reply controls, so only the
                // profile views get click listeners.
                ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
                AnBoCommentBean item = (AnBoCommentBean) displayItems.get(position);
                String userId2 = item.getUser_id();
                shareViewHolder.avatarImage.setOnClickListener(new CommentClickListener(item));
                shareViewHolder.userNameView.setOnClickListener(new CommentClickListener(item));
                shareViewHolder.timeView.setOnClickListener(new CommentClickListener(item));
                Glide.with(getActivity()).load("http://images.example/" + item.getHead_image()).transform(new CircleCropTransformation(getActivity())).into(shareViewHolder.avatarImage);
                shareViewHolder.userNameView.setText(item.getUsername());
                shareViewHolder.timeView.setText(item.getCreated_at());
                shareViewHolder.contentView.setText(item.getContent());
                if (!TextUtils.isEmpty(item.getRole())) {
                    switch (item.getRole()) {
                        case "2":
                            shareViewHolder.roleImage.setImageResource(R.drawable.icon_shengchan_nor);
                            shareViewHolder.roleImage.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            shareViewHolder.roleImage.setImageResource(R.drawable.icon_bao_nor);
                            shareViewHolder.roleImage.setVisibility(View.VISIBLE);
                            break;
                        case "4":
                            shareViewHolder.roleImage.setImageResource(R.drawable.icon_zhuanjia_nor);
                            shareViewHolder.roleImage.setVisibility(View.VISIBLE);
                            break;
                        default:
                            shareViewHolder.roleImage.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    shareViewHolder.roleImage.setVisibility(View.GONE);
                }
                break;
            case 4:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                AnBoDetailBean emptyBean = displayItems.get(position);
                // A type-4 bean is shown only when flagged empty; without the flag it renders as
                // an invisible row.
                if (emptyBean.is_empty()) {
                    emptyViewHolder.emptyView.setVisibility(View.VISIBLE);
                    emptyViewHolder.stateText.setText(emptyBean.getEmpty_text());
                } else {
                    emptyViewHolder.emptyView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps each view type to its layout; unknown types fall back to the comment layout, while
     * bindViewHolder leaves such rows unbound.
     */
    private RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1: {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cognate_goods_layout, parent, false);
                holder = new GoodsViewHolder(itemView);
                break;
            }
            case 2: {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_anbo_share_list, parent, false);
                holder = new ShareViewHolder(itemView);
                break;
            }
            case 3: {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_anbo_comment_list, parent, false);
                holder = new CommentViewHolder(itemView);
                break;
            }
            case 4: {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.empty_anbo_detail, parent, false);
                // Forces the empty row to full width so its message spans the list.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new EmptyViewHolder(itemView);
                break;
            }
            default: {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_anbo_comment_list, parent, false);
                holder = new CommentViewHolder(itemView);
                break;
            }
        }
        return holder;
    }

    /**
     * Inner adapter over displayItems whose view types are the beans' own anbo_detail_type values
     * (1 goods, 2 share, 3 comment, 4 empty); it hands creation and binding back to the fragment.
     */
    class AnBoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return displayItems.get(position).getAnbo_detail_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return AnBoDetailFragment.this.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnBoDetailFragment.this.bindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return displayItems.size();
        }

        /**
         * Keeps displayItems and the change notification in step; positions are indexes into
         * displayItems.
         */
        public void insertItem(int position, AnBoDetailBean anboDetailBean) {
            displayItems.add(position, anboDetailBean);
            notifyItemInserted(position);
        }

        public void removeItem(int position) {
            displayItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The counter drops only when the wrapper reports a removal, so removing an absent footer
     * leaves it unchanged.
     */
    public void removeFooter(View footer) {
        if (adapter.removeFooterView(footer)) {
            headerCount--;
        }
    }

    public void addFooter(View footer) {
        adapter.addFooterView(footer);
        headerCount++;
    }

    /**
     * Removes all footer views from the wrapper and zeroes headerCount to match.
     */
    public void clearHeaderViews() {
        adapter.clearFooterViews();
        headerCount = 0;
    }

    /**
     * Re-runs the wrapper's attach hook before a full refresh; used after each comment page is
     * applied.
     */
    public void refreshList() {
        adapter.onAttachedToRecyclerView(recyleView);
        adapter.notifyDataSetChanged();
        isLoaded = true;
    }

    /**
     * Adds a comment to commentItems and displayItems at the same index, then raises the count on
     * the tab button and in the activity. The scroll target adds one to step past the header row,
     * with a 36dp offset from the top.
     */
    public void insertComment(int position, AnBoDetailBean anBoDetailBean) {
        RecyclerView.LayoutManager layoutManager = recyleView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position + 1, getDimensionPixelSize(R.dimen.element_margin_36dp));
        }
        commentItems.add(position, anBoDetailBean);
        displayItems.add(position, anBoDetailBean);
        adapter.notifyDataSetChanged();
        commentCount++;
        commentButton.setText("评论" + "(" + commentCount + ")");
        activity.setCommentCount(commentCount);
    }

    /**
     * Swaps the row in displayItems only. An out-of-range position throws from remove, and the
     * null check skips only a row that held null.
     */
    public void replaceItem(int position, AnBoDetailBean anBoDetailBean) {
        AnBoDetailBean remove = displayItems.remove(position);
        if (remove != null) {
            displayItems.add(position, anBoDetailBean);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses footers from page counts. With more pages it shows the loading footer and sets
     * hasMoreData; on the last page it swaps that for the no-more-data footer. Example: 25
     * comments give ceil(25/10) = 3 pages, so page 1 adds the loading footer and page 3 shows
     * no-more-data. With 0 comments there are 0 pages, and page 1 adds neither.
     */
    public void updateFooter(int currentPage, int sumPage) {
        // Removed first so repeated calls, including after a tab switch, never stack it.
        this.removeFooter(noMoreDataView);
        if (currentPage < sumPage) { // 还有下一页
            // headerCount 0 means no footer is present, so the loading footer is added only once.
            if (headerCount == 0) {
                addFooter(loadingView);
            }
            hasMoreData = true;
        } else {//没有下一页
            hasMoreData = false;
            // After the removal above, a count of one means the loading view is the remaining
            // footer.
            if (headerCount == 1) {
                this.removeFooter(loadingView);
            }
            if (currentPage == sumPage) {
                addFooter(noMoreDataView);
            }
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Paging counters already advanced by the failed request are not rolled back here.
        ToastUtil.getInstance().showShort("网络错误");
    }

    /**
     * Parses one comment page; status "0" means success, and any other status shows the server's
     * value as a toast. count sets the total and the tab label, and max_id is kept for the next
     * page. Data items are appended to commentItems, which is reset only on page 1, and
     * displayItems is then refilled with all loaded pages.
     */
    public void handleCommentResponse(JSONObject jsonObj) {
        String status = jsonObj.optString("status");
        if ("0".equals(status)) {
            JSONObject value = jsonObj.optJSONObject("value");
            commentCount = value.optInt("count");
            activity.setCommentCount(commentCount);
            commentMaxId = value.optString("max_id");
            JSONArray array = value.optJSONArray("data");
            //更新Footer
            updateFooter(commentPage, (int) Math.ceil(commentCount / 10D));
            commentButton.setText("评论" + "(" + commentCount + ")");
            if (array != null) {
                displayItems.clear();
                if (commentPage == 1) {
                    commentItems = new ArrayList<>();
                }
                // An empty data array becomes a single type-4 placeholder, which onDataSynEvent
                // later detects and clears before inserting.
                if (array.length() == 0) {
                    AnBoDetailBean bean = new AnBoDetailBean();
                    bean.setAnbo_detail_type(4);
                    bean.setIs_empty(true);
                    bean.setEmpty_text("暂无评论");
                    commentItems.add(bean);
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        // Each item is mapped with Gson and tagged type 3 so it renders as a
                        // comment row.
                        AnBoCommentBean commentBean = GsonUtils.getGson().fromJson(jsonObject.toString(), AnBoCommentBean.class);
                        commentBean.setAnbo_detail_type(3);
                        commentItems.add(commentBean);
                    }
                }
            } else {
                // A missing data array yields the same placeholder row as an empty one.
                AnBoDetailBean bean = new AnBoDetailBean();
                bean.setAnbo_detail_type(4);
                bean.setEmpty_text("暂无评论");
                bean.setIs_empty(true);
                commentItems.add(bean);
            }
            displayItems.addAll(commentItems);
            refreshList();
        } else {
            ToastUtil.getInstance().showShort(jsonObj.optString("value"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab branch sets currentTab, which loadMoreComments reads, swaps the layout manager,
        // refills displayItems from that tab's list and refreshes.
        switch (v.getId()) {
            case R.id.comment_layout://评论
                commentButton.setChecked(true);
                currentTab = 1;
                // Footers are recomputed from comment paging because the previous tab may have
                // changed them.
                updateFooter(commentPage, (int) Math.ceil(commentCount / 10D));
                recyleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                displayItems.clear();
                displayItems.addAll(commentItems);
                adapter.onAttachedToRecyclerView(recyleView);
                adapter.notifyDataSetChanged();
                activity.showBottomLayout();
                break;
            case R.id.share_goods_layout: //共同进食的商品
                shareGoodsButton.setChecked(true);
                currentTab = 2;
                // The goods list has no paging, so hasMoreData is cleared and all footers are
                // removed below.
                hasMoreData = false;
                // A lone type-4 placeholder gets one column so its message spans the width;
                // otherwise goods sit two per row, matching the half-width tiles sized in
                // bindViewHolder.
                if (shareGoodsList.size() == 1 && shareGoodsList.get(0).getAnbo_detail_type() == 4) {
                    recyleView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
                } else {
                    recyleView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                }
                clearHeaderViews();
                displayItems.clear();
                displayItems.addAll(shareGoodsList);
                adapter.onAttachedToRecyclerView(recyleView);
                adapter.notifyDataSetChanged();
                activity.hideBottomLayout();
                break;
            case R.id.repeat_layout://共享暗伯
                repeatButton.setChecked(true);
                currentTab = 3;
                // repeatCount drives the repeat footers as commentCount does for comments; for
                // example, 12 repeats give 2 pages.
                updateFooter(repeatPage, (int) Math.ceil(repeatCount / 10D));
                recyleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                displayItems.clear();
                displayItems.addAll(repeatList);
                adapter.onAttachedToRecyclerView(recyleView);
                adapter.notifyDataSetChanged();
                activity.hideBottomLayout();
                break;
            case R.id.avatar_all_layout:
                // Opens the full liked-users list for this item with type 4, the same type code
                // the avatar request sends.
                startActivity(new Intent(getActivity(), SupportAvatarsListActivity.class).putExtra("type_id", anboId).putExtra("type", 4));
                break;
        }
    }

    /**
     * Looks up the comment row's views once per holder so binding does not repeat findViewById.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        //avatar	用户头像
        public final ImageView avatarImage;
        //name	用户名
        public final TextView userNameView;
        //time	评论时间
        public final TextView timeView;
        //content	评论内容
        public final TextView contentView;
        public final ImageView roleImage;
        public final View container;
        public final View supportLayout;
        public final TextView supportNumView;
        public final ImageView supportImage;
        public final TextView replyNumView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
            userNameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            contentView = (TextView) itemView.findViewById(R.id.content);
            roleImage = (ImageView) itemView.findViewById(R.id.role);
            container = itemView.findViewById(R.id.container);
            supportLayout = itemView.findViewById(R.id.support_layout);
            supportNumView = (TextView) itemView.findViewById(R.id.support_num);
            supportImage = (ImageView) itemView.findViewById(R.id.support_image);
            replyNumView = (TextView) itemView.findViewById(R.id.reply_num);
        }
    }

    /**
     * Holds the share row's views; there are no like or reply controls.
     */
    class ShareViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarImage;
        public final TextView userNameView;
        public final TextView timeView;
        public final TextView contentView;
        public final ImageView roleImage;

        public ShareViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
            userNameView = (TextView) itemView.findViewById(R.id.name);
            timeView = (TextView) itemView.findViewById(R.id.time);
            contentView = (TextView) itemView.findViewById(R.id.content);
            roleImage = (ImageView) itemView.findViewById(R.id.role);
        }
    }

    /**
     * Holds the goods tile's views; the image and container get new layout params on each bind.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View container;
        public final TextView titleView;
        public final TextView priceView;
        public final TextView saleNumView;
        public final ImageView statusLight;
        public final TextView starView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
            titleView = (TextView) itemView.findViewById(R.id.title);
            priceView = (TextView) itemView.findViewById(R.id.price);
            saleNumView = (TextView) itemView.findViewById(R.id.sale_num);
            statusLight = (ImageView) itemView.findViewById(R.id.light);
            starView = (TextView) itemView.findViewById(R.id.star);
        }
    }

    /**
     * emptyView is toggled and stateText filled from the bean's empty text.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final View emptyView;
        public final TextView stateText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_view);
            stateText = (TextView) itemView.findViewById(R.id.state);
        }
    }

    /**
     * Click handler for comment and share rows. Only the position constructor sets position, and
     * only the holder constructor sets holder, so each instance suits the view it was attached to
     * in bindViewHolder.
     */
    class CommentClickListener implements View.OnClickListener {
        AnBoCommentBean comment;
        private int position;
        RecyclerView.ViewHolder holder;

        public CommentClickListener(AnBoCommentBean comment) {
            this.comment = comment;
        }

        public CommentClickListener(AnBoCommentBean comment, int position) {
            this.comment = comment;
            this.position = position;
        }

        public CommentClickListener(AnBoCommentBean commentBean2, RecyclerView.ViewHolder holder) {
            this.comment = commentBean2;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.container:
                    // Recorded before the reply screen opens so the event it posts back can be
                    // matched to this row in onDataSynEvent.
                    clickedPosition = position;
                    Intent intent = new Intent(getActivity(), CommentReplyListActivity.class);
                    intent.putExtra("comment_id", comment.getComment_id());
                    // 41 is also the type code passed to the support requests below.
                    intent.putExtra("type", 41);
                    startActivity(intent);
                    break;
                case R.id.avatar:
                case R.id.name:
                case R.id.time:
                    // Skips profile navigation for an empty user id or the id "0".
                    if (!TextUtils.isEmpty(comment.getUser_id()) && !comment.getUser_id().equals("0")) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("userId", comment.getUser_id()));
                    }
                    break;
                case R.id.support_layout:
                    if (comment.getIs_support()) {//已赞--取消点赞
                        // The callbacks receive this listener, which carries the holder from the
                        // third constructor; errors go to the fragment's network-error toast.
                        HttpHelper.getInstance().cancelSupport(41, comment.getComment_id(), new SupportCancelCallback(this), AnBoDetailFragment.this);
                    } else {
                        HttpHelper.getInstance().saveSupport(41, comment.getComment_id(), new SupportAddCallback(this), AnBoDetailFragment.this);
                    }
                    break;
            }
        }
    }

}

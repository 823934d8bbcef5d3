/*
 * Shows one pgs record as a list screen: a header with the record's details and, below it, a paged
 * list of notes. onLoadNew fires two requests with pgsId. The fragment itself answers the detail
 * request (onResponse, parseDetail, then updateGroupVisibility and bindDetail), and
 * NoteListResponseListener answers the first result page. onLoadMore asks for the next page using
 * the page counter and the maxId cursor from the last list reply. These callbacks share pgsDetail,
 * page and maxId, and onClick reads pgsDetail to start the next screen. pgsId comes from the
 * arguments in onViewCreated, so the requests depend on that having run.
 */
package com.welrolix.ui.fragment;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.ActivityPositionActivity;
import com.welrolix.ui.activity.GroupInfoActivity;
import com.welrolix.ui.activity.LessonDetailsActivity;
import com.welrolix.ui.activity.LiveActivity;
import com.welrolix.ui.activity.LiveListActivity;
import com.welrolix.ui.activity.PgsJoinUserListActivity;
import com.welrolix.ui.activity.RequestBaoActivity;
import com.welrolix.ui.activity.ShopDetailsActivity;
import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AllNoteListItemBean;
import com.welrolix.ui.bean.PgsDetailBean;
import com.welrolix.ui.view.NineGridImageView;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.ui.ChatActivity;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * List rows come from createViewHolder and the header is the view added in addHeaderView. The
 * class itself is the response and error listener for the detail request only; list pages use the
 * inner listener classes.
 */
public class PgsDetailFragment extends BaseListFragment
        implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    /**
     * Header views filled by ButterKnife from the fragment_pgs_detail layout. They are null before
     * binding and again after onDestroyView, which is why the network callbacks check getView()
     * first.
     */
    @Bind(R.id.image)
    ImageView        image;
    @Bind(R.id.pgs_title)
    TextView         pgs_title;
    @Bind(R.id.publish_name)
    TextView         publishName;
    @Bind(R.id.publish_name_layout)
    RelativeLayout   publishNameLayout;
    @Bind(R.id.time)
    TextView         time;
    @Bind(R.id.time_layout)
    RelativeLayout   timeLayout;
    @Bind(R.id.up_end_time)
    TextView         upEndTime;
    @Bind(R.id.up_end_time_layout)
    RelativeLayout   upEndTimeLayout;
    @Bind(R.id.farm_name)
    TextView         farmName;
    @Bind(R.id.farm_layout)
    RelativeLayout   farmLayout;
    @Bind(R.id.place)
    TextView         place;
    @Bind(R.id.place_layout)
    RelativeLayout   placeLayout;
    @Bind(R.id.pgs_content)
    ImageView        pgsContent;
    @Bind(R.id.request_bao_layout)
    RelativeLayout   requestBaoLayout;
    @Bind(R.id.bao_avatar)
    ImageView        baoAvatar;
    @Bind(R.id.bao_name)
    TextView         baoName;
    @Bind(R.id.bao_abstract)
    TextView         baoAbstract;
    @Bind(R.id.bao_info_layout)
    RelativeLayout   baoInfoLayout;
    @Bind(R.id.bao_layout)
    FrameLayout      baoLayout;
    @Bind(R.id.group_image)
    NineGridImageView groupImage;
    @Bind(R.id.group_name)
    TextView         groupName;
    @Bind(R.id.group_layout)
    RelativeLayout   groupLayout;
    @Bind(R.id.publish_avatar)
    ImageView        publishAvatar;
    @Bind(R.id.vertical_line)
    View             verticalLine;
    @Bind(R.id.live_title)
    TextView         liveTitle;
    @Bind(R.id.pgs_live_title_layout)
    RelativeLayout   pgsLiveTitleLayout;
    @Bind(R.id.live1)
    RelativeLayout   live1;
    @Bind(R.id.live2)
    RelativeLayout   live2;
    @Bind(R.id.live3)
    RelativeLayout   live3;
    @Bind(R.id.pgs_live_layout)
    LinearLayout     pgsLiveLayout;
    @Bind(R.id.group_layout_title)
    RelativeLayout   groupLayoutTitle;
    @Bind(R.id.join_in_num)
    TextView         joinInNum;
    @Bind(R.id.join_in_num_layout)
    RelativeLayout   joinInNumLayout;
    @Bind(R.id.close_group_image)
    NineGridImageView closeGroupImage;
    @Bind(R.id.close_group_name)
    TextView         closeGroupName;
    @Bind(R.id.close_group_layout)
    RelativeLayout   closeGroupLayout;
    @Bind(R.id.what)
    TextView         what;
    @Bind(R.id.vertical_line1)
    View             verticalLine1;

    @Bind(R.id.pgs_result_title)
    TextView         pgsResultTitle;
    @Bind(R.id.pgs_result_title_layout)
    RelativeLayout   pgsResultTitleLayout;

    @Bind(R.id.live_image1)
    ImageView        liveImage1;
    @Bind(R.id.live_state_living1)
    TextView         liveStateLiving1;
    @Bind(R.id.live_state_back1)
    TextView         liveStateBack1;

    @Bind(R.id.live_image2)
    ImageView        liveImage2;
    @Bind(R.id.live_state_living2)
    TextView         liveStateLiving2;
    @Bind(R.id.live_state_back2)
    TextView         liveStateBack2;

    @Bind(R.id.live_image3)
    ImageView        liveImage3;
    @Bind(R.id.live_state_living3)
    TextView         liveStateLiving3;
    @Bind(R.id.live_state_back3)
    TextView         liveStateBack3;

    /**
     * Last parsed detail. It stays null until a detail reply with status 0 arrives, and onClick
     * ignores most taps while it is null.
     */
    private PgsDetailBean pgsDetail;
    /**
     * Read from the "pgs_id" argument. It is sent with every request and passed on to the join
     * list, the request screen and the intro web page.
     */
    private String        pgsId;
    /**
     * Logged-in user from EntityCache, taken in onCreateView. It may be null, so every comparison
     * with it checks for null first.
     */
    private User          currentUser;
    /**
     * One-based number of the last list page asked for. onLoadMore raises it before sending, and
     * both list failure paths lower it again. For example, at 2 a load more sends 3, and a failure
     * returns it to 2 so the next attempt asks for 3 again.
     */
    private int           page    = 1;
    /**
     * Cursor from the last list reply's max_id, sent with load-more requests. onLoadNew passes an
     * empty string instead and leaves the field for the reply to overwrite.
     */
    private String        maxId   = "";
    /**
     * Rebuilt from scratch for every list reply, so it holds only that page, not the whole list.
     */
    private List<AllNoteListItemBean> noteList;
    /**
     * The host activity when it implements OnPgsLoadedListener, otherwise null.
     */
    private OnPgsLoadedListener       listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnPgsLoadedListener) {
            listener = (OnPgsLoadedListener) activity;
        }
    }

    @Override
    protected void addHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pgs_detail, null);
        ButterKnife.bind(this, headerView);
        int singleWidth = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.element_margin_30dp) - getResources().getDimensionPixelSize(R.dimen.element_margin_extra_large)) / 3;
        live1.setLayoutParams(new LinearLayout.LayoutParams(singleWidth, singleWidth));
        // live2 and live3 share this params object, so both get the left margin that live1 lacks,
        // which leaves a gap between tiles. Changing this object later changes both.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(singleWidth, singleWidth);
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.element_margin_small);
        live2.setLayoutParams(params);
        live3.setLayoutParams(params);
        // Hands the bound header to the base class overload that takes a view.
        addHeaderView(headerView);
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int viewType) {
        return new PgsNoteViewHolder(this);
    }

    @Override
    public void notifyDataChanged(List list) {

    }

    @Override
    public String getHeader(int i) {
        return null;
    }

    @Override
    public String getKey(int i) {
        return null;
    }

    @Override
    public String getSecondKey(int i) {
        return null;
    }

    @Override
    public void onLoadMore() {
        HttpHelper.getInstance().getPgsResult((++page) + "", "10", maxId, pgsId, new NoteListResponseListener(), new NetworkErrorListener());
    }

    @Override
    public void onLoadNew() {
        HttpHelper.getInstance().getPgsInfo(pgsId, this, this);
        page = 1;
        HttpHelper.getInstance().getPgsResult("1", "10", "", pgsId, new NoteListResponseListener(), new NetworkErrorListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // currentUser is refreshed each time the view is created, before the returned view is
        // bound.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        currentUser = EntityCache.getSerializable(User.class);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with arguments: a missing bundle throws here, and a missing
        // key leaves pgsId null for every request.
        pgsId = getArguments().getString("pgs_id");
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object response) {
        // A reply that arrives after the fragment has left its activity or lost its view is
        // dropped, because the bound header fields would be null by then.
        if (null == getActivity() || null == getView()) {
            return;
        }
        parseDetail((JSONObject) response);
    }

    /**
     * 根据见证状态控制各区域显示
     */
    public void updateGroupVisibility(PgsDetailBean data) {
        // A null detail closes the hosting activity. bindDetail repeats the same check when it is
        // called right after.
        if (null == data) {
            ToastUtil.getInstance().showShort("见证不存在");
            getActivity().finish();
            return;
        }
        // Only hides views and never makes them visible again, so the result depends on the
        // layout's starting visibility. The status is compared as a string and must not be null,
        // since a switch on a null String throws. Statuses not listed leave every section as laid
        // out.
        switch (data.getPgs_status()) {
            case "1":
            case "15":
            case "2":
            case "25":
            case "30":
            case "10":
                // An empty or "0" open group id hides both the group row and its title.
                if (TextUtils.isEmpty(data.getOpen_hx_group_id()) || "0".equals(data.getOpen_hx_group_id())) {
                    groupLayout.setVisibility(View.GONE);
                    groupLayoutTitle.setVisibility(View.GONE);
                }
                //判断是否显示闭群
                if (TextUtils.isEmpty(data.getClose_hx_group_id()) || "0".equals(data.getClose_hx_group_id()) || data.getIs_enter() == 0) {
                    // Reached when the closed group id is empty or "0", or when is_enter is 0. The
                    // closed group row therefore stays only with a real id and is_enter other than
                    // 0.
                    closeGroupLayout.setVisibility(View.GONE);
                }
                break;
            case "40":
                // Same group checks as the first block, but this status also hides the whole bao
                // block and the live section.
                baoLayout.setVisibility(View.GONE);
                pgsLiveTitleLayout.setVisibility(View.GONE);
                pgsLiveLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(data.getOpen_hx_group_id()) || "0".equals(data.getOpen_hx_group_id())) {
                    groupLayout.setVisibility(View.GONE);
                    groupLayoutTitle.setVisibility(View.GONE);
                }
                // 判断是否显示闭群
                if (TextUtils.isEmpty(data.getClose_hx_group_id()) || "0".equals(data.getClose_hx_group_id()) || data.getIs_enter() == 0) {
                    closeGroupLayout.setVisibility(View.GONE);
                }
                break;
            case "5":
            case "7":
                // These statuses always hide the closed group and the live section, then split on
                // whether the current user owns the record.
                closeGroupLayout.setVisibility(View.GONE);
                pgsLiveTitleLayout.setVisibility(View.GONE);
                pgsLiveLayout.setVisibility(View.GONE);

                // For the owner, no volunteer id hides only the info row and keeps the request
                // row; a volunteer id hides the request row. For anyone else, no volunteer id
                // hides the whole bao block; otherwise only the request row goes. For example, a
                // non-owner viewing a record whose volunteers_id is "0" sees no bao block.
                if (null != currentUser && currentUser.getUserId().equals(data.getUser_id())) {
                    if (TextUtils.isEmpty(data.getVolunteers_id()) || "0".equals(data.getVolunteers_id())) {
                        baoInfoLayout.setVisibility(View.GONE);
                    } else {
                        requestBaoLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (TextUtils.isEmpty(data.getVolunteers_id()) || "0".equals(data.getVolunteers_id())) {
                        baoLayout.setVisibility(View.GONE);
                    } else {
                        requestBaoLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case "35":
            case "20":
                // These statuses hide the join count, the bao block, both group rows and the live
                // section.
                joinInNumLayout.setVisibility(View.GONE);
                baoLayout.setVisibility(View.GONE);
                groupLayout.setVisibility(View.GONE);
                groupLayoutTitle.setVisibility(View.GONE);
                closeGroupLayout.setVisibility(View.GONE);
                pgsLiveTitleLayout.setVisibility(View.GONE);
                pgsLiveLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void bindDetail() {
        // Also closes the activity when no detail is present, so a missing detail ends the screen
        // instead of filling the header.
        if (null == pgsDetail) {
            getActivity().finish();
            return;
        }
        // The image path is appended to a fixed host prefix. Glide's dontAnimate skips the fade,
        // so the image appears directly.
        Glide.with(getActivity()).load("http://upload.example/" + pgsDetail.getImage()).dontAnimate().into(image);
        pgs_title.setText(pgsDetail.getName());
        publishName.setText(pgsDetail.getUsername());
        ImageLoader.loadPrefixedCircleImage(getActivity(), pgsDetail.getHead_image(), publishAvatar);
        // Start and end times are joined by a separator character into one line; upEndTime shows
        // the enter_end value as given.
        time.setText(pgsDetail.getStart_time() + "至" + pgsDetail.getEnd_time());
        upEndTime.setText(pgsDetail.getEnter_end());
        farmName.setText(pgsDetail.getShop_name());
        joinInNum.setText(pgsDetail.getUser_num() + "人");
        place.setText(pgsDetail.getAddress());
        ImageLoader.loadPrefixedCircleImage(getActivity(), pgsDetail.getVolunteers_head_image(), baoAvatar);
        baoName.setText("保障官：" + pgsDetail.getVolunteers_name());
        // The abstract label is hidden when the about text is empty, but its text is still set
        // below either way.
        if (TextUtils.isEmpty(pgsDetail.getVolunteers_about())) {
            baoAbstract.setVisibility(View.GONE);
        } else {
            baoAbstract.setVisibility(View.VISIBLE);
        }
        baoAbstract.setText("简介：" + pgsDetail.getVolunteers_about());
        // Each NineGridImageView gets a fresh adapter on every bind before its image list is
        // handed over.
        groupImage.setAdapter(new GroupImageAdapter(PgsDetailFragment.this));
        groupImage.setImagesData(pgsDetail.getGroup_image());
        groupName.setText(pgsDetail.getGroup_name());
        closeGroupImage.setAdapter(new CloseGroupImageAdapter(PgsDetailFragment.this));
        closeGroupImage.setImagesData(pgsDetail.getClose_group_image());
        closeGroupName.setText(pgsDetail.getClose_group_name());
        List<PgsDetailBean.LiveInfoBean> pili = pgsDetail.getPili();
        // All three tiles are hidden first so that a reload with fewer live items does not leave
        // older tiles showing.
        live1.setVisibility(View.GONE);
        live2.setVisibility(View.GONE);
        live3.setVisibility(View.GONE);
        // With no items, the title row and tile row are hidden here, even for statuses that
        // updateGroupVisibility left visible. With items, each present index up to three shows its
        // tile: two items show live1 and live2 and keep live3 hidden. Items past the third are not
        // shown.
        if (null != pili && pili.size() > 0) {
            live1.setVisibility(View.VISIBLE);
            //第一个
            PgsDetailBean.LiveInfoBean liveInfoBean1 = pili.get(0);
            ImageLoader.loadRoundedImage(getActivity(), liveInfoBean1.getImage(), liveImage1);
            // The tile's listener carries to_id and type for LiveClickListener. Type "3" shows the
            // back label; any other type shows the living label.
            live1.setOnClickListener(new LiveClickListener(liveInfoBean1.getTo_id(),liveInfoBean1.getType()));
            if("3".equals(liveInfoBean1.getType())){
                liveStateBack1.setVisibility(View.VISIBLE);
                liveStateLiving1.setVisibility(View.GONE);
            }else{
                liveStateBack1.setVisibility(View.GONE);
                liveStateLiving1.setVisibility(View.VISIBLE);
            }
            if (pili.size() > 1) {
                //第二个
                PgsDetailBean.LiveInfoBean liveInfoBean2 = pili.get(1);
                ImageLoader.loadRoundedImage(getActivity(), liveInfoBean2.getImage(), liveImage2);
                live2.setOnClickListener(new LiveClickListener(liveInfoBean2.getTo_id(),liveInfoBean2.getType()));
                if("3".equals(liveInfoBean2.getType())){
                    liveStateBack2.setVisibility(View.VISIBLE);
                    liveStateLiving2.setVisibility(View.GONE);
                }else{
                    liveStateBack2.setVisibility(View.GONE);
                    liveStateLiving2.setVisibility(View.VISIBLE);
                }
                live2.setVisibility(View.VISIBLE);
            } else {
                live2.setVisibility(View.GONE);
            }
            if (pili.size() > 2) {
                //第三个
                PgsDetailBean.LiveInfoBean liveInfoBean3 = pili.get(2);
                ImageLoader.loadRoundedImage(getActivity(), liveInfoBean3.getImage(), liveImage3);
                live3.setOnClickListener(new LiveClickListener(liveInfoBean3.getTo_id(),liveInfoBean3.getType()));
                if("3".equals(liveInfoBean3.getType())){
                    liveStateBack3.setVisibility(View.VISIBLE);
                    liveStateLiving3.setVisibility(View.GONE);
                }else{
                    liveStateBack3.setVisibility(View.GONE);
                    liveStateLiving3.setVisibility(View.VISIBLE);
                }
                live3.setVisibility(View.VISIBLE);
            } else {
                live3.setVisibility(View.GONE);
            }
        } else {
            pgsLiveTitleLayout.setVisibility(View.GONE);
            pgsLiveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the screen for one live tile. Type "2" starts LiveActivity with the id under "liveId",
     * and type "3" starts LessonDetailsActivity with it under "id". Any other type does nothing on
     * tap, even though its tile shows the living label.
     */
    public class LiveClickListener implements View.OnClickListener{
        private String toId;
        private String type;
        public LiveClickListener(String toId,String type) {
            this.toId = toId;
            this.type = type;
        }
        @Override
        public void onClick(View v) {
            if("2".equals(type)){
                Bundle bundle = new Bundle();
                bundle.putString("liveId",toId);
                ActivityLauncher.startActivity(LiveActivity.class,-1,bundle);
            }else if("3".equals(type)){
                Bundle bundle = new Bundle();
                bundle.putString("id",toId);
                ActivityLauncher.startActivity(LessonDetailsActivity.class,-1,bundle);
            }
        }
    }

    public void parseDetail(JSONObject response) {
        // Status "0" means success, and value holds the detail object; it must be an object, since
        // result.toString() is called on it. Any other status treats value as a message, shows it
        // and closes the activity.
        String status = response.optString("status");
        if ("0".equals(status)) {
            JSONObject result = response.optJSONObject("value");
            pgsDetail = GsonUtils.getGson().fromJson(result.toString(), PgsDetailBean.class);
            // The host is told about the new detail before the header views are updated.
            if (null != listener) {
                listener.onPgsLoaded(pgsDetail);
            }
            // Visibility rules run before bindDetail, so bindDetail's own hides (the abstract, an
            // empty live list) are applied last.
            updateGroupVisibility(pgsDetail);
            bindDetail();
        } else {
            String msg = response.optString("value");
            ToastUtil.getInstance().showShort(msg);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the header fields; callbacks that arrive later check getView() before
        // touching them.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Apart from what, pgs_content and request_bao_layout, every branch reads pgsDetail, so those
     * taps are ignored until a detail has loaded.
     */
    @OnClick({R.id.what, R.id.publish_name_layout, R.id.farm_layout, R.id.join_in_num_layout, R.id.place_layout, R.id.pgs_content, R.id.request_bao_layout, R.id.bao_info_layout, R.id.group_layout, R.id.close_group_layout, R.id.pgs_live_title_layout})
    public void onClick(View view) {
        Bundle bundle;
        if (null == pgsDetail && view.getId() != R.id.what && view.getId() != R.id.pgs_content && view.getId() != R.id.request_bao_layout) {
            return;
        }
        switch (view.getId()) {
            case R.id.what:
                bundle = new Bundle();
                bundle.putBoolean("is_show_titlebar", true);
                bundle.putString("web_url", ServerUrls.baseUrl + "/Assert/App/www/pgs/about_pgs.html");
                ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
                break;
            case R.id.publish_name_layout://发起人
                // Opens the publisher's profile using the record's user id.
                startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("userId", pgsDetail.getUser_id()));
                break;
            case R.id.farm_layout:
                bundle = new Bundle();
                bundle.putString("shoid", pgsDetail.getShop_id());
                ActivityLauncher.startActivity(ShopDetailsActivity.class, -1, bundle);
                break;
            case R.id.join_in_num_layout://参加人数
                // is_volunteers is true only when a logged-in user's id equals the record's
                // volunteer id.
                if (null != currentUser && currentUser.getUserId().equals(pgsDetail.getVolunteers_id())) {
                    startActivity(new Intent(getActivity(), PgsJoinUserListActivity.class).putExtra("pgs_id", pgsId).putExtra("is_volunteers", true));
                } else {
                    startActivity(new Intent(getActivity(), PgsJoinUserListActivity.class).putExtra("pgs_id", pgsId).putExtra("is_volunteers", false));
                }
                break;
            case R.id.place_layout://地址
                bundle = new Bundle();
                // Coordinates arrive as strings, and parseDouble throws if either one is missing
                // or not a number.
                bundle.putDouble("longitude", Double.parseDouble(pgsDetail.getLongitude()));
                bundle.putDouble("latitude", Double.parseDouble(pgsDetail.getLatitude()));
                ActivityLauncher.startActivity(ActivityPositionActivity.class, -1, bundle);
                break;
            case R.id.pgs_content://内容
                // Built from pgsId rather than pgsDetail, which is why this case is allowed before
                // the detail loads.
                String url = ServerUrls.baseUrl + "/Assert/App/www/pgs/activity_introduce.html?pgs_id=" + pgsId;
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("web_url", url));
                break;
            case R.id.request_bao_layout://申请保障官
                startActivity(new Intent(getActivity(), RequestBaoActivity.class).putExtra("pgs_id", pgsId));
                break;
            case R.id.bao_info_layout://保障官信息
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/pgs/user_psg.html?user_id=" + pgsDetail.getVolunteers_id()).putExtra("is_show_titlebar", false));
                break;
            case R.id.group_layout:
                // Nothing opens unless ensureLoggedIn returns true. Members (is_group_user 1) go
                // straight to ChatActivity with the group id under "userId" and chatType 2; others
                // get GroupInfoActivity with the id under "groupId".
                if (LoginChecker.ensureLoggedIn()) {
                    if (1 == pgsDetail.getIs_group_user()) {
                        bundle = new Bundle();
                        bundle.putString("userId", pgsDetail.getOpen_hx_group_id());
                        bundle.putInt("chatType", 2);
                        ActivityLauncher.startActivity(ChatActivity.class, -1, bundle);
                    } else {
                        bundle = new Bundle();
                        bundle.putString("groupId", pgsDetail.getOpen_hx_group_id());
                        ActivityLauncher.startActivity(GroupInfoActivity.class, -1, bundle);
                    }
                }
                break;
            case R.id.close_group_layout://闭群
                if (LoginChecker.ensureLoggedIn()) {
                    // Same flow as the open group, but keyed on is_close_group_user and the closed
                    // group id.
                    if (1 == pgsDetail.getIs_close_group_user()) {
                        bundle = new Bundle();
                        bundle.putString("userId", pgsDetail.getClose_hx_group_id());
                        bundle.putInt("chatType", 2);
                        ActivityLauncher.startActivity(ChatActivity.class, -1, bundle);
                    } else {
                        bundle = new Bundle();
                        bundle.putString("groupId", pgsDetail.getClose_hx_group_id());
                        ActivityLauncher.startActivity(GroupInfoActivity.class, -1, bundle);
                    }
                }
                break;
            case R.id.pgs_live_title_layout://活动现场
                bundle = new Bundle();
                // Uses the id from the parsed detail rather than the pgsId argument.
                bundle.putString("pgs_id", pgsDetail.getId());
                bundle.putString("title", "活动现场");
                ActivityLauncher.startActivity(LiveListActivity.class, -1, bundle);
                break;
        }
    }

    /**
     * Implemented by the host activity to receive each detail parsed with status 0, once per
     * successful detail reply.
     */
    public interface OnPgsLoadedListener {
        void onPgsLoaded(PgsDetailBean detail);
    }

    /**
     * Handles every list page reply. It reads and updates the outer page and maxId fields, so its
     * result depends on the page value when the reply arrives.
     */
    class NoteListResponseListener implements ResponseCallbacks.ResponseListener {
        @Override
        public void onResponse(Object response) {
            // Dropped once the view is gone, since handling the reply would touch the header and
            // the list.
            if (null == getView()) {
                return;
            }
            handleListResponse((JSONObject) response);
        }

        public void handleListResponse(JSONObject result) {
            // On status 0 the value object must be present. maxId is updated even when result_list
            // is missing; in that case nothing else happens: there is no update, and
            // notifyLoadMoreFinish is not called.
            String status = result.optString("status");
            if ("0".equals(status)) {
                JSONObject objs = result.optJSONObject("value");
                maxId = objs.optString("max_id");
                JSONArray resultList = objs.optJSONArray("result_list");
                if (null != resultList) {
                    int count = objs.optInt("count");
                    // Page count from the total at ten per page, matching the size sent in
                    // requests. For example, count 23 gives ceil(2.3) = 3, and count 0 gives 0.
                    int pageCount = (int) Math.ceil(count / 10.0);
                    noteList = new ArrayList<>();
                    notifyIsHasNextPage(page, pageCount);
                    for (int i = 0; i < resultList.length(); i++) {
                        JSONObject object = resultList.optJSONObject(i);
                        AllNoteListItemBean itemBean = GsonUtils.getGson().fromJson(object.toString(), AllNoteListItemBean.class);
                        noteList.add(itemBean);
                    }
                    // The first page replaces the list, and later pages are appended. An empty
                    // first page becomes one placeholder item with is_empty set and hides the
                    // result title, so the list shows a single placeholder row.
                    if (page == 1) {
                        if (resultList.length() == 0) {
                            AllNoteListItemBean itemBean = new AllNoteListItemBean();
                            itemBean.setIs_empty(true);
                            pgsResultTitleLayout.setVisibility(View.GONE);
                            noteList.add(itemBean);
                            update(noteList);
                        } else {
                            update(noteList);
                        }
                    } else {
                        appendEnd(noteList);
                    }
                    notifyLoadMoreFinish(true);
                }
            } else {
                String value = result.optString("value");
                // A failure rolls page back only past the first page, so the next load more asks
                // for the same page again. The server's value text is shown.
                if (page > 1) {
                    page--;
                }
                ToastUtil.getInstance().showShort(value);
            }
        }
    }

    /**
     * Shared by the first-page and load-more requests. On the first page, page stays 1; after a
     * failed load more, it returns to the previous value, for example 3 back to 2. The list is
     * told the load failed before the toast appears.
     */
    class NetworkErrorListener implements ResponseCallbacks.ErrorListener {
        @Override
        public void onErrorResponse(NetworkError error) {
            if (page > 1) {
                page--;
            }
            notifyLoadFailed();
            ToastUtil.getInstance().showShort("网络错误");
        }
    }

}

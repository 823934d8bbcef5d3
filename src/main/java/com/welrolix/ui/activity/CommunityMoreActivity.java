/*
 * Builds a screen of four preview sections and fills each one from its own HttpHelper request, all
 * started by loadData. Each reply goes to a dedicated inner handler. On status "0", it maps the
 * first entries of the returned array into beans with Gson, writes them into the bound views and
 * attaches per-item click listeners. On any other status, it toasts the reply's value text;
 * transport failures for all four requests go to onErrorResponse. The two lesson beans are kept in
 * fields so SupportToggleHandler can flip their support state in place, and onClick routes the
 * section header and more rows to other screens.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.ColumnItemBean;
import com.welrolix.ui.bean.HealthyLifeItemBean;
import com.welrolix.ui.bean.MoreLessonItemBean;
import com.welrolix.ui.bean.PgsDetailBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ImageLoader;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 社区  更多
 */
public class CommunityMoreActivity extends BaseActivity implements ResponseCallbacks.ErrorListener {

    @Bind(R.id.column_image)
    ImageView columnImage;
    @Bind(R.id.column_layout)
    LinearLayout columnLayout;
    @Bind(R.id.lesson_layout)
    LinearLayout lessonLayout;
    @Bind(R.id.topic_layout)
    LinearLayout topicLayout;
    @Bind(R.id.live_layout)
    LinearLayout liveLayout;
    @Bind(R.id.column_more_layout)
    RelativeLayout columnMoreLayout;
    @Bind(R.id.column_image1)
    ImageView columnImage1;
    @Bind(R.id.column_title1)
    TextView columnTitle1;
    @Bind(R.id.column_detail1)
    TextView columnDetail1;
    @Bind(R.id.column_user_name1)
    TextView columnUserName1;
    @Bind(R.id.column_zan_num1)
    TextView columnZanNum1;
    @Bind(R.id.column_layout1)
    RelativeLayout columnLayout1;
    @Bind(R.id.column_image2)
    ImageView columnImage2;
    @Bind(R.id.column_title2)
    TextView columnTitle2;
    @Bind(R.id.column_detail2)
    TextView columnDetail2;
    @Bind(R.id.column_user_name2)
    TextView columnUserName2;
    @Bind(R.id.column_zan_num2)
    TextView columnZanNum2;
    @Bind(R.id.column_layout2)
    RelativeLayout columnLayout2;
    @Bind(R.id.lesson_more_layout)
    RelativeLayout lessonMoreLayout;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.type1)
    ImageView type1;
    @Bind(R.id.image_layout1)
    RelativeLayout imageLayout1;
    @Bind(R.id.avatar1)
    ImageView avatar1;
    @Bind(R.id.name1)
    TextView name1;
    @Bind(R.id.time1)
    TextView time1;
    @Bind(R.id.title1)
    TextView title1;
    @Bind(R.id.watch_num1)
    TextView watchNum1;
    @Bind(R.id.lesson_zan1)
    ImageView lessonZan1;
    @Bind(R.id.support_num1)
    TextView supportNum1;
    /**
     * Declared as a plain View, so the binder assigns it without a cast; line2 is the same.
     */
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.lesson_layout1)
    RelativeLayout lessonLayout1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.type2)
    ImageView type2;
    @Bind(R.id.image_layout2)
    RelativeLayout imageLayout2;
    @Bind(R.id.avatar2)
    ImageView avatar2;
    @Bind(R.id.name2)
    TextView name2;
    @Bind(R.id.time2)
    TextView time2;
    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.watch_num2)
    TextView watchNum2;
    @Bind(R.id.lesson_zan2)
    ImageView lessonZan2;
    @Bind(R.id.support_num2)
    TextView supportNum2;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.lesson_layout2)
    RelativeLayout lessonLayout2;
    @Bind(R.id.topic_more_layout)
    RelativeLayout topicMoreLayout;
    @Bind(R.id.topic_layout1)
    LinearLayout topicLayout1;
    @Bind(R.id.topic_layout2)
    LinearLayout topicLayout2;
    @Bind(R.id.live_more_layout)
    RelativeLayout liveMoreLayout;
    @Bind(R.id.live_image1)
    ImageView liveImage1;
    @Bind(R.id.live_state_living1)
    TextView liveStateLiving1;
    @Bind(R.id.live_state_back1)
    TextView liveStateBack1;
    @Bind(R.id.live1)
    RelativeLayout live1;
    @Bind(R.id.live_image2)
    ImageView liveImage2;
    @Bind(R.id.live_state_living2)
    TextView liveStateLiving2;
    @Bind(R.id.live_state_back2)
    TextView liveStateBack2;
    @Bind(R.id.live2)
    RelativeLayout live2;
    @Bind(R.id.live_image3)
    ImageView liveImage3;
    @Bind(R.id.live_state_living3)
    TextView liveStateLiving3;
    @Bind(R.id.live_state_back3)
    TextView liveStateBack3;
    @Bind(R.id.live3)
    RelativeLayout live3;
    @Bind(R.id.pgs_live_layout)
    LinearLayout pgsLiveLayout;
    @Bind(R.id.healthy_image1)
    ImageView healthyImage1;
    @Bind(R.id.healthy_title1)
    TextView healthyTitle1;
    @Bind(R.id.healthy_image2)
    ImageView healthyImage2;
    @Bind(R.id.healthy_title2)
    TextView healthyTitle2;

    /**
     * The two lesson beans parsed by handleLessons. They are fields rather than locals so the
     * lesson click listeners and SupportToggleHandler can work on the same objects and see each
     * support change. Both stay null until a lesson reply with status "0" arrives.
     */
    MoreLessonItemBean lessonItem1;
    MoreLessonItemBean lessonItem2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks up every id in the
        // inflated layout and throws if one is missing.
        setContentView(R.layout.activity_community_more);
        // Binding before loadData means the response handlers find views already assigned when
        // replies come back.
        ButterKnife.bind(this);
        // getActionBar can return null when the theme has no action bar, hence the check before
        // show.
        if (getActionBar() != null) getActionBar().show();
        setTitle("更多");

        // Requests are sent on every onCreate, so recreating the activity fetches all four
        // sections again.
        loadData();
    }

    /**
     * Fires four independent requests without waiting between them. Their replies may complete in
     * any order, and that is harmless because each handler writes only its own section's views.
     * The activity is passed as the error listener for all four.
     */
    public void loadData() {
        HttpHelper.getInstance().getChosenColumn(new ColumnResponseHandler(), CommunityMoreActivity.this);
        // The fixed string arguments are passed to HttpHelper unchanged. handleLessons expects the
        // reply's value to be an object containing room_list.
        HttpHelper.getInstance().getRoomList("1", "2", "", "", "2",
                new LessonResponseHandler(), CommunityMoreActivity.this);
        HttpHelper.getInstance().getChosenActivity(new HealthyResponseHandler(), CommunityMoreActivity.this);
        HttpHelper.getInstance().getPiliByNum("3", new LiveResponseHandler(), CommunityMoreActivity.this);
    }

    /**
     * Shared by all four requests. It only shows a toast, so a failed section keeps what the
     * layout shows and is not retried.
     */
    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }

    /**
     * Fills the two column slots. The activity field holds the enclosing activity, while the
     * listeners built below receive this handler rather than the activity.
     */
    class ColumnResponseHandler implements ResponseCallbacks.ResponseListener {

        final CommunityMoreActivity activity = CommunityMoreActivity.this;
        private ColumnResponseHandler() {
        }

        @Override
        public void onResponse(Object object) {
            handleColumns((JSONObject) object);
        }

        public void handleColumns(JSONObject dataObject) {

            // optString returns an empty string when status is missing, which fails the "0" check
            // and falls through to the toast branch.
            String status = dataObject.optString("status");
            //判断返回状态
            if ("0".equals(status)) {
                // value is read as an array, and indexes 0 and 1 are taken unconditionally, so the
                // reply must carry at least two column objects.
                JSONArray array = dataObject.optJSONArray("value");
                JSONObject object1 = array.optJSONObject(0);
                // The JSONObject is turned back into text and parsed by Gson into ColumnItemBean,
                // so field mapping follows the bean's Gson naming rather than org.json keys.
                final ColumnItemBean columntBean1 = GsonUtils.getGson().fromJson(object1.toString(), ColumnItemBean.class);
                //封面
                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, columntBean1.getImage(), columnImage1);
                columnTitle1.setText(columntBean1.getTitle());
                columnDetail1.setText(columntBean1.getContent());
                // The author name is appended to a fixed prefix string.
                columnUserName1.setText("作者：" + columntBean1.getUsername());

                // Each listener captures its own bean, so slot 1 and slot 2 act on their own
                // entries; ColumnWebClickListener2 serves slot 2.
                columnLayout1.setOnClickListener(new ColumnWebClickListener(this, columntBean1));

                JSONObject object2 = array.optJSONObject(1);
                final ColumnItemBean columntBean2 = GsonUtils.getGson().fromJson(object2.toString(), ColumnItemBean.class);
                //封面
                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, columntBean2.getImage(), columnImage2);
                columnTitle2.setText(columntBean2.getTitle());
                columnDetail2.setText(columntBean2.getContent());
                columnUserName2.setText("作者：" + columntBean2.getUsername());

                columnLayout2.setOnClickListener(new ColumnWebClickListener2(this, columntBean2));
            } else {
                // For any status other than "0", value is read as text and shown as a toast, and
                // the column views keep their previous contents.
                ToastUtil.getInstance().showShort(dataObject.optString("value"));
            }
        }
    }

    class LessonResponseHandler implements ResponseCallbacks.ResponseListener {

        final CommunityMoreActivity activity = CommunityMoreActivity.this;
        private LessonResponseHandler() {
        }

        @Override
        public void onResponse(Object object) {
            handleLessons((JSONObject) object);
        }

        public void handleLessons(JSONObject dataObject) {

            String status = dataObject.optString("status");
            //判断返回状态
            if ("0".equals(status)) {
                // Unlike the other handlers, value here is an object, and the entries sit in its
                // room_list array; indexes 0 and 1 are read, so room_list must hold at least two
                // rooms.
                JSONArray array = dataObject.optJSONObject("value").optJSONArray("room_list");

                JSONObject object1 = array.optJSONObject(0);
                // Assigned to the activity field, replacing any earlier bean. The listeners
                // created below for this slot are built after this assignment, together with
                // SupportToggleHandler, which is constructed with the bean and views of one slot.
                lessonItem1 = GsonUtils.getGson().fromJson(object1.toString(), MoreLessonItemBean.class);

                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, lessonItem1.getImage(), image1);
                ImageLoader.loadCircleImage(CommunityMoreActivity.this, lessonItem1.getHead_image(), avatar1);
                name1.setText(lessonItem1.getUsername());
                time1.setText(lessonItem1.getDate());
                title1.setText(lessonItem1.getName());

                // getPv is concatenated with a fixed suffix to form the view-count text.
                watchNum1.setText(lessonItem1.getPv() + "人观看");

                // is_support "1" selects the zan1 icon; any other value, including "0", shows the
                // plain icon. SupportToggleHandler applies the same pairing after a toggle.
                if (lessonItem1.getIs_support().equals("1")) {
                    lessonZan1.setImageResource(R.drawable.icon_lesson_zan1_nor);
                } else {
                    lessonZan1.setImageResource(R.drawable.icon_lesson_zan_nor);
                }
                // Appending "" turns the count into a String. Passing the number straight to
                // setText(int) would treat it as a string resource id instead.
                supportNum1.setText(lessonItem1.getSupport_num() + "");

                // Each slot gets three listeners: one on the support icon, one on the count text
                // and one on the whole row. All three are constructed with this handler.
                lessonZan1.setOnClickListener(new FirstLessonZanClickListener(this));
                supportNum1.setOnClickListener(new FirstLessonSupportNumClickListener(this));

                lessonLayout1.setOnClickListener(new FirstLessonOpenClickListener(this));

                JSONObject object2 = array.optJSONObject(1);
                // Slot 2 repeats slot 1 using lessonItem2 and the *2 views, so any change to one
                // slot's handling needs the same change in the other.
                lessonItem2 = GsonUtils.getGson().fromJson(object2.toString(), MoreLessonItemBean.class);

                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, lessonItem2.getImage(), image2);
                ImageLoader.loadCircleImage(CommunityMoreActivity.this, lessonItem2.getHead_image(), avatar2);
                name2.setText(lessonItem2.getUsername());
                time2.setText(lessonItem2.getDate());
                title2.setText(lessonItem2.getName());

                watchNum2.setText(lessonItem2.getPv() + "人观看");

                if (lessonItem2.getIs_support().equals("1")) {
                    lessonZan2.setImageResource(R.drawable.icon_lesson_zan1_nor);
                } else {
                    lessonZan2.setImageResource(R.drawable.icon_lesson_zan_nor);
                }
                supportNum2.setText(lessonItem2.getSupport_num() + "");
                lessonZan2.setOnClickListener(new SecondLessonZanClickListener(this));
                supportNum2.setOnClickListener(new SecondLessonSupportNumClickListener(this));

                lessonLayout2.setOnClickListener(new SecondLessonOpenClickListener(this));
            } else {
                ToastUtil.getInstance().showShort(dataObject.optString("value"));
            }
        }
    }

    /**
     * Applies a confirmed support toggle to one lesson slot. The bean and the two views arrive
     * through the constructor, so one class can serve either slot. It changes anything only after
     * the server returns status "0", and it uses the bean's current is_support to decide the
     * direction.
     */
    class SupportToggleHandler implements ResponseCallbacks.ResponseListener {

        /**
         * The bean is mutated in place on success, so any other holder of the same object sees the
         * new state.
         */
        private MoreLessonItemBean lessonItem;
        private ImageView supportIcon;
        private TextView supportNumText;

        @Override
        public void onResponse(Object object) {
            handleSupportToggle((JSONObject) object);
        }

        public SupportToggleHandler(MoreLessonItemBean lessonItem, ImageView supportIcon, TextView supportNumText) {
            this.lessonItem = lessonItem;
            this.supportIcon = supportIcon;
            this.supportNumText = supportNumText;
        }

        public void handleSupportToggle(JSONObject dataObject) {

            String status = dataObject.optString("status");
            //判断返回状态
            if ("0".equals(status)) {
                // Example: is_support "1" with support_num 5 becomes "0" and 4 with the plain
                // icon; "0" with 5 becomes "1" and 6 with the zan1 icon.
                if (lessonItem.getIs_support().equals("1")) {
                    lessonItem.setIs_support("0");
                    // The count is adjusted locally by one and not re-read from the server, so the
                    // displayed number relies on the bean's count having been correct before the
                    // toggle.
                    lessonItem.setSupport_num(lessonItem.getSupport_num() - 1);
                    supportIcon.setImageResource(R.drawable.icon_lesson_zan_nor);
                    supportNumText.setText(lessonItem.getSupport_num() + "");
                } else {
                    lessonItem.setIs_support("1");
                    lessonItem.setSupport_num(lessonItem.getSupport_num() + 1);
                    supportIcon.setImageResource(R.drawable.icon_lesson_zan1_nor);
                    supportNumText.setText(lessonItem.getSupport_num() + "");
                }
            } else {
                // On failure, the bean and both views are left unchanged, so the icon still
                // matches is_support.
                ToastUtil.getInstance().showShort(dataObject.optString("value"));
            }
        }
    }

    /**
     * Fills the two healthy-life slots from the same status-then-array reply shape as the column
     * handler.
     */
    class HealthyResponseHandler implements ResponseCallbacks.ResponseListener {

        final CommunityMoreActivity activity = CommunityMoreActivity.this;
        private HealthyResponseHandler() {
        }

        @Override
        public void onResponse(Object object) {
            handleHealthy((JSONObject) object);
        }

        public void handleHealthy(JSONObject dataObject) {

            String status = dataObject.optString("status");
            //判断返回状态
            if ("0".equals(status)) {
                // value is an array read at indexes 0 and 1, so two entries are required.
                JSONArray array = dataObject.optJSONArray("value");
                JSONObject object1 = array.optJSONObject(0);
                HealthyLifeItemBean healthyLifeItemBean1 = GsonUtils.getGson().fromJson(object1.toString(), HealthyLifeItemBean.class);
                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, healthyLifeItemBean1.getImage(), healthyImage1);
                healthyTitle1.setText(healthyLifeItemBean1.getTitle());

                // The listener goes on topicLayout1, while the image and title go into
                // healthyImage1 and healthyTitle1.
                topicLayout1.setOnClickListener(new ActivityWebClickListener(this, healthyLifeItemBean1));

                JSONObject object2 = array.optJSONObject(1);
                HealthyLifeItemBean healthyLifeItemBean2 = GsonUtils.getGson().fromJson(object2.toString(), HealthyLifeItemBean.class);
                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, healthyLifeItemBean2.getImage(), healthyImage2);
                healthyTitle2.setText(healthyLifeItemBean2.getTitle());

                // Slot 2 uses ActivityWebClickListener2 with its own bean, mirroring slot 1.
                topicLayout2.setOnClickListener(new ActivityWebClickListener2(this, healthyLifeItemBean2));
            } else {
                ToastUtil.getInstance().showShort(dataObject.optString("value"));
            }
        }
    }

    /**
     * The binder wires exactly these eight ids to this method through a debounced listener; every
     * id listed here needs a matching case below.
     */
    @OnClick({R.id.column_layout, R.id.lesson_layout, R.id.topic_layout, R.id.live_layout, R.id.column_more_layout,
            R.id.lesson_more_layout, R.id.topic_more_layout, R.id.live_more_layout})
    public void onClick(View view) {
        // The four header rows and their four more rows form pairs, and each pair leads to the
        // same destination.
        switch (view.getId()) {
            case R.id.column_layout:
                // The page path is appended to ServerUrls.baseUrl and passed to WebActivity under
                // the web_url key.
                String column_url = ServerUrls.baseUrl + "/Assert/App/www/column/column_index.html";
                startActivity(new Intent(this, WebActivity.class).putExtra("web_url", column_url));
                break;
            case R.id.lesson_layout:
                startActivity(new Intent(this, LessonListActivity.class));
                break;
            case R.id.topic_layout:
                // Same WebActivity route with the activity list page; activity_id in the query is
                // a fixed value.
                String activity_url = ServerUrls.baseUrl + "/index.php/Weixin/Goods/activity_list?activity_id=14";
                startActivity(new Intent(this, WebActivity.class).putExtra("web_url", activity_url));
                break;
            case R.id.live_layout:
                startActivity(new Intent(this, LiveListActivity.class));
                break;
            case R.id.column_more_layout:
                String column_url_more = ServerUrls.baseUrl + "/Assert/App/www/column/column_index.html";
                startActivity(new Intent(this, WebActivity.class).putExtra("web_url", column_url_more));
                break;
            case R.id.lesson_more_layout:
                startActivity(new Intent(this, LessonListActivity.class));
                break;
            case R.id.topic_more_layout:
                String activity_url_more = ServerUrls.baseUrl + "/index.php/Weixin/Goods/activity_list?activity_id=14";
                startActivity(new Intent(this, WebActivity.class).putExtra("web_url", activity_url_more));
                break;
            case R.id.live_more_layout:
                startActivity(new Intent(this, LiveListActivity.class));
                break;
            // Not reached through the bound listeners, since they only cover the eight ids handled
            // above.
            default:
                break;
        }
    }

    /**
     * Fills the three live slots and picks, for each one, which state label shows and which
     * listener the container gets.
     */
    class LiveResponseHandler implements ResponseCallbacks.ResponseListener {

        final CommunityMoreActivity activity = CommunityMoreActivity.this;
        private LiveResponseHandler() {
        }

        @Override
        public void onResponse(Object object) {
            handleLives((JSONObject) object);
        }

        public void handleLives(JSONObject dataObject) {

            String status = dataObject.optString("status");
            //判断返回状态
            if ("0".equals(status)) {
                // value is an array read at indexes 0, 1 and 2, so three entries are required.
                JSONArray array = dataObject.optJSONArray("value");
                JSONObject object1 = array.optJSONObject(0);
                PgsDetailBean.LiveInfoBean liveInfoBean1 = GsonUtils.getGson().fromJson(object1.toString(), PgsDetailBean.LiveInfoBean.class);
                //封面
                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, liveInfoBean1.getImage(), liveImage1);
                //判断是否正在直播
                if (liveInfoBean1.getType().equals("2")) {
                    // For type "2", the living label shows, the back label hides and the open
                    // listener is used. Any other type shows the back label and uses the replay
                    // listener, so exactly one label is visible afterwards.
                    liveStateLiving1.setVisibility(View.VISIBLE);
                    liveStateBack1.setVisibility(View.GONE);
                    // The listener captures this bean; a later successful reply replaces it by
                    // setting a new listener on the same container.
                    live1.setOnClickListener(new FirstLiveOpenClickListener(this, liveInfoBean1));
                } else {
                    liveStateLiving1.setVisibility(View.GONE);
                    liveStateBack1.setVisibility(View.VISIBLE);
                    live1.setOnClickListener(new FirstLiveReplayClickListener(this, liveInfoBean1));
                }

                // Slot 2 repeats the type check against its own views and the Second* listeners.
                JSONObject object2 = array.optJSONObject(1);
                PgsDetailBean.LiveInfoBean liveInfoBean2 = GsonUtils.getGson().fromJson(object2.toString(), PgsDetailBean.LiveInfoBean.class);
                //封面
                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, liveInfoBean2.getImage(), liveImage2);
                //判断是否正在直播
                if (liveInfoBean2.getType().equals("2")) {
                    liveStateLiving2.setVisibility(View.VISIBLE);
                    liveStateBack2.setVisibility(View.GONE);
                    live2.setOnClickListener(new SecondLiveOpenClickListener(this, liveInfoBean2));
                } else {
                    liveStateLiving2.setVisibility(View.GONE);
                    liveStateBack2.setVisibility(View.VISIBLE);
                    live2.setOnClickListener(new SecondLiveReplayClickListener(this, liveInfoBean2));
                }

                // Slot 3 repeats the type check against its own views and the Third* listeners.
                JSONObject object3 = array.optJSONObject(2);
                PgsDetailBean.LiveInfoBean liveInfoBean3 = GsonUtils.getGson().fromJson(object3.toString(), PgsDetailBean.LiveInfoBean.class);
                //封面
                ImageLoader.loadRoundedImage(CommunityMoreActivity.this, liveInfoBean3.getImage(), liveImage3);
                //判断是否正在直播
                if (liveInfoBean3.getType().equals("2")) {
                    liveStateLiving3.setVisibility(View.VISIBLE);
                    liveStateBack3.setVisibility(View.GONE);
                    live3.setOnClickListener(new ThirdLiveOpenClickListener(this, liveInfoBean3));
                } else {
                    liveStateLiving3.setVisibility(View.GONE);
                    liveStateBack3.setVisibility(View.VISIBLE);
                    live3.setOnClickListener(new ThirdLiveReplayClickListener(this, liveInfoBean3));
                }
            } else {
                // For any status other than "0", the value text is toasted and all three live
                // slots keep their previous state.
                ToastUtil.getInstance().showShort(dataObject.optString("value"));
            }
        }
    }
}

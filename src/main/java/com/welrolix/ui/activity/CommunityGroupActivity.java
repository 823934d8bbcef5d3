/*
 * Shows community chat groups: a list of groups the user has joined, and up to five
 * recommended-group slots above it. onCreate wires the views, starts a background thread and sends
 * a group request. Its answer comes through onResponse into handleGroupList, which refills the two
 * lists of the shared listBean, refreshes the list adapter and fills or hides the slots. Each
 * group's picture grid comes from a separate group-info request, and all grids share one
 * GroupImageGridAdapter. Row taps and slot taps both index into listBean to pick the group id
 * passed to GroupInfoActivity. When the request fails, the empty view becomes a retry button that
 * calls loadGroups again.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.util.ToastUtil;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.bean.CommunityGroupListBean;
import com.welrolix.ui.bean.ContactBean;
import com.welrolix.ui.view.GroupImageGridAdapter;
import com.welrolix.ui.view.NineGridImageView;
import com.hyphenate.chatui.HuanXinHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityGroupActivity extends BaseActivity implements View.OnClickListener, ResponseListener, ErrorListener {
    /**
     * Status label; it is set to a loading, empty or retry message depending on the last request
     * outcome.
     */
    TextView stateText;
    private GroupListAdapter adapter;
    private ListView groupListView;
    private View emptyView;
    private TextView groupName1;
    private TextView groupName2;
    private TextView groupName3;
    private TextView groupName4;
    private TextView groupName5;
    private View groupLayout1;
    private View groupLayout2;
    private View groupLayout3;
    private View groupLayout4;
    private View groupLayout5;
    NineGridImageView groupImage1;
    NineGridImageView groupImage2;
    NineGridImageView groupImage3;
    NineGridImageView groupImage4;
    NineGridImageView groupImage5;
    /**
     * Parent of the five recommendation slots; it is hidden whenever there is no recommendation to
     * show.
     */
    private View groupLayout;
    GroupImageGridAdapter nineGridAdapter;

    /**
     * Shared by the adapter, the row and slot click handlers and handleGroupList. handleGroupList
     * clears and refills the lists returned by its getters and never replaces them, while the
     * adapter keeps the getAdd_list() list it was given in onCreate.
     */
    CommunityGroupListBean listBean = new CommunityGroupListBean();
    /**
     * Set true once the first request is sent, and false again when either onResponse or
     * onErrorResponse runs.
     */
    boolean loading = false;
    int counter = 0;
    private Thread loadThread;

    /**
     * The response is cast straight to JSONObject, so a response of any other type throws
     * ClassCastException here instead of reaching handleGroupList.
     */
    @Override
    public void onResponse(Object response) {
        this.handleGroupList((JSONObject) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_group);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("群聊");
        groupImage1 = (NineGridImageView) findViewById(R.id.public_group_image1);
        groupImage2 = (NineGridImageView) findViewById(R.id.public_group_image2);
        groupImage3 = (NineGridImageView) findViewById(R.id.public_group_image3);
        groupImage4 = (NineGridImageView) findViewById(R.id.public_group_image4);
        groupImage5 = (NineGridImageView) findViewById(R.id.public_group_image5);
        groupName1 = (TextView) findViewById(R.id.public_group_name1);
        groupName2 = (TextView) findViewById(R.id.public_group_name2);
        groupName3 = (TextView) findViewById(R.id.public_group_name3);
        groupName4 = (TextView) findViewById(R.id.public_group_name4);
        groupName5 = (TextView) findViewById(R.id.public_group_name5);
        groupLayout1 = findViewById(R.id.public_group_layout1);
        groupLayout2 = findViewById(R.id.public_group_layout2);
        groupLayout3 = findViewById(R.id.public_group_layout3);
        groupLayout4 = findViewById(R.id.public_group_layout4);
        groupLayout5 = findViewById(R.id.public_group_layout5);
        groupLayout1.setOnClickListener(this);
        groupLayout2.setOnClickListener(this);
        groupLayout3.setOnClickListener(this);
        groupLayout4.setOnClickListener(this);
        groupLayout5.setOnClickListener(this);
        groupListView = (ListView) findViewById(R.id.public_list_view);
        emptyView = (View) findViewById(R.id.empty_view);
        groupLayout = findViewById(R.id.public_group_layout);
        stateText = (TextView) findViewById(R.id.state);
        // The adapter is created before any data arrives, so it starts with whatever the add list
        // holds at this point.
        adapter = new GroupListAdapter(listBean.getAdd_list());
        groupListView.setAdapter(adapter);
        // The empty view shows while the adapter has no rows; onErrorResponse later turns it into
        // the retry target.
        groupListView.setEmptyView(emptyView);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 进入群组
                Intent intent = new Intent(CommunityGroupActivity.this, GroupInfoActivity.class);
                // position indexes the same add list the adapter draws from, so the tapped row and
                // the group id opened always match.
                intent.putExtra("groupId", listBean.getAdd_list().get(position).getGroup_id());
                startActivity(intent);
            }
        });

        // Sends message 1 to handler about every 100 ms, 100 times, roughly ten seconds in all. An
        // interrupt only cuts that one sleep short; the loop still runs to 100.
        loadThread = new Thread(new Runnable() {

            @Override
            public void run() {
                int i = 0;
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(1);
                    i++;
                } while (i < 100);

            }
        });
        loadThread.start();
        // Fires the group request. Its result is handled in onResponse/handleGroupList, and a
        // failure goes to onErrorResponse.
        loadGroups();
        loading = true;
        nineGridAdapter = new GroupImageGridAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Passes this activity as both the response and the error listener, so every call ends in
     * either handleGroupList or onErrorResponse. It is called from onCreate and from the retry
     * tap.
     */
    public void loadGroups() {
        HttpHelper.getInstance().requestCommunityGroups(this, this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread. handleMessage only hands each message to the superclass.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Shows a failure toast and offers a retry. The retry listener is placed on the empty view, so
     * it can only be tapped while the list has no rows. Each failure installs a fresh listener in
     * place of the previous one.
     */
    @Override
    public void onErrorResponse(NetworkError networkError) {
        ToastUtil.getInstance().showShort("网络加载失败");
        loading = false;
        stateText.setText("点击重试");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label changes at once, before the new request ends in either handleGroupList
                // or another onErrorResponse.
                stateText.setText("正在加载...");
                loadGroups();
            }
        });
    }

    /**
     * Rebuilds both lists from a response of the form {status, value:{message_add,
     * message_recommend}}. Only status "0" fills them; optString yields "" for a missing status,
     * which takes the final else branch. Joined groups go to the list view, and recommended groups
     * fill up to five fixed slots by index.
     */
    public void handleGroupList(JSONObject response) {
        loading = false;
        String status = response.optString("status");
        // Both lists are emptied before parsing, so a non-"0" status or a missing array leaves
        // them empty rather than holding rows from the previous load.
        listBean.getAdd_list().clear();
        listBean.getRecommend_list().clear();
        if ("0".equals(status)) {
            JSONObject object = response.optJSONObject("value");
            JSONArray jsonArray = object.optJSONArray("message_add");
            JSONArray recommendArray = object.optJSONArray("message_recommend");
            // A missing or empty message_add array shows the "no content" message. The adapter is
            // still notified below, so the list then shows the empty view.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.optJSONObject(i);
                    ContactBean bean = new ContactBean();
                    // Only hx_group_id and name are read. optString turns a missing key into "",
                    // so such an entry still becomes a row with an empty id or name.
                    bean.setGroup_id(json.optString("hx_group_id"));
                    bean.setName(json.optString("name"));
                    listBean.getAdd_list().add(bean);
                }
            } else {
                stateText.setText("暂无内容");
            }
            // Called whether or not rows were added, so the list and its empty view always reflect
            // the freshly cleared and refilled add list.
            adapter.notifyDataSetChanged();
            // Without a message_recommend array, the whole recommendation area is hidden at the
            // matching else, and the slot layouts keep their previous visibility.
            if (recommendArray != null) {
                for (int i = 0; i < recommendArray.length(); i++) {
                    JSONObject json = recommendArray.optJSONObject(i);
                    ContactBean bean = new ContactBean();
                    bean.setGroup_id(json.optString("hx_group_id"));
                    bean.setName(json.optString("name"));
                    listBean.getRecommend_list().add(bean);
                }
                // Slot n is filled from recommend entry n-1 only when the list is long enough. For
                // example, with two entries, slots 1 and 2 are filled, size > 2 fails, and the
                // else further down hides slots 3, 4 and 5.
                if (listBean.getRecommend_list().size() > 0) {
                    ContactBean bean = listBean.getRecommend_list().get(0);
                    // The slot's name and visibility are set right away, while its picture grid is
                    // filled later, when this group-info request answers. The error listener does
                    // nothing, so a failed request leaves the grid as it was.
                    HttpHelper.getInstance().requestGroupInfo(bean.getGroup_id(), new ResponseListener() {
                        @Override
                        public void onResponse(Object response) {
                            try {
                                // getString, getJSONObject and getJSONArray throw JSONException on
                                // a missing key. That is caught here, so a malformed answer only
                                // leaves the grid unchanged.
                                JSONObject json = new JSONObject(response.toString());
                                if ("0".equals(json.getString("status"))) {
                                    JSONArray array = json.getJSONObject("value").getJSONArray("images_list");
                                    List<String> imageList = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        imageList.add(array.getString(i));
                                    }
                                    groupImage1.setAdapter(nineGridAdapter);
                                    groupImage1.setImagesData(imageList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(NetworkError networkError) {

                        }
                    });
                    groupName1.setText(listBean.getRecommend_list().get(0).getName());
                    // The parent area becomes visible only once at least one recommendation
                    // exists.
                    groupLayout.setVisibility(View.VISIBLE);
                    groupLayout1.setVisibility(View.VISIBLE);
                } else {
                    // With no recommendations, the area is removed from layout and slot 1 is made
                    // invisible. The size checks that follow then also hide slots 2 to 5.
                    groupLayout.setVisibility(View.GONE);
                    groupLayout1.setVisibility(View.INVISIBLE);
                }

                // Same pattern for slot 2, fed from recommend entry 1.
                if (listBean.getRecommend_list().size() > 1) {
                    ContactBean bean = listBean.getRecommend_list().get(1);
                    HttpHelper.getInstance().requestGroupInfo(bean.getGroup_id(), new ResponseListener() {
                        @Override
                        public void onResponse(Object response) {
                            try {
                                JSONObject json = new JSONObject(response.toString());
                                if ("0".equals(json.getString("status"))) {
                                    JSONArray array = json.getJSONObject("value").getJSONArray("images_list");
                                    List<String> imageList = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        imageList.add(array.getString(i));
                                    }
                                    groupImage2.setAdapter(nineGridAdapter);
                                    groupImage2.setImagesData(imageList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(NetworkError networkError) {

                        }
                    });
                    groupName2.setText(listBean.getRecommend_list().get(1).getName());
                    groupLayout2.setVisibility(View.VISIBLE);
                } else {
                    groupLayout2.setVisibility(View.INVISIBLE);
                }

                // Slot 3 is fed from recommend entry 2. The checks for slots 4 and 5 sit inside
                // this branch.
                if (listBean.getRecommend_list().size() > 2) {
                    ContactBean bean = listBean.getRecommend_list().get(2);
                    HttpHelper.getInstance().requestGroupInfo(bean.getGroup_id(), new ResponseListener() {
                        @Override
                        public void onResponse(Object response) {
                            try {
                                JSONObject json = new JSONObject(response.toString());
                                if ("0".equals(json.getString("status"))) {
                                    JSONArray array = json.getJSONObject("value").getJSONArray("images_list");
                                    List<String> imageList = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        imageList.add(array.getString(i));
                                    }
                                    groupImage3.setAdapter(nineGridAdapter);
                                    groupImage3.setImagesData(imageList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new ErrorListener() {
                        @Override
                        public void onErrorResponse(NetworkError networkError) {

                        }
                    });
                    groupName3.setText(listBean.getRecommend_list().get(2).getName());
                    groupLayout3.setVisibility(View.VISIBLE);

                    // Slots 4 and 5 are only filled when at least three recommendations exist.
                    // With fewer, they are hidden together with slot 3 below.
                    if (listBean.getRecommend_list().size() > 3) {
                        ContactBean fourthBean = listBean.getRecommend_list().get(3);
                        HttpHelper.getInstance().requestGroupInfo(fourthBean.getGroup_id(), new ResponseListener() {
                            @Override
                            public void onResponse(Object response) {
                                try {
                                    JSONObject json = new JSONObject(response.toString());
                                    if ("0".equals(json.getString("status"))) {
                                        JSONArray array = json.getJSONObject("value").getJSONArray("images_list");
                                        List<String> imageList = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            imageList.add(array.getString(i));
                                        }
                                        groupImage4.setAdapter(nineGridAdapter);
                                        groupImage4.setImagesData(imageList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new ErrorListener() {
                            @Override
                            public void onErrorResponse(NetworkError networkError) {

                            }
                        });
                        groupName4.setText(listBean.getRecommend_list().get(3).getName());
                        groupLayout4.setVisibility(View.VISIBLE);
                    } else {
                        groupLayout4.setVisibility(View.INVISIBLE);
                    }

                    if (listBean.getRecommend_list().size() > 4) {
                        ContactBean fifthBean = listBean.getRecommend_list().get(4);
                        HttpHelper.getInstance().requestGroupInfo(fifthBean.getGroup_id(), new ResponseListener() {
                            @Override
                            public void onResponse(Object response) {
                                try {
                                    JSONObject json = new JSONObject(response.toString());
                                    if ("0".equals(json.getString("status"))) {
                                        JSONArray array = json.getJSONObject("value").getJSONArray("images_list");
                                        List<String> imageList = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            imageList.add(array.getString(i));
                                        }
                                        groupImage5.setAdapter(nineGridAdapter);
                                        groupImage5.setImagesData(imageList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new ErrorListener() {
                            @Override
                            public void onErrorResponse(NetworkError networkError) {

                            }
                        });
                        groupName5.setText(listBean.getRecommend_list().get(4).getName());
                        groupLayout5.setVisibility(View.VISIBLE);
                    } else {
                        groupLayout5.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Fewer than three recommendations hide slots 3 to 5 together.
                    groupLayout3.setVisibility(View.INVISIBLE);
                    groupLayout4.setVisibility(View.INVISIBLE);
                    groupLayout5.setVisibility(View.INVISIBLE);
                }
            } else {
                groupLayout.setVisibility(View.GONE);
            }

        } else {
            // A non-"0" status hides the recommendations and shows the "no content" message. The
            // adapter is notified so the list, now empty after the clear above, shows its empty
            // view.
            groupLayout.setVisibility(View.GONE);
            stateText.setText("暂无内容");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Per-row view cache stored as the row's tag. groupId records which group the row currently
     * shows, so a late image answer for a recycled row can be discarded.
     */
    class GroupItemHolder {
        private TextView nameText;

        private NineGridImageView imageGrid;

        private String groupId;

    }

    /**
     * Adapter over the joined-group list. Each row shows a name and a picture grid, taken from a
     * locally stored image string or, when that is empty, fetched from the server.
     */
    public class GroupListAdapter extends BaseAdapter {
        /**
         * Reassigned on every getView call from the row's tag, so it only names the row being
         * bound at that moment.
         */
        private GroupItemHolder holder;
        private List<ContactBean> items = new ArrayList<ContactBean>();

        /**
         * Keeps the given list itself, not a copy, so changes made to that list show after
         * notifyDataSetChanged.
         */
        public GroupListAdapter(List<ContactBean> beans) {
            this.items = beans;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ContactBean getContact(int position) {
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getContact(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not tied to a group and change when the
            // list is refilled.
            return position;
        }

        /**
         * Binds one row. It splits the stored image string into a list. If that list is empty, it
         * requests the group's images and applies them only if the row still shows the same group
         * when the answer comes back. The grid is set at once with the local list, which may be
         * empty.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            List<String> imageList = new ArrayList<>();
            if (convertView == null) {
                holder = new GroupItemHolder();
                convertView = LayoutInflater.from(CommunityGroupActivity.this).inflate(R.layout.item_community_group_list, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.text_dialog);
                holder.imageGrid = (NineGridImageView) convertView.findViewById(R.id.icon_dialog);
                convertView.setTag(holder);
            }
            // Reading the tag back makes holder match convertView whether the row was just
            // inflated or recycled.
            holder = (GroupItemHolder) convertView.getTag();
            final ContactBean bean = getContact(position);
            final String groupId = bean.getGroup_id();
            holder.groupId = groupId;
            // The stored string separates image entries with '$'. split takes a regex, in which
            // '$' is an end anchor, so it must be escaped; for example, "a.jpg$b.jpg" gives
            // ["a.jpg", "b.jpg"].
            String imageStr = HuanXinHelper.getInstance().getModel().getGroupImages(groupId);
            String[] stringArr = null;
            if (!TextUtils.isEmpty(imageStr)) {
                stringArr = imageStr.split("\\$");
            }
            if (stringArr != null && stringArr.length > 0) {
                for (String s : stringArr) {
                    imageList.add(s);
                }
            }
            // With nothing stored locally, every bind of this row sends a new request, because the
            // answer only fills the grid and is not written back here.
            if (imageList.size() == 0) {
                // Captured in a final local because the holder field is overwritten by later
                // getView calls before the answer arrives.
                final GroupItemHolder rowHolder = holder;
                HttpHelper.getInstance().requestGroupInfo(groupId, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            if ("0".equals(json.getString("status"))) {
                                JSONArray array = json.getJSONObject("value").getJSONArray("images_list");
                                List<String> imageList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    imageList.add(array.getString(i));
                                }
                                // The row may have been recycled for another group while the
                                // request was pending. Comparing the ids stops one group's
                                // pictures from landing on another group's row.
                                if (TextUtils.equals(groupId, rowHolder.groupId)) {
                                    rowHolder.imageGrid.setAdapter(nineGridAdapter);
                                    rowHolder.imageGrid.setImagesData(imageList);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkError networkError) {

                    }
                });
            }
            // Setting the grid now, even to an empty list, clears a recycled row's previous
            // pictures before any pending answer arrives.
            holder.imageGrid.setAdapter(nineGridAdapter);
            holder.imageGrid.setImagesData(imageList);
            holder.nameText.setText(bean.getName());
            return convertView;
        }

    }

    /**
     * Each slot layout maps to a fixed recommend index from 0 to 4. get(n) throws
     * IndexOutOfBoundsException if the list is shorter, which handleGroupList guards against by
     * making slots without an entry invisible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_group_layout1:
                startActivity(new Intent(this, GroupInfoActivity.class).putExtra("groupId", listBean.getRecommend_list().get(0).getGroup_id()));
                break;

            case R.id.public_group_layout2:
                startActivity(new Intent(this, GroupInfoActivity.class).putExtra("groupId", listBean.getRecommend_list().get(1).getGroup_id()));
                break;

            case R.id.public_group_layout3:
                startActivity(new Intent(this, GroupInfoActivity.class).putExtra("groupId", listBean.getRecommend_list().get(2).getGroup_id()));
                break;

            case R.id.public_group_layout4:
                startActivity(new Intent(this, GroupInfoActivity.class).putExtra("groupId", listBean.getRecommend_list().get(3).getGroup_id()));
                break;

            case R.id.public_group_layout5:
                startActivity(new Intent(this, GroupInfoActivity.class).putExtra("groupId", listBean.getRecommend_list().get(4).getGroup_id()));
                break;

            default:
                break;
        }
    }
}

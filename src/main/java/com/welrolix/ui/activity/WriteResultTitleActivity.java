/*
 * Collects the title of a note for a witness activity before the next step. onCreate reads pgs_id
 * and asks the server for an existing draft, with this activity as both listeners. A reply with
 * status "0" fills the title box and rebuilds items from the draft's content list, and only then
 * is the "下一步" button wired to PublishResultClickListener. A network error instead makes that
 * button retry the draft request, so the user can proceed once a reply succeeds.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.ResultDetailItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 写成果页面的标题
 */

public class WriteResultTitleActivity extends BaseActivity implements com.welrolix.net.ResponseCallbacks.ErrorListener,
            com.welrolix.net.ResponseCallbacks.ResponseListener {
    @Bind(R.id.titleContentET)
    EditText titleContentET;
    @Bind(R.id.wordCountTV)
    TextView wordCountTV;

    private String title;
    ArrayList<ResultDetailItemBean> items;
    /**
     * Stays empty unless the draft reply carries a content object, which sets it from result_id
     * (empty again if that key is absent).
     */
    String resultId = "";

    String pgsId;// 见证活动id

    /**
     * True only when the reply's have_draft is "1".
     */
    boolean hasDraft;

    @Override
    public void onResponse(Object response) {
        loadDraft((JSONObject) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_result_title);
        ButterKnife.bind(this);

        if (getActionBar() != null) {
            getActionBar().show();
        }

        setTitle("发笔记");

        pgsId = getIntent().getStringExtra("pgs_id");
        setRightText("下一步");// 设置右边的按钮文字
        HttpHelper.getInstance().getResultDraft(pgsId, this, this);
    }

    public void loadDraft(JSONObject response) {
        // Any other status leaves the title, items and button listener untouched.
        if ("0".equals(response.optString("status"))) {
            JSONObject value = response.optJSONObject("value");
            items = new ArrayList<ResultDetailItemBean>();

            setRightTextClickListener(new PublishResultClickListener(this));

            if ("1".equals(value.optString("have_draft"))) { // 有草稿
                hasDraft = true;
            } else {
                hasDraft = false;
            }

            // 获取成果的id，再赋值给全局
            JSONObject content = value.optJSONObject("content");
            if (content != null) {
                title = content.optString("title");
                if (!TextUtils.isEmpty(title)) {
                    titleContentET.setText(title);
                    // Places the cursor after the restored title.
                    titleContentET.setSelection(title.length());
                }

                // 草稿箱中获取的json中的resultId，再赋给全局变量
                resultId = content.optString("result_id");

                // 如果是草稿箱中得来的
                JSONArray jsonArray = content.optJSONArray("content_list");
                // A missing content_list yields an empty items list; positions start at 1, so the
                // third entry gets position 3, and each entry's content string is stored as image
                // url, text and video url alike.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String url = jsonObject.optString("content");
                    String type = jsonObject.optString("type");
                    String videoImage = jsonObject.optString("video_image");

                    ResultDetailItemBean resultDetailItemBean = new ResultDetailItemBean();
                    resultDetailItemBean.setType(type);
                    resultDetailItemBean.setImage_url(url);
                    resultDetailItemBean.setText(url);
                    resultDetailItemBean.setVideo_image(videoImage);
                    resultDetailItemBean.setVideo_url(url);
                    resultDetailItemBean.setPosition(i + 1);
                    resultDetailItemBean.setIs_from_drag(true);
                    items.add(resultDetailItemBean);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(com.welrolix.net.NetworkError error) {
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        // The replacement listener refetches rather than proceeding; a later successful reply
        // swaps in PublishResultClickListener.
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpHelper.getInstance().getResultDraft(pgsId, WriteResultTitleActivity.this, WriteResultTitleActivity.this);
            }
        });
    }

}

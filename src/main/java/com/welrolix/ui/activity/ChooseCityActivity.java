/*
 * Lets the user choose a province in three ways: the current-location row, a list of the provinces
 * held in WelroLixApplication.cities, or a grid of hot provinces loaded from the server. onCreate
 * binds the views, fills the list adapter, sets the list click listener and calls getHotPro with
 * this activity as both callbacks. onResponse passes the JSON to parseCities, which builds one
 * button per hot province and wraps them into rows inside hot_layout. Tapping the location row
 * returns the application's province as the result; list items and hot buttons hand off to
 * CityItemClickListener and ProvinceSelectListener.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.model2.Province;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.view.NoScrollListView;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    @Bind(R.id.layout)
    LinearLayout hot_layout;
    @Bind(R.id.lv_city)
    NoScrollListView lvCity;
    @Bind(R.id.current_city)
    TextView currentCity;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Backs CityAdapter; it is filled once in onCreate, before the adapter is attached.
     */
    List<Province> cities = new ArrayList<>();

    @Override
    public void onResponse(Object response) {
        parseCities((JSONObject) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        if(getActionBar()!=null){
            getActionBar().show();
        }
        setTitle("城市选择");
        Province chosen = (Province) getIntent().getSerializableExtra("province");
        String province = chosen == null ? null : chosen.getName();
        // A missing extra or an empty name falls back to the default city text.
        province = TextUtils.isEmpty(province) ? "北京市" : province;
        currentCity.setText("当前定位："+province);
        // Copies the shared array into this list so the adapter reads from its own list.
        cities.addAll(Arrays.asList(WelroLixApplication.cities));
        CityAdapter adapter = new CityAdapter();
        lvCity.setAdapter(adapter);
        // This text, taken from the application's location city, is what the row finally shows.
        currentCity.setText("当前定位："+WelroLixApplication.getLocationCity());
        lvCity.setOnItemClickListener(new CityItemClickListener(this));

        HttpHelper.getInstance().getHotPro(this, this);
    }

    @OnClick(R.id.current_city)
    public void onClick() {
        Intent intent = new Intent();
        // The result carries the application's province under "province", not the province that
        // was passed in.
        intent.putExtra("province", WelroLixApplication.getProvince());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }

    public void parseCities(JSONObject jsonObject) {
        String status = jsonObject.optString("status");
        if ("0".equals(status)) {
            JSONArray list = jsonObject.optJSONArray("value");
            // width is the size of one button: a third of the screen width minus the 46dp margin.
            // spaceLeft is the width still free in the current row.
            int width = (ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.element_margin_46dp)) / 3;
            int spaceLeft = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.element_margin_extra_large2);
            LinearLayout containerLayout = null;
            // Rows are filled greedily. Example: if spaceLeft starts at 1000px, width is 314px and
            // 8dp is 24px, the first two buttons leave 662 and then 324; the third would leave
            // -14, so it moves to a new row.
            for (int i = 0; i < list.length(); i++) {
                JSONObject jsonObject1 = list.optJSONObject(i);
                String proId = jsonObject1.optString("pro_id");
                String proName = jsonObject1.optString("pro_name");
                final Province province = new Province();
                province.setName(proName);
                province.setCode(proId);
                // A new row is started on the first item and after every row is closed.
                if (containerLayout == null) {
                    containerLayout = new LinearLayout(this);
                    containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                TextView button = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, getResources().getDimensionPixelOffset(R.dimen.element_margin_30dp));
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.element_margin_8dp), 0, 0, getResources().getDimensionPixelOffset(R.dimen.element_margin_8dp));
                button.setGravity(Gravity.CENTER);
                button.setLayoutParams(layoutParams);
                button.setBackgroundResource(R.drawable.round_card_selector_bg);
                button.setText(proName);
                button.setOnClickListener(new ProvinceSelectListener(this, province));
                spaceLeft -= width;
                spaceLeft -= getResources().getDimensionPixelSize(R.dimen.element_margin_8dp);
                // When the row overflows, it is added to hot_layout, the free width is reset, and
                // i is decremented so the same province is tried again in a fresh row. The button
                // built for it on this pass is never added.
                if(spaceLeft<0){
                    // 当前行已满，换行后重新处理这一项
                    hot_layout.addView(containerLayout);
                    spaceLeft = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.element_margin_extra_large2);
                    i--;
                    containerLayout = null;
                }else{
                    containerLayout.addView(button);
                }

                // Adds the final partly filled row. If the last item just overflowed,
                // containerLayout is null and i was decremented, so the loop handles that item
                // again.
                if (i == list.length()-1 && containerLayout != null) {
                    hot_layout.addView(containerLayout);

                }
            }
            // Scrolls back to the top after the rows are added.
            scrollView.scrollTo(0,0);
        }
    }

    class CityViewHolder {
        private TextView cityName;
    }

    public class CityAdapter extends BaseAdapter {
        /**
         * Reused across getView calls; it is always reloaded from the row's tag before use.
         */
        private CityViewHolder holder;


        @Override
        public Object getItem(int position) {
            return getCity(position);
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        public Province getCity(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is given; recycled rows already
            // carry their holder as the tag.
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = LayoutInflater.from(ChooseCityActivity.this).inflate(R.layout.item_choose_city, null);
                holder.cityName = (TextView) convertView.findViewById(R.id.city);
                convertView.setTag(holder);
            }
            holder = (CityViewHolder) convertView.getTag();
            Province city = getCity(position);
            holder.cityName.setText(city.getName());

            return convertView;
        }
    }
}

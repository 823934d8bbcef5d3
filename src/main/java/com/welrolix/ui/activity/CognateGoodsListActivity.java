/*
 * Shows, in a grid, the goods related to one blog entry whose id comes from the "anbo_id" extra.
 * onCreate attaches a CognateGoodsAdapter to the grid and requests the goods through
 * HttpHelper.getProductByBlog. onResponse parses the JSON into CognateGoodsBean objects and hands
 * them to the adapter. The activity also acts as the item renderer and view-holder factory:
 * populate reuses or creates a CognateGoodsHolder for each cell.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.BaseKeyedAdapter;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ItemViewHolderFactory;
import com.welrolix.ui.adapter.ListItemRenderer;
import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.CognateGoodsBean;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CognateGoodsListActivity extends BaseActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener,ListItemRenderer,ItemViewHolderFactory {

    private String anboId;
    private GridView gridView;
    private List<CognateGoodsBean>goodsList;
    private BaseKeyedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cognate_food_list);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("相关食品");

        anboId = getIntent().getStringExtra("anbo_id");
        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new CognateGoodsAdapter(this,this);
        gridView.setAdapter(adapter);
        // The goods are requested once, at creation; the result arrives through onResponse, or
        // onErrorResponse, which shows a network toast.
        HttpHelper.getInstance().getProductByBlog(anboId,this,this);
    }

    @Override
    public void onResponse(Object object) {
        loadGoods((JSONObject) object);
    }

    @Override
    public View populate(int position, View convertView, ViewGroup parent, Object item) {
        ItemViewHolder holder;
        // A null convertView means no recycled cell is available, so a fresh holder is created.
        if (convertView == null) {
            holder = createViewHolder(this, position);
        } else {
            // A recycled cell carries its holder in the tag, which the end of this method sets on
            // every call.
            holder = (ItemViewHolder) convertView.getTag();

            // A holder that is a ViewBinder can refuse reuse for a given item by returning true
            // from forceCreate; a new holder then replaces it.
            if (holder instanceof ViewBinder)
                if (((ViewBinder) holder).forceCreate(item)) {
                    holder = createViewHolder(this, position);
                }
        }
        holder.populate(item);

        View itemView = holder.getView();
        // Storing the holder as the tag is what lets the recycling branch above recover it later.
        itemView.setTag(holder);

        return itemView;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int position) {
        // position is ignored, so every cell gets the same holder type.
        return new CognateGoodsHolder(this);
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        ToastUtil.getInstance().showShort("网络错误");
    }

    public void loadGoods(JSONObject jsonObject){
        // Only status "0" is processed; any other status leaves the grid untouched without a
        // message.
        if ("0".equals(jsonObject.optString("status"))) {
            JSONArray jsonArray = jsonObject.optJSONArray("value");
            // A new list is built for each response and handed to the adapter in a single call
            // after the loop.
            goodsList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject0 = jsonArray.optJSONObject(i);
                CognateGoodsBean goods = new CognateGoodsBean();
                // Every field is read with optString, so a missing key gives an empty string
                // rather than an exception.
                String id = jsonObject0.optString("id");
                String goods_id = jsonObject0.optString("goods_id");
                String title = jsonObject0.optString("name");
                String image = jsonObject0.optString("logo");
                String price = jsonObject0.optString("price");
                String sale_num = jsonObject0.optString("sales_num");
                String relation_id = jsonObject0.optString("relation_id");
                String sign = jsonObject0.optString("sign");
                String share_id = jsonObject0.optString("share_id");
                String goods_status = jsonObject0.optString("goods_status");
                String light = jsonObject0.optString("light");
                String star = jsonObject0.optString("star");
                String sales_status = jsonObject0.optString("sales_status");

                goods.setGoods_id(goods_id);
                goods.setTitle(title);
                goods.setImage(image);
                goods.setLight(light);
                goods.setPrice(price);
                goods.setSale_num(sale_num);
                goods.setRelation_id(relation_id);
                goods.setGoods_status(goods_status);
                goods.setSign(sign);
                goods.setShare_id(share_id);
                goods.setStar(star);
                goods.setSales_status(sales_status);
                goodsList.add(goods);
            }
            adapter.add(goodsList);
            // notifyDataSetChanged makes the grid redraw with the items just added.
            adapter.notifyDataSetChanged();

        }
    }

}

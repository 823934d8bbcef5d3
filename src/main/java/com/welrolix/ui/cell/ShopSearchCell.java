/*
 * Shows one shop in search results: a round logo, the shop name with matched characters colored,
 * and counts from getGoodsCount and getPendingCount. The query in StyleGroup.title is split into
 * single characters, NumberFormatter.match collects their positions in the shop name, and each
 * range found becomes a color span. Tapping the shop opens ShopDetailsActivity with the shop id.
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.model.StyleGroup;
import com.welrolix.ui.activity.ShopDetailsActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.CircleFilter;
import com.solravia.android.extends_ui.image.ImageLoader;
import com.solravia.android.extends_ui.image.ImageRequest;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.core.util.Range;
import com.solravia.core.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索
 */
@Layout(id = R.layout.cell_shopsearch)
public class ShopSearchCell extends BaseCell
{
    @ViewById(id = R.id.headIV) private ImageView headImage;
    @ViewById(id = R.id.shopNameTV) private TextView shopNameText;
    @ViewById(id = R.id.contentTV) private TextView contentText;
    @ViewById(id = R.id.goToShopTV) private TextView goToShopText;
    /*data*/ private StyleGroup shopSearchData;

    public ShopSearchCell(Context context)
    {
        super(context);
        init();
    }

    public ShopSearchCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init()
    {

    }

    @Override
    public void bind(Object data)
    {
        shopSearchData = (StyleGroup) data;

        // 头像
        ImageRequest request = new ImageRequest(getContext(), "http://files.app.example/" + shopSearchData.info.getLogo(), headImage, 8)
                .setTransformer(new CircleFilter())
                .setLoadingResId(R.drawable.ic_default_tou);
        ImageLoader.getInstance().load(request);

        // 店铺名，高亮搜索关键字中的每个字符
        List<String> keywords = new ArrayList<>();
        // Each char becomes its own keyword, so a two-character title gives two keywords that are
        // matched separately, and an empty title gives none.
        for (int i = 0; i < shopSearchData.title.length(); i++)
        {
            keywords.add(String.valueOf(shopSearchData.title.charAt(i)));
        }
        List<List<Range>> keywordsIndexList = new ArrayList<>();
        // match writes its results into keywordsIndexList as lists of Range; the same getArea
        // string is both searched and spanned, so the indexes line up.
        NumberFormatter.match(shopSearchData.info.getArea(), keywords, keywordsIndexList);
        SpannableString spannableString = new SpannableString(shopSearchData.info.getArea());
        for (List<Range> matchRangeList : keywordsIndexList)
        {
            for (Range range : matchRangeList)
            {
                // The +1 turns the inclusive range.end this code expects into setSpan's exclusive
                // end, so start 2 and end 3 color characters 2 and 3; exclusive-exclusive spans do
                // not grow when text is inserted at their edges.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6969")), range.start, range.end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        shopNameText.setText(spannableString);

        // 内容
        contentText.setText(String.format("共%d件宝贝 认证%d次", shopSearchData.info.getGoodsCount(), shopSearchData.info.getPendingCount()));
    }

    /**
     * 单击店铺
     */
    @ViewClick(ids = R.id.shopLL) private void onShopClick(View v)
    {
        Bundle bundle = new Bundle();
        // The shop id goes under the key shoid exactly as spelled here, and the receiving activity
        // has to read that same key.
        bundle.putString("shoid", shopSearchData.info.getShopId());
        ActivityLauncher.startActivity(ShopDetailsActivity.class, -1, bundle);
    }
}

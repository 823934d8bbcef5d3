/*
 * Lets the user pick up to four goods from three tabs and returns the picks. Each tab is a
 * ChooseGoodsListFragment given type 1, 2 or 3. chosenGoodsMap, keyed by goods id, is the
 * selection state: it starts from the "choose_goods" extra, selectGood adds to it and deselectGood
 * removes from it, and both keep the confirm label in step. Tab clicks show one fragment and hide
 * the other two. The confirm click copies the map's values into the result. When "is_from_my" is
 * set, the confirm view and the third tab are hidden.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.model2.Goods;
import com.welrolix.ui.fragment.ChooseGoodsListFragment;
import com.welrolix.ui.view.ChooseGoodItemView;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择商品，最多选择4个
 */
public class ChooseGoodListActivity extends BaseActivity implements ChooseGoodItemView.OnPositionChangedListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.buyed)
    RadioButton buyed;
    @Bind(R.id.recommended)
    RadioButton recommended;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.ok_num)
    TextView okNum;
    @Bind(R.id.anbo_recommended)
    RadioButton anboRecommended;
    private ChooseGoodsListFragment buyedFragment;
    private ChooseGoodsListFragment recommendedFragment;
    private ChooseGoodsListFragment anboFragment;

    /**
     * Keying by id rejects a goods item that is already chosen. HashMap order is not insertion
     * order, so the returned list may come back in a different order.
     */
    private Map<String, Goods> chosenGoodsMap = new HashMap<>();
    /**
     * The list received from the intent; it is passed to each fragment and is not changed by later
     * selections.
     */
    private ArrayList<Goods> chosenGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_good);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        boolean isFromMy = getIntent().getBooleanExtra("is_from_my",false);
        if (bundle != null) {
            chosenGoods = (ArrayList<Goods>) bundle.getSerializable("choose_goods");
        }
        // Example: two goods passed in give a green label reading "确认(2/4)"; with none, the label
        // keeps its layout default.
        if (chosenGoods != null && chosenGoods.size() >0) {
            okNum.setBackgroundColor(Color.parseColor("#89d663"));
            okNum.setText("确认(" + chosenGoods.size() + "/4)");
            for (int i = 0; i < chosenGoods.size(); i++) {
                Goods goods = chosenGoods.get(i);
                chosenGoodsMap.put(goods.id, goods);
            }
        }
        buyedFragment = new ChooseGoodsListFragment();
        Bundle bundle1 = new Bundle();
        // The three bundles differ only in "type"; all of them carry the same incoming selection
        // and is_from_my flag.
        bundle1.putBoolean("is_gone_search", false);
        bundle1.putBoolean("is_show_initialLetter", true);
        bundle1.putInt("type", 1);
        bundle1.putBoolean("is_from_my",isFromMy);
        bundle1.putSerializable("choose_goods", chosenGoods);
        buyedFragment.setArguments(bundle1);

        recommendedFragment = new ChooseGoodsListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("is_gone_search", false);
        bundle2.putBoolean("is_show_initialLetter", true);
        bundle2.putInt("type", 2);
        bundle2.putBoolean("is_from_my",isFromMy);
        bundle2.putSerializable("choose_goods", chosenGoods);
        recommendedFragment.setArguments(bundle2);

        anboFragment = new ChooseGoodsListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("is_gone_search", false);
        bundle3.putBoolean("is_show_initialLetter", true);
        bundle3.putInt("type", 3);
        bundle3.putBoolean("is_from_my",isFromMy);
        bundle3.putSerializable("choose_goods", chosenGoods);
        anboFragment.setArguments(bundle3);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if(isFromMy){
            okNum.setVisibility(View.GONE);
            anboRecommended.setVisibility(View.GONE);
        }
        // The three fragment instances added here, or restored by tag after recreation, are the
        // ones every tab click below passes to a transaction.
        if (savedInstanceState == null) {
            // The tags allow the else branch to find the same fragments again after the activity
            // is recreated; the new instances built above are then discarded.
            t.add(R.id.container, buyedFragment, "buyed").add(R.id.container, recommendedFragment, "recommended").add(R.id.container, anboFragment, "anbo")
                    .show(buyedFragment).hide(recommendedFragment).hide(anboFragment).commit();
        } else {
            buyedFragment = (ChooseGoodsListFragment) getSupportFragmentManager().findFragmentByTag("buyed");
            recommendedFragment = (ChooseGoodsListFragment) getSupportFragmentManager().findFragmentByTag("recommended");
            anboFragment = (ChooseGoodsListFragment) getSupportFragmentManager().findFragmentByTag("anbo");
        }
    }


    @OnClick({R.id.back, R.id.buyed, R.id.recommended, R.id.anbo_recommended, R.id.ok_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buyed:
                // Each tab shows its own fragment and explicitly hides the other two, so only one
                // list is visible.
                getSupportFragmentManager().beginTransaction().show(buyedFragment).hide(recommendedFragment).hide(anboFragment).commit();
                break;
            case R.id.recommended:
                getSupportFragmentManager().beginTransaction().show(recommendedFragment).hide(buyedFragment).hide(anboFragment).commit();
                break;
            case R.id.anbo_recommended:
                getSupportFragmentManager().beginTransaction().show(anboFragment).hide(recommendedFragment).hide(buyedFragment).commit();
                break;
            case R.id.ok_num:
                //结束选择，返回已选商品
                ArrayList<Goods> choosenGoods = new ArrayList<>();
                // The map values are copied into a new list because a Bundle needs a Serializable
                // list, not the map.
                for (Map.Entry<String, Goods> entry : chosenGoodsMap.entrySet()
                        ) {
                    Goods good = entry.getValue();
                    choosenGoods.add(good);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("choose_goods", choosenGoods);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /**
     * Returns true only when the goods item was added. The limit is checked before duplicates, so
     * with four chosen, even an already chosen item gets the limit message.
     */
    public boolean selectGood(Goods goods) {
        boolean result = false;
        int maxNum = 4;
        if (chosenGoodsMap.size() >= maxNum) {
            //选择的商品不能超过4个
            ToastUtil.getInstance().showShort("最多选择4个商品");
        } else if (chosenGoodsMap.containsKey(goods.id)) {
            ToastUtil.getInstance().showShort("您已经选择过了");
        } else {
            chosenGoodsMap.put(goods.id, goods);
            // Always true right after put; the label becomes green and shows the new count, for
            // example "确认(3/4)".
            if (chosenGoodsMap.size() > 0) {
                okNum.setBackgroundColor(Color.parseColor("#89d663"));
                okNum.setText("确认(" + chosenGoodsMap.size() + "/4)");
            }
            result = true;
        }
        return result;
    }

    public void deselectGood(Goods goods) {
        // Removing an id that is not in the map leaves the map unchanged, but the label is still
        // rewritten.
        chosenGoodsMap.remove(goods.id);
        if (chosenGoodsMap.size() == 0) {
            // At zero, the background goes back to the line color; the text still shows "确认(0/4)".
            okNum.setBackgroundColor(getResources().getColor(R.color.line));
        }
        okNum.setText("确认(" + chosenGoodsMap.size() + "/4)");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with RESULT_OK triggers a reload, and only the first two tabs are
        // reloaded.
        if (resultCode == RESULT_OK && requestCode == 200) {
            buyedFragment.onLoadNew();
            recommendedFragment.onLoadNew();
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // Position 1 reloads the recommended tab; every other position reloads the bought tab.
        if (position == 1) {
            recommendedFragment.reload();
        } else {
            buyedFragment.reload();
        }
    }
}

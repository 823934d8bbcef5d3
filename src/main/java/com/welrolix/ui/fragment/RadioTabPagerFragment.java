/*
 * Fragment base pairing a row of radio-button tabs in a horizontal scroller with a ViewPager of
 * the child fragments held in pages. initTabs builds the buttons from getTabTitles with ids equal
 * to their index, so a radio id, a title index and a page index are the same number. Checking a
 * tab moves the pager and, when statsEventId is set, logs an analytics event; selecting a page
 * checks the matching tab and scrolls it into view. Subclasses fill pages and supply the titles.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrolix.R;
import com.welrolix.ui.custom.DjHorizontalScrollView;
import com.welrolix.ui.view.ValueChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RadioTabPagerFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, ValueChangeListener {

    protected RadioGroup tabGroup;
    private ViewPager pager;
    private View leftMask;
    private View rightMask;
    private DjHorizontalScrollView tabScrollView;

    private List<RadioButton> tabButtons;
    
    protected TabFragmentAdapter tabAdapter;
    
    private View tabArea;
    /**
     * Backs TabFragmentAdapter; its order must match getTabTitles, because both are indexed by the
     * same tab id.
     */
    protected List<BaseDetailFragment> pages = new ArrayList<BaseDetailFragment>();
    
    //stats on checked event
    protected String statsEventId = null;
    /**
     * Sent as the "category" value of each tab event alongside statsEventId; it may stay null.
     */
    protected String statsCategory = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view = inflate(R.layout.fragment_tab_pager_list);
        tabGroup = (RadioGroup) view.findViewById(R.id.tabs);
        pager = (ViewPager) view.findViewById(R.id.pager);
        tabArea = view.findViewById(R.id.tabs_area);
        tabScrollView = (DjHorizontalScrollView) view
                .findViewById(R.id.tabs_scroll_view);
        // Keeps up to four neighbouring page fragments alive on each side.
        pager.setOffscreenPageLimit(4);
        
        tabAdapter = new TabFragmentAdapter(getChildFragmentManager());
        pager.setAdapter(tabAdapter);

        pager.setOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        leftMask = view.findViewById(R.id.mask_left);
        rightMask = view.findViewById(R.id.mask_right);

        // Runs after the check listener is attached, so the check(0) inside initTabs fires
        // onCheckedChanged and moves the pager to page 0.
        initTabs();
        tabScrollView.setOnScrollListener(this);
        return view;
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    /**
     * Serves fragments directly from pages by index; the count is the current size of pages.
     */
    public class TabFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int index) {
            return pages.get(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // check(position) works only because each button's id equals its index; the
        // onCheckedChanged it triggers then sets the pager to this same page.
        tabGroup.check(position);
        tabScrollView.smoothScrollTo(
                tabGroup.getChildAt(position).getLeft(), 0);
    }

    /**
     * Scroll callback from tabScrollView; it does nothing here, so the left and right masks keep
     * their layout visibility.
     */
    @Override
    public void onValueChanged(int l, int oldl) {
    }
    
    public abstract String[] getTabTitles();
    
    public abstract int getTabCount();
    
    /**
     * pos must be below pages.size(), otherwise pages.get throws before the null check applies.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener l, int pos) {
        if ((pages != null) && (pages.get(pos) != null)) {
            pages.get(pos).setOnItemClickListener(l);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Logs only when an event id is set and the fragment is attached; checkedId indexes the
        // titles directly, which relies on the ids assigned in initTabs.
        if (!TextUtils.isEmpty(statsEventId) && isAdded()) {
            HashMap<String, String> values = new HashMap<String, String>();
            values.put("category", statsCategory);
            values.put("tab", getTabTitles()[checkedId]);
         
            MobclickAgent.onEvent(getActivity(), statsEventId, values);
        }
        // Runs even when logging is skipped; when onPageSelected started the change, the pager is
        // already on this page.
        pager.setCurrentItem(checkedId);
    }

    public int getCheckedTabId() {
        return tabGroup.getCheckedRadioButtonId();
    }

    protected void initTabs() {
        
        String[] titles = getTabTitles();
        if (titles != null) {
            tabButtons = new ArrayList<RadioButton>(titles.length);
            
            // Fewer than four titles stretch the tabs to fill the scroller; four or more keep
            // their natural widths and scroll.
            boolean fillViewport = (titles.length < 4);
            
            // A single tab hides the whole tab area and the right mask.
            if (titles.length == 1) {
                tabArea.setVisibility(View.GONE);
                rightMask.setVisibility(View.GONE);
            }
            
            if (fillViewport && tabScrollView != null) {
                tabScrollView.setFillViewport(true);
            }
            
            for (int i = 0; i <= (titles.length - 1); i++) {
                RadioButton button = (RadioButton) inflate(R.layout.fragment_tab_list_tab_item);
                // If inflation yields null it returns early, leaving any remaining tabs unadded
                // and no tab checked.
                if (button == null)
                    return;
                
                button.setText(titles[i]);
                // Id equals index; onCheckedChanged and onPageSelected both depend on this.
                button.setId(i);
                tabButtons.add(button);

                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.MATCH_PARENT);
                lp.rightMargin = getDimensionPixelSize(R.dimen.product_tab_text_margin);
                tabGroup.addView(button, lp);
            }

            // Checking the first tab selects page 0 through onCheckedChanged; with no titles
            // nothing is checked.
            if (tabGroup.getChildCount() > 0) {
                tabGroup.check(0);
            }
        }
    }
}

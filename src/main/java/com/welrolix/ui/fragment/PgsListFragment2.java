/*
 * Screen that lists places for a chosen province. The list itself comes from a child
 * PgsListHeaderFragment placed in R.id.container. onCreateView wires the title bar buttons and
 * builds a full-screen popup holding a publish entry and an outer dismiss area. Tapping the place
 * text opens ChooseCityActivity. The province it returns is pushed into the child list, which then
 * refreshes, and the place text is updated to match. This fragment also handles the publish and
 * dismiss clicks itself through onClick.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.model2.Province;
import com.welrolix.ui.activity.ChooseCityActivity;
import com.welrolix.ui.activity.PgsListHeaderFragment;
import com.welrolix.ui.activity.PublishPgsActivity;
import com.welrolix.util.LoginChecker;
import com.welrolix.util.ScreenUtils;

public class PgsListFragment2 extends BaseFragment implements View.OnClickListener
{

    private View rootView;
    private View titleBar;
    private TextView placeText;
    private PopupWindow popupWindow;
    private View popupView;
    private PgsListHeaderFragment cityFragment;

    public PgsListFragment2()
    {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, @Nullable Bundle bundle)
    {
        // right_text and place share this fragment's onClick; back gets its own listener, which
        // forwards the tap to the activity's back handling.
        rootView = layoutinflater.inflate(R.layout.fragment_home_activity_list, viewgroup, false);
        rootView.findViewById(R.id.right_text).setOnClickListener(this);
        titleBar = rootView.findViewById(R.id.title_bar);
        rootView.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        placeText = (TextView) rootView.findViewById(R.id.place);
        placeText.setOnClickListener(this);
        // The popup content is inflated with no parent, since the PopupWindow holds it and not the
        // fragment's layout.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_home_pgs_list, null);
        popupView.findViewById(R.id.publish_shop_pgs).setOnClickListener(this);
        popupView.findViewById(R.id.out_layout).setOnClickListener(this);
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setContentView(popupView);
        // Sizing to the full screen lets out_layout cover the whole display, so a tap anywhere
        // outside the inner content reaches onClick and dismisses it.
        popupWindow.setWidth(ScreenUtils.getScreenWidth());
        popupWindow.setHeight(ScreenUtils.getScreenHeight());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background together with setOutsideTouchable and setFocusable lets outside
        // touches and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        return rootView;
    }

    public void reloadCities()
    {
        // Delegates to the child list's refresh without changing its province.
        cityFragment.refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // cityFragment is created or reattached here, so reloadCities and onActivityResult depend on the view
        // having been created.
        Object existing = getChildFragmentManager().findFragmentById(R.id.container);
        // After recreation the child manager still holds the earlier child; reusing it avoids
        // adding a second list into the same container.
        if (existing instanceof PgsListHeaderFragment)
        {
            cityFragment = (PgsListHeaderFragment) existing;
            return;
        }
        cityFragment = new PgsListHeaderFragment();
        Bundle cityBundle = new Bundle();
        cityBundle.putSerializable("province", WelroLixApplication.getCurrentProvince());
        cityBundle.putBoolean("is_show_initialLetter", true);
        cityFragment.setArguments(cityBundle);
        // commitAllowingStateLoss does not throw if the state was already saved, but then the add
        // may be lost on restore.
        getChildFragmentManager().beginTransaction().add(R.id.container, cityFragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        // 600 is the city chooser request; -1 is RESULT_OK
        if (i == 600 && j == -1)
        {
            // Expects the result intent to carry a Province under "province".
            Province province = (Province) intent.getSerializableExtra("province");
            cityFragment.setProvince(province);
            cityFragment.refresh();
            placeText.setText(province.getName());
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.right_text:
                // The publish screen opens only when ensureLoggedIn returns true.
                if (LoginChecker.ensureLoggedIn())
                    startActivity(new Intent(getActivity(), PublishPgsActivity.class));
                break;
            case R.id.left_image:
            case R.id.place:
                // Started from this fragment, so request 600 comes back to its onActivityResult;
                // passes the currently chosen province.
                startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class).putExtra("province", WelroLixApplication.getChosenProvince()), 600);
                break;
            case R.id.out_layout:
                // The null check covers clicks arriving before onCreateView has built the popup.
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            case R.id.publish_shop_pgs:
                startActivity(new Intent(getActivity(), PublishPgsActivity.class));
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}

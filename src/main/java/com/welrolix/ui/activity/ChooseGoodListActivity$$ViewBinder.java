/*
 * Wires ChooseGoodListActivity's six view fields to the views with matching ids, and unbind sets
 * all six back to null. Five of them, the back button, the three tab radio buttons and the confirm
 * count, each get their own click listener class built from this binder and the target. The
 * container is bound as a field only, with no listener. The description strings name the field,
 * and for clickable views also the onClick method, so a missing or wrongly typed view can be
 * identified.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class ChooseGoodListActivity$$ViewBinder<T extends ChooseGoodListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(new ChooseGoodListClickListener(this,target));
        view = finder.findRequiredView(source, R.id.buyed, "field 'buyed' and method 'onClick'");
        target.buyed = finder.castView(view, R.id.buyed, "field 'buyed'");
        view.setOnClickListener(new ChooseGoodListClickListenerSecond(this,target));
        view = finder.findRequiredView(source, R.id.recommended, "field 'recommended' and method 'onClick'");
        target.recommended = finder.castView(view, R.id.recommended, "field 'recommended'");
        view.setOnClickListener(new ChooseGoodListClickListenerThird(this,target));
        // The container holds the three list fragments and has no click listener.
        target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.ok_num, "field 'okNum' and method 'onClick'");
        target.okNum = finder.castView(view, R.id.ok_num, "field 'okNum'");
        view.setOnClickListener(new ChooseGoodListClickListenerFourth(this,target));
        view = finder.findRequiredView(source, R.id.anbo_recommended, "field 'anboRecommended' and method 'onClick'");
        target.anboRecommended = finder.castView(view, R.id.anbo_recommended, "field 'anboRecommended'");
        view.setOnClickListener(new ChooseGoodListClickListenerFifth(this,target));
    }

    @Override public void unbind(T target) {
        target.back = null;
        target.buyed = null;
        target.recommended = null;
        target.container = null;
        target.okNum = null;
        target.anboRecommended = null;
    }
}

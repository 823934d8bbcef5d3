/*
 * Checks the three UIInjectHelper passes on a subclass. processLayoutFile inflates the layout
 * named on the parent class, processViewById fills annotated fields of both classes, and
 * processViewClick wires the private click method. The layout step comes first so the ids exist
 * when fields and clicks are bound.
 */
package com.solravia.android.extends_ui.ui_inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.solravia.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UIInjectHelperTest {

    @Layout(id = R.layout.ulfy_contentdataloader)
    public static class TipView extends FrameLayout {
        @ViewById(id = R.id.tipTV) TextView tip;
        View clicked;

        public TipView(Context context) {
            super(context);
        }

        @ViewClick(ids = R.id.tipTV)
        private void onTipClick(View view) {
            clicked = view;
        }
    }

    /** Annotations of the parent class are injected too. */
    public static class ChildTipView extends TipView {
        @ViewById(id = R.id.rootFL) FrameLayout root;

        public ChildTipView(Context context) {
            super(context);
        }
    }

    @Test
    public void viewGetsItsLayoutViewsAndClick() {
        ChildTipView view = new ChildTipView(RuntimeEnvironment.getApplication());
        UIInjectHelper.processLayoutFile(view);
        UIInjectHelper.processViewById(view);
        UIInjectHelper.processViewClick(view);

        assertNotNull(view.tip);
        assertSame(view.findViewById(R.id.rootFL), view.root);
        view.tip.performClick();
        assertSame(view.tip, view.clicked);
        // Exactly one child means the layout was inflated a single time into the subclass.
        assertEquals(1, view.getChildCount());
    }
}

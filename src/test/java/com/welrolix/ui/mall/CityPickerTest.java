/*
 * Tests the city picker from the activities tab of MainActivity. The place control starts
 * ChooseCityActivity with a Province extra. Choosing a row finishes the picker with a result, and
 * MainActivity must show the chosen name once that result is handed back. Robolectric does not
 * return results itself, so the test passes on the picker's recorded result code and Intent.
 */
package com.welrolix.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.model2.Province;
import com.welrolix.ui.activity.ChooseCityActivity;
import com.welrolix.ui.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker: it takes the chosen Province, and MainActivity forwards its result (request 600). */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    @Test
    public void pickedCityComesBackToTheActivitiesTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The place control belongs to the tab shown after btn_community is pressed, so the tab is
        // switched first.
        main.findViewById(R.id.btn_community).performClick();
        MallScreens.settle();
        main.findViewById(R.id.place).performClick();
        Intent pick = MallScreens.nextStarted(main);
        assertNotNull(pick);
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is started with the current Province as a serializable extra.
        assertTrue(pick.getSerializableExtra("province") instanceof Province);

        Activity chooser = Robolectric.buildActivity(ChooseCityActivity.class, pick).setup().get();
        MallScreens.settle();
        ListView cities = (ListView) chooser.findViewById(R.id.lv_city);
        // The row's Province is taken before the click, so its name can be compared with what
        // MainActivity shows afterwards.
        Province chosen = (Province) cities.getItemAtPosition(1);
        cities.performItemClick(cities.getChildAt(1), 1, 1);
        assertTrue(chooser.isFinishing());

        // The result is delivered against the Intent that started the picker, so MainActivity can
        // match it to its request.
        shadowOf(main).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        MallScreens.settle();
        assertEquals(chosen.getName(), ((TextView) main.findViewById(R.id.place)).getText().toString());
    }
}

/*
 * Robolectric tests drive the seller and role-application screens end to end against the
 * in-process BackendServer, checking both the screen each click starts and the rows the server
 * records. Each test starts the server, drains work left from earlier tests, resets the tables and
 * clears the entity cache; afterwards pending main-looper work runs and screens built through
 * open() are destroyed. Replies arrive from other threads, so the helpers poll: they sleep
 * briefly, idle the main looper and re-check a view, a table or a toast, for up to 300 rounds. The
 * row helpers search a server table, and a list's row views, for the first match.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.extends_ui.multi_media_picker.PictureItem;
import com.solravia.android.ulfybus.EventBus;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SellerJobsTest {

    /**
     * Runs callbacks the test posted but never ran, so they fire inside this test rather than in
     * the next one.
     */
    @org.junit.After
    public void runPendingMainThreadWork() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Draining comes before reset so replies to an earlier test's requests land in tables that are
     * then wiped. Clearing the cache stops this test from seeing entities loaded by an earlier
     * test.
     */
    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        SellerJobsTest.drainEarlierTests();
        BackendServer.reset();
        EntityCache.clear();
    }

    /**
     * Lets replies to an earlier test's requests arrive before this test starts (they still come
     * in), and undoes butterknife's click debounce when an earlier test ended before the main
     * looper ran its re-enabling runnable (every later butterknife click would be ignored).
     */
    static void drainEarlierTests() throws Exception {
        // 20 rounds of a 25 ms sleep give late replies about half a second, idling the looper each
        // round so their posted callbacks run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The field is static, so setBoolean takes null as its target.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Logs in, opens the shop form from the me tab, fills and submits it, and expects the success
     * screen and a new shop row.
     */
    @Test
    public void meTabOpensAShopThroughTheFormAndShowsSuccess() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.shop_layout).performClick();
        Intent open = nextStarted(main);
        assertEquals(OpenShopActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds the next screen itself
        // from that intent.
        Activity form = Robolectric.buildActivity(OpenShopActivity.class, open).setup().get();
        ((EditText) form.findViewById(R.id.shopNameET)).setText("王禾菜园");
        ((EditText) form.findViewById(R.id.shopDetailsET)).setText("湖州的时令蔬菜");
        form.findViewById(R.id.completeTV).performClick();
        Intent success = nextStarted(form);
        assertEquals(OpenShopSuccessActivity.class.getName(), success.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(OpenShopSuccessActivity.class, success).setup().get();
        assertNotNull(done.findViewById(R.id.backToMainTV));
        // The new shop is expected at index 2, the third row of the shops table.
        assertEquals("王禾菜园", BackendServer.table("shops").getJSONObject(2).getString("shop_name"));
    }

    /**
     * Destroys the screen right after the click, so the shop-status reply is handled only after
     * the screen is gone; no screen may be started.
     */
    @Test
    public void aShopStatusAnsweredAfterTheMeTabIsGoneOpensNothing() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        settle();
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.shop_layout).performClick();
        // Destroying before settle() is the point of the test: the reply must arrive after
        // destroy.
        screen.pause().stop().destroy();
        settle();
        org.junit.Assert.assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The shown view with this id inside the shown row that shows text, or null. */
    static View inRowShowing(View root, String text, int id) {
        // Depth-first, checking each group before its children: a group matches only when its
        // parent is an AdapterView, i.e. it is a list row, it holds a shown view with the id, and
        // it shows the text. The first match in that order wins.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            View found = group.findViewById(id);
            if (found != null && found.isShown() && StartChainTest.showsText(group, text) && group.getParent() instanceof android.widget.AdapterView) {
                return found;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View inChild = inRowShowing(group.getChildAt(i), text, id);
                if (inChild != null) {
                    return inChild;
                }
            }
        }
        return null;
    }

    /**
     * Up to 300 rounds of a 10 ms sleep, about 3 s, for the list to load; returns null if no row
     * shows the text by then.
     */
    static View waitFor(Activity activity, String text, int id) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            found = inRowShowing(activity.getWindow().getDecorView(), text, id);
        }
        return found;
    }

    /**
     * A temp file holding a few bytes, enough for upload code that only needs a file path.
     */
    static File photo(String name) throws Exception {
        File file = File.createTempFile("photo-" + name, ".jpg");
        Files.write(file.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        return file;
    }

    /**
     * Returns the first row whose field, read as text, equals value, or null. optString turns a
     * numeric id 1 into "1", so row(t, "id", "1") matches either form.
     */
    static JSONObject row(String table, String key, String value) throws Exception {
        for (int i = 0; i < BackendServer.table(table).length(); i++) {
            if (value.equals(BackendServer.table(table).getJSONObject(i).optString(key))) {
                return BackendServer.table(table).getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Takes a listed goods item down with a reason and two photos, checks the stored relation row,
     * then opens the reason screen and waits for the reason to show.
     */
    @Test
    public void sellerTakesGoodsDownWithReasonAndPhotosAndSeesWhy() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Intent mine = new Intent().putExtra("is_from_my", true);
        ChooseGoodListActivity list = Robolectric.buildActivity(ChooseGoodListActivity.class, mine).setup().get();
        View down = waitFor(list, "红富士苹果", R.id.down);
        assertNotNull(down);
        down.performClick();
        // The down click starts its screen directly, so the captured intent is read without
        // nextStarted.
        Intent downIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(DownGoodsActivity.class.getName(), downIntent.getComponent().getClassName());

        DownGoodsActivity form = Robolectric.buildActivity(DownGoodsActivity.class, downIntent).setup().get();
        ((EditText) form.findViewById(R.id.reason)).setText("霜冻减产");
        List<MediaItem> picked = new ArrayList<>();
        picked.add(new PictureItem(1, "a", photo("a").getPath(), 5));
        picked.add(new PictureItem(2, "b", photo("b").getPath(), 5));
        // Posts the picker's result on the default bus in place of the picker screen, handing the
        // form two picture items.
        EventBus.getDefault().post(new MultiMediaPickerActivity.PickResultEvent(1, picked, -1));
        form.findViewById(R.id.right_text).performClick();
        // Each round also advances the looper clock by 50 ms so delayed posts run; up to 300
        // rounds wait for the form to finish after the server replies.
        for (int i = 0; i < 300 && !form.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JSONObject relation = row("relation_goods", "id", "1");
        assertEquals("1", relation.getString("goods_status"));
        assertEquals("霜冻减产", relation.getString("reason"));
        // Two parts means the stored value holds one separator between two values, e.g. "pa" +
        // "cutting" + "pb" splits into [pa, pb].
        assertEquals(2, relation.getString("reason_img_url").split("cutting").length);

        // Opens the reason screen directly with the extras for the relation row just checked.
        Intent why = new Intent().putExtra("relation_id", "1").putExtra("goods_id", "1").putExtra("goods_name", "红富士苹果");
        Activity reason = Robolectric.buildActivity(HasDownedGoodsActivity.class, why).setup().get();
        View root = reason.getWindow().getDecorView();
        // The reason is loaded asynchronously, so the decor view is polled until the text appears.
        for (int i = 0; i < 300 && !StartChainTest.showsText(root, "霜冻减产"); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(StartChainTest.showsText(root, "霜冻减产"));
    }

    /**
     * Checks the condition before each wait, so it returns at once when already true. It returns
     * quietly after 300 rounds, so callers assert the outcome themselves.
     */
    static void settleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /**
     * Walks the me tab to the role picker, picks the volunteer role, fills the application and
     * sends it with a head photo.
     */
    @Test
    public void meTabPicksTheVolunteerRoleAndSendsTheApplicationWithItsPhoto() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_me).performClick();
        settle();
        main.findViewById(R.id.status_application_layout).performClick();
        Intent pick = nextStarted(main);
        assertEquals(PickRoleActivity.class.getName(), pick.getComponent().getClassName());
        Activity roles = Robolectric.buildActivity(PickRoleActivity.class, pick).setup().get();
        roles.findViewById(R.id.pickVolunteerLL).performClick();
        Intent apply = nextStarted(roles);
        assertEquals(VolunteerCompleteInfoActivity.class.getName(), apply.getComponent().getClassName());

        VolunteerCompleteInfoActivity form = Robolectric.buildActivity(VolunteerCompleteInfoActivity.class, apply).setup().get();
        ((EditText) form.findViewById(R.id.nameET)).setText("王禾");
        ((EditText) form.findViewById(R.id.mobileET)).setText("13800000003");
        ((EditText) form.findViewById(R.id.idCardET)).setText("33050119900101123X");
        ((EditText) form.findViewById(R.id.describeET)).setText("周末可以去农场帮忙");
        // Commit stays disabled while the form has no photo.
        assertTrue(!form.findViewById(R.id.commitTV).isEnabled());
        // The camera and crop screens are a device: their result arrives as ActivityLauncher hands it over.
        form.onCropPicture(1223, photo("head"));
        // Lets any view update the crop result posted run before commit is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(form.findViewById(R.id.commitTV).isEnabled());
        form.findViewById(R.id.commitTV).performClick();
        // Waits until the server has stored any application, then looks up the row for user 3.
        settleUntil(() -> BackendServer.table("role_applications").length() > 0);
        JSONObject application = row("role_applications", "user_id", "3");
        assertNotNull(application);
        assertEquals(3, application.getInt("role"));
        assertEquals("周末可以去农场帮忙", application.getString("readme"));
        assertTrue(application.getString("head_image").startsWith("user/"));
        // String.valueOf turns a missing toast into "null", so the comparison never throws while
        // it waits for the success toast.
        settleUntil(() -> "操作成功".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Clicks the view, checks the started screen's class, builds it from that intent and records
     * its controller so closeOpenedScreens destroys it after the test.
     */
    static Activity open(Activity from, int clickId, Class<? extends Activity> expected) throws Exception {
        from.findViewById(clickId).performClick();
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, next).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Screens opened through open(): their views leave the default event bus when the test ends. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /**
     * Each opened screen is taken through pause, stop and destroy before the list is cleared.
     */
    @org.junit.After
    public void closeOpenedScreens() {
        for (org.robolectric.android.controller.ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the producer form through its identity, business-licence and food-licence sub-screens
     * and the farm-address screen, then checks every collected value in the stored application.
     */
    @Test
    public void producerInfoCollectsIdentityLicencesAndFarmAddressThenApplies() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        Activity roles = Robolectric.buildActivity(PickRoleActivity.class, new Intent().putExtra("useFor", 1)).setup().get();
        // The role picker is built with the useFor extra instead of being reached from the me tab.
        BaseActivity producer = (BaseActivity) open(roles, R.id.pickProducerLL, ProducerCompleteInfoActivity.class);
        type(producer, R.id.nameET, "王禾菜园");
        type(producer, R.id.mobileET, "13800000003");
        type(producer, R.id.describeET, "湖州的时令蔬菜");
        producer.onCropPicture(1223, photo("head"));

        BaseActivity identity = (BaseActivity) open(producer, R.id.peopleCardLL, RealPeopleConfirmActivity.class);
        type(identity, R.id.nameET, "王禾");
        type(identity, R.id.idCardET, "33050119900101123X");
        identity.onCropPicture(10011, photo("front"));
        identity.onCropPicture(10022, photo("back"));
        // Runs what the two crop results posted before commit, so the identity screen sees both
        // photos.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        identity.findViewById(R.id.commitTV).performClick();

        BaseActivity business = (BaseActivity) open(producer, R.id.businessLicenseLL, BusinessLicenseActivity.class);
        type(business, R.id.licenseNumberET, "91330502MA2B00001X");
        business.onCropPicture(1224, photo("licence"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        business.findViewById(R.id.rightFL).performClick();

        BaseActivity food = (BaseActivity) open(producer, R.id.foodLicenseLL, FoodLicenseActivity.class);
        type(food, R.id.businessDescribeET, "JY13305020000001");
        food.onTackPhotoOrPickPicture(1312, photo("food"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        food.findViewById(R.id.rightFL).performClick();

        // The address screen is not built through open() because its result has to be handed back
        // to the producer by hand.
        producer.findViewById(R.id.farmAddressLL).performClick();
        Intent addressIntent = nextStarted(producer);
        Activity address = Robolectric.buildActivity(FameAddressActivity.class, addressIntent).setup().get();
        // Waits until the address screen's layout holds addressLL before clicking it.
        settleUntil(() -> address.findViewById(R.id.addressLL) != null);
        address.findViewById(R.id.addressLL).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The region picker is a dialog; positions 0, 1 and 0 pick the first province, second city
        // and first area in list order.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.ListView) picker.findViewById(R.id.provinceLV)).performItemClick(null, 0, 0);
        ((android.widget.ListView) picker.findViewById(R.id.cityLV)).performItemClick(null, 1, 0);
        ((android.widget.ListView) picker.findViewById(R.id.areaLV)).performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(address, R.id.describAddressET, "八里店镇农场路1号");
        address.findViewById(R.id.commitTV).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        // Delivers the address screen's result to the producer as the system would on return.
        shadowOf(producer).receiveResult(addressIntent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Commit must be enabled only once every sub-screen has reported back.
        assertTrue(producer.findViewById(R.id.commitTV).isEnabled());
        producer.findViewById(R.id.commitTV).performClick();
        settleUntil(() -> BackendServer.table("role_applications").length() > 0);
        JSONObject application = row("role_applications", "user_id", "3");
        assertNotNull(application);
        assertEquals(2, application.getInt("role"));
        assertEquals("33050119900101123X", application.getString("card_id"));
        assertEquals("91330502MA2B00001X", application.getString("license"));
        assertEquals("JY13305020000001", application.getString("license_id"));
        assertTrue(application.getString("address").contains("湖州市"));
        assertTrue(application.getString("address").endsWith("八里店镇农场路1号"));
        // One part means the value holds no separator, i.e. a single food-licence image.
        assertEquals(1, application.getString("license_id_image").split("cutting").length);
        settleUntil(() -> "操作成功".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /** The row item view (the clickable ancestor) of a view inside it. */
    static View rowOf(View inRow) {
        // The starting view counts when it has click listeners itself; otherwise parents are
        // climbed until one has them.
        View row = inRow;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Checks two goods from the list and confirms, expecting both back in the result intent.
     */
    @Test
    public void goodsChosenForAPostComeBackToThePost() throws Exception {
        new AccountApi().login("13800000001", "123456");
        Activity list = Robolectric.buildActivity(ChooseGoodListActivity.class).setup().get();
        View apple = waitFor(list, "红富士苹果", R.id.check);
        assertNotNull(apple);
        rowOf(apple).performClick();
        // Lays out the list again before searching for the second item's row.
        FarmRecordJobsTest.layout(list);
        rowOf(inRowShowing(list.getWindow().getDecorView(), "烟台大樱桃", R.id.check)).performClick();
        // The button counts the selection, two after two rows are checked.
        assertEquals("确认(2/4)", ((TextView) list.findViewById(R.id.ok_num)).getText().toString());
        list.findViewById(R.id.ok_num).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        List<?> chosen = (List<?>) shadowOf(list).getResultIntent().getSerializableExtra("choose_goods");
        List<String> names = new ArrayList<>();
        for (Object goods : chosen) {
            // Collects each goods item's cover field, which the assertions compare with the names
            // shown in the list.
            names.add(((com.welrolix.model2.Goods) goods).cover);
        }
        assertTrue(names.contains("红富士苹果"));
        assertTrue(names.contains("烟台大樱桃"));
        assertEquals(2, names.size());
    }

    /**
     * After the system recreates the picker, switching tabs must leave exactly one visible child
     * in the container.
     */
    @Test
    public void theGoodsPickerRebuiltByTheSystemShowsOneListPerTab() throws Exception {
        new AccountApi().login("13800000001", "123456");
        org.robolectric.android.controller.ActivityController<ChooseGoodListActivity> controller =
                Robolectric.buildActivity(ChooseGoodListActivity.class).setup();
        assertNotNull(waitFor(controller.get(), "红富士苹果", R.id.check));
        // recreate() rebuilds the activity as after a configuration change, so get() afterwards
        // returns the new instance.
        controller.recreate();
        ChooseGoodListActivity list = controller.get();
        list.findViewById(R.id.recommended).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup container = (ViewGroup) list.findViewById(R.id.container);
        int shown = 0;
        // Counts only VISIBLE children; GONE or INVISIBLE lists do not count.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}

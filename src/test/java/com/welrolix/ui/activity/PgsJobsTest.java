/*
 * Exercises the witnessed farming activity (pgs) screens under Robolectric against the backend
 * server. The tests cover the community tab and category lists, and the detail screen's support,
 * sign-up, reward, accept, map and joined-user actions. They also cover notes written from title
 * to publish, moments with a picture or a video, creating a pgs and inviting a guarantor. Each
 * test resets the server and the cache and logs in as the default account, which some tests
 * replace with another. Screens that listen on the event bus are opened through openEditor so
 * closeEditors can destroy them after the test. Waiting is done by polling: a 10 ms sleep, then
 * idling the main looper, for up to 300 rounds.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.ulfybus.EventBus;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.robolectric.RuntimeEnvironment;
import android.support.v4.app.Fragment;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.util.ServerUrls;
import com.welrolix.model2.AccountApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The witnessed farming activities (pgs): the tab, the detail, sign up, notes and moments. */
@RunWith(RobolectricTestRunner.class)
public class PgsJobsTest {
    /** Editors left open listen on the default bus: they are closed when a test ends. */
    private final java.util.List<ActivityController<?>> editors = new java.util.ArrayList<>();

    /**
     * Keeps the controller so the activity can be destroyed after the test. setup() has already
     * run create through resume when the activity is returned.
     */
    private <T extends Activity> T openEditor(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        editors.add(controller);
        return controller.get();
    }

    @After
    public void closeEditors() {
        // The editors are destroyed in the order they were opened. JUnit makes a new instance for
        // each test, so the list only holds this test's editors.
        for (ActivityController<?> controller : editors) {
            controller.destroy();
        }
    }

    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        // This is the default account; tests that need another account log in again over it.
        new AccountApi().login("13800000001", "123456");
    }

    static void waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // Unlike the lesson tests' waits, this one idles the looper without advancing its clock
        // and returns nothing, so callers assert afterwards.
        for (int i = 0; i < 300 && !showsText(root, text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View viewWithText(View view, String text) {
        // A match is a shown TextView whose whole text equals text; the first one in depth-first
        // order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (a clickable ancestor) that shows text. */
    static View rowOf(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        // Climbs the parents until one has a click listener. Text with no clickable ancestor, or
        // no matching text at all, yields null.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    static Activity detail(String pgsId) throws InterruptedException {
        Intent intent = new Intent().putExtra("pgs_id", pgsId);
        // setup() makes the screen visible, and settle then lets its requests complete.
        Activity detail = Robolectric.buildActivity(PgsProcessDetailActivity.class, intent).setup().get();
        StartChainTest.settle();
        return detail;
    }

    @Test
    public void pgsTabListsThePgsAndARowOpensItsDetail() throws Exception {
        // The main screen starts with no intent, and settle lets its first loads finish before the
        // community tab is chosen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartChainTest.settle();
        main.findViewById(R.id.btn_community).performClick();
        waitFor(main, "见证苹果采摘");
        // waitFor only waits; this assertion is what fails if the pgs never shows.
        assertTrue(showsText(main.getWindow().getDecorView(), "见证苹果采摘"));
        // Only the pgs of the user's province (Beijing when no place is known) are listed.
        assertFalse(showsText(main.getWindow().getDecorView(), "见证茶园春采"));
        // Earlier starts are cleared so that nextStarted returns the one this row click makes.
        shadowOf(main).clearNextStartedActivities();
        rowOf(main, "见证苹果采摘").performClick();
        Intent next = nextStarted(main);
        assertEquals(PgsProcessDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("pgs_id"));

        // The row's "more" lists the pgs of the same status and province.
        main.findViewById(R.id.more).performClick();
        Intent more = nextStarted(main);
        assertEquals(PgsCategoryListActivity.class.getName(), more.getComponent().getClassName());
        Activity category = Robolectric.buildActivity(PgsCategoryListActivity.class, more).setup().get();
        waitFor(category, "见证苹果采摘");
        assertTrue(showsText(category.getWindow().getDecorView(), "见证苹果采摘"));
    }

    @Test
    public void supportOnTheDetailIsCountedByTheServer() throws Exception {
        Activity detail = detail("1");
        TextView supportNum = (TextView) detail.findViewById(R.id.support_num);
        // Pgs 1 starts with no support.
        assertEquals("0", supportNum.getText().toString());
        detail.findViewById(R.id.support_layout).performClick();
        StartChainTest.settle();
        assertEquals("1", supportNum.getText().toString());
        // The count comes back from the server on a fresh detail screen.
        Activity again = detail("1");
        assertEquals("1", ((TextView) again.findViewById(R.id.support_num)).getText().toString());
    }

    @Test
    public void signUpFromTheDetailOpensTheSuccessScreen() throws Exception {
        // Logs in as the account that signs up for pgs 1.
        new AccountApi().login("13800000003", "abcdef");
        Activity detail = detail("1");
        detail.findViewById(R.id.bottom_layout_right_text).performClick();
        Intent sign = nextStarted(detail);
        assertEquals(SignPgsActivity.class.getName(), sign.getComponent().getClassName());
        SignPgsActivity signPgs = Robolectric.buildActivity(SignPgsActivity.class, sign).setup().get();
        StartChainTest.settle();
        // The sign-up screen fills in the pgs name from the server.
        assertEquals("见证苹果采摘", signPgs.activityNameTV.getText().toString());
        signPgs.confirmSignUpTV.performClick();
        Intent success = nextStarted(signPgs);
        assertEquals(SignPgsSuccessActivity.class.getName(), success.getComponent().getClassName());
        // A fresh detail screen shows the signed-up label, so the sign-up was stored on the
        // server.
        assertEquals("已报名", ((TextView) detail("1").findViewById(R.id.bottom_layout_right_text)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h4000dp")
    public void aNoteListedAfterTheEmptyListReloadsIsShown() throws Exception {
        PgsProcessDetailActivity detail = (PgsProcessDetailActivity) detail("1");
        // Reloaded while still empty: the "no notes" row is bound again.
        detail.detailFragment.onLoadNew();
        StartChainTest.settle();
        java.util.List<java.util.Map<String, String>> text = new java.util.ArrayList<>();
        java.util.Map<String, String> item = new java.util.HashMap<>();
        item.put("type", "1");
        item.put("text", "今天疏果");
        text.add(item);
        final boolean[] published = {false};
        // The note is published straight through HttpHelper, without the editor screens. The
        // callback's flag shows when the server has answered.
        com.welrolix.infrastructure.http.api.HttpHelper.getInstance().addPgsResult("1", "", "0", "苹果园疏果笔记", text,
                response -> published[0] = true, error -> { });
        // published is an array so the lambda can set it.
        for (int i = 0; i < 300 && !published[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(published[0]);
        // The list row that showed "no notes" now shows the note.
        detail.detailFragment.onLoadNew();
        waitFor(detail, "苹果园疏果笔记");
        assertTrue(showsText(detail.getWindow().getDecorView(), "苹果园疏果笔记"));
    }

    @Test
    public void aDraftNoteIsPublishedAndShownInItsDetail() throws Exception {
        Intent write = new Intent().putExtra("pgs_id", "3");
        Activity title = Robolectric.buildActivity(WriteResultTitleActivity.class, write).setup().get();
        // Pgs 3 has a saved draft with this title, so its appearance means the draft has loaded.
        waitFor(title, "茶园第二天");
        rowOf(title, "下一步").performClick();
        Intent edit = nextStarted(title);
        assertEquals(PublishResultActivity.class.getName(), edit.getComponent().getClassName());
        // The draft's id is passed on to the editor, so the draft is what gets published and not a
        // new note.
        assertEquals("2", edit.getStringExtra("result_id"));
        PublishResultActivity publish = openEditor(PublishResultActivity.class, edit);
        StartChainTest.settle();
        publish.publishTV.performClick();
        // The editor finishes once the server accepts the note.
        for (int i = 0; i < 300 && !publish.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(publish.isFinishing());
        Activity note = Robolectric.buildActivity(ResultDetailActivity.class, new Intent().putExtra("result_id", "2")).setup().get();
        waitFor(note, "下午炒茶");
        assertTrue(showsText(note.getWindow().getDecorView(), "茶园第二天"));
        assertTrue(showsText(note.getWindow().getDecorView(), "上午采了两斤"));
        assertTrue(showsText(note.getWindow().getDecorView(), "下午炒茶"));
    }

    /** A draft that could not be loaded when the title screen opened is loaded by the next step, not replaced by a new note. */
    @Test
    public void aDraftThatFailedToLoadIsLoadedByTheNextStep() throws Exception {
        String server = ServerUrls.baseUrl;
        // The network is down while the title screen opens.
        ServerUrls.baseUrl = "http://127.0.0.1:9";
        Activity title;
        try {
            title = Robolectric.buildActivity(WriteResultTitleActivity.class, new Intent().putExtra("pgs_id", "3")).setup().get();
        } finally {
            ServerUrls.baseUrl = server;
        }
        StartChainTest.settle();
        // The failed load is reported with a network-error toast.
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // With no draft loaded, the first tap on the next step loads the draft again and does not
        // open the editor.
        rowOf(title, "下一步").performClick();
        waitFor(title, "茶园第二天");
        rowOf(title, "下一步").performClick();
        // The second tap, now that the draft is loaded, opens the editor on draft 2.
        Intent edit = nextStarted(title);
        assertEquals(PublishResultActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("result_id"));
    }

    static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // Polls until finish() has been called and leaves the assertion to the caller.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aMomentWithAPictureIsPublishedAndShownInItsDetail() throws Exception {
        Intent intent = new Intent().putExtra("pgs_id", "3");
        ActivityController<PublishDynamicActivity> controller = Robolectric.buildActivity(PublishDynamicActivity.class, intent).setup();
        PublishDynamicActivity publish = controller.get();
        publish.describeET.setText("茶苗发芽了");
        File picture = File.createTempFile("moment", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        // What the picker posts when a picture is chosen.
        EventBus.getDefault().post(new MultiMediaPickerActivity.PickResultEvent(1,
                Collections.singletonList(new MediaItem(1, "moment", picture.getPath(), 4)), 0));
        StartChainTest.settle();
        // The publish button is found by its text and clicked through its clickable ancestor.
        rowOf(publish, "发布").performClick();
        waitUntilFinishing(publish);
        assertTrue(publish.isFinishing());
        // The moment published here is read back as dynamic 2.
        Activity detail = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent().putExtra("dynamic_id", "2")).setup().get();
        waitFor(detail, "茶苗发芽了");
        assertTrue(showsText(detail.getWindow().getDecorView(), "茶苗发芽了"));
        // The finished screen leaves the event bus, so later pickers' results do not reach it.
        controller.destroy();
    }

    /** A recorded video that the gallery cannot find is not added to the moment. */
    @Test
    public void aRecordedVideoTheGalleryCannotFindIsNotAdded() throws Exception {
        PublishDynamicActivity publish = openEditor(PublishDynamicActivity.class, new Intent().putExtra("pgs_id", "3"));
        // The video option in the chooser popup starts the recording screen, and its result is
        // then handed back directly.
        publish.popWindow.getContentView().findViewById(R.id.choose_video).performClick();
        Intent record = nextStarted(publish);
        shadowOf(publish).receiveResult(record, Activity.RESULT_OK,
                new Intent().putExtra("uri", android.net.Uri.parse("content://media/external/video/media/1")));
        // The picture area stays visible and the video area stays hidden, so nothing was added.
        assertEquals(View.VISIBLE, publish.pictureTL.getVisibility());
        assertEquals(View.GONE, publish.videoFL.getVisibility());
    }

    /** A video picked while external storage is not mounted is still shown, with no saved cover. */
    @Test
    public void aVideoPickedWithoutMountedStorageIsShown() throws Exception {
        PublishDynamicActivity publish = openEditor(PublishDynamicActivity.class, new Intent().putExtra("pgs_id", "3"));
        // An empty temporary file: the video's size and frame come from the metadata registered
        // for its path below.
        File video = File.createTempFile("moment", ".mp4");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "100");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "80");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, android.graphics.Bitmap.createBitmap(100, 80, android.graphics.Bitmap.Config.ARGB_8888));
        // This is set after the metadata is registered and before the pick event is posted, so the
        // pick is handled while storage is unmounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        EventBus.getDefault().post(new MultiMediaPickerActivity.PickResultEvent(2,
                Collections.singletonList(new MediaItem(1, "moment", video.getPath(), 8)), 0));
        StartChainTest.settle();
        assertEquals(View.VISIBLE, publish.videoFL.getVisibility());
        assertNotNull(publish.videoIV.getDrawable());
    }

    @Test
    public void aRewardLeftUnpaidClosesThePaymentScreenCancelled() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        Activity detail = detail("1");
        // The reward tap opens an amount popup and not a screen; settle lets the popup load the
        // server's amounts.
        detail.findViewById(R.id.shang_layout).performClick();
        StartChainTest.settle();
        // The amount popup opens with the first of the server's amounts.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dashang).performClick();
        Intent pay = nextStarted(detail);
        assertEquals(ShangActivity.class.getName(), pay.getComponent().getClassName());
        // The amount travels to the payment screen as the money extra.
        assertEquals("1", pay.getStringExtra("money"));
        ShangActivity shang = Robolectric.buildActivity(ShangActivity.class, pay).setup().get();
        shang.findViewById(R.id.confirm_pay).performClick();
        waitUntilFinishing(shang);
        assertTrue(shang.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(shang).getResultCode());
    }

    /** The reward charges the amount the popup shows: after reopening it, and after leaving the custom amount. */
    @Test
    public void aRewardChargesTheAmountThePopupShows() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        Activity detail = detail("1");
        detail.findViewById(R.id.shang_layout).performClick();
        StartChainTest.settle();
        // The same popup view is shown again when the reward is tapped again, so this reference
        // stays valid for the rest of the test.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView price = (TextView) popup.findViewById(R.id.price);
        // Taps the round-amount row until the price moves off 1, giving up after 100 taps.
        for (int i = 0; i < 100 && "1".contentEquals(price.getText()); i++) {
            popup.findViewById(R.id.round_price_layout).performClick();
        }
        // Cancels and reopens the popup; the charge must use the amount it shows and not an
        // earlier one.
        popup.findViewById(R.id.cancel).performClick();
        detail.findViewById(R.id.shang_layout).performClick();
        popup.findViewById(R.id.dashang).performClick();
        assertEquals(price.getText().toString(), nextStarted(detail).getStringExtra("money"));

        detail.findViewById(R.id.shang_layout).performClick();
        for (int i = 0; i < 100 && "1".contentEquals(price.getText()); i++) {
            popup.findViewById(R.id.round_price_layout).performClick();
        }
        // Switching to the custom amount and back to the round one must leave the charged amount
        // equal to the one shown.
        popup.findViewById(R.id.custom_price_action).performClick();
        popup.findViewById(R.id.round_price_action).performClick();
        popup.findViewById(R.id.dashang).performClick();
        assertEquals(price.getText().toString(), nextStarted(detail).getStringExtra("money"));
    }

    @Test
    public void onlyTheShopOwnerAcceptsAPgsWaitingForConfirmation() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        // The publisher (not the shop's owner) waits: no accept button.
        assertEquals(null, detail("2").findViewById(R.id.accept));
        new AccountApi().login("13800000002", "654321");
        Activity detail = detail("2");
        // The owner may call the publisher first.
        detail.findViewById(R.id.communicate).performClick();
        // getNextStartedActivity is read directly, since the dial intent has no component to
        // check.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800000003", call.getDataString());
        detail.findViewById(R.id.accept).performClick();
        StartChainTest.settle();
        // After acceptance, a fresh detail screen offers sign-up, so the pgs is open for it.
        assertEquals("报名", ((TextView) detail("2").findViewById(R.id.bottom_layout_right_text)).getText().toString());
    }

    @Test
    public void aShopOwnerCreatesAPgsThatOpensForSignUpAndListsItUnderMine() throws Exception {
        Intent intent = new Intent().putExtra("shop_id", "1").putExtra("shop_name", "张农果园");
        PublishPgsActivity publish = openEditor(PublishPgsActivity.class, intent);
        publish.nameET.setText("见证草莓成熟");
        publish.detailsET.setText("大棚草莓成熟了");
        // Each row opens its date picker, which sets the earliest allowed day (butterknife takes
        // one click per main-loop turn).
        for (View row : new View[]{publish.upEndDateLL, publish.startDateLL, publish.endDateLL}) {
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        File picture = File.createTempFile("cover", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        MediaItem cover = new MediaItem(1, "cover", picture.getPath(), 4);
        // The cover pick is posted on the bus and leads to the crop screen.
        EventBus.getDefault().post(new MultiMediaPickerActivity.PickResultEvent(1, Collections.singletonList(cover), 0));
        StartChainTest.settle();
        Intent crop = nextStarted(publish);
        assertEquals(CropPicActivity.class.getName(), crop.getComponent().getClassName());
        // The crop result is fed back as though CropPicActivity had returned the cover item.
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("image", cover));
        rowOf(publish, "创建").performClick();
        Intent next = nextStarted(publish);
        // If no screen started, the failure message is the latest toast, which gives the reason
        // creation was refused.
        assertNotNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), next);
        // The publisher owns the farm: the pgs opens for sign up at once and the pgs host shows.
        assertEquals(PgsActivity.class.getName(), next.getComponent().getClassName());

        MyActivityActivity mine = Robolectric.buildActivity(MyActivityActivity.class).setup().get();
        StartChainTest.settle();
        // The my_start radio button selects the page of pgs this user started.
        mine.findViewById(R.id.my_start).performClick();
        StartChainTest.settle();
        assertTrue(((android.widget.RadioButton) mine.findViewById(R.id.my_start)).isChecked());
        // The page of type 2 lists the new pgs and not 见证茶园春采, which appears on the page of type
        // 1.
        View started = page(mine, "2");
        assertTrue(showsText(started, "见证草莓成熟"));
        assertFalse(showsText(started, "见证茶园春采"));
        assertTrue(showsText(page(mine, "1"), "见证茶园春采"));
    }

    /**
     * Returns the view of the first fragment whose type argument equals type, or null. Fragments
     * without arguments are skipped.
     */
    static View page(android.support.v4.app.FragmentActivity activity, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments() != null && type.equals(fragment.getArguments().getString("type"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void thePublisherInvitesAGuarantor() throws Exception {
        RequestBaoActivity bao = Robolectric.buildActivity(RequestBaoActivity.class, new Intent().putExtra("pgs_id", "1")).setup().get();
        // Waiting for 王禾 means the candidate list has loaded.
        waitFor(bao, "王禾");
        View row = viewWithText(bao.getWindow().getDecorView(), "王禾");
        android.widget.ListView list = bao.getFragment().getListView();
        // Climbs to the list's direct child, so the row view itself is passed to performItemClick.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        // Selects the candidate; the 确定 button then confirms the invitation.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        rowOf(bao, "确定").performClick();
        waitUntilFinishing(bao);
        assertEquals(Activity.RESULT_OK, shadowOf(bao).getResultCode());
    }

    @Test
    public void nearbyShowsThePgsAroundTheUserAndOpensOne() throws Exception {
        // Where the location service puts the user: beside the Beijing pgs.
        com.welrolix.WelroLixApplication.setLatitude(40.1);
        com.welrolix.WelroLixApplication.setLongitude(116.6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartChainTest.settle();
        main.findViewById(R.id.btn_message).performClick();
        StartChainTest.settle();
        // Starts made by the main screen so far are cleared, so the next one is the nearby screen.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.find_nearby).performClick();
        Intent intent = nextStarted(main);
        assertEquals(NearbyActivity.class.getName(), intent.getComponent().getClassName());
        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) nearby.findViewById(R.id.layout);
        // The layout gains a child for a pgs found near the user; the loop waits up to 500 rounds
        // for one to be added.
        int before = layout.getChildCount();
        for (int i = 0; i < 500 && layout.getChildCount() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one pgs is near the position set above.
        assertEquals(before + 1, layout.getChildCount());
        layout.getChildAt(before).performClick();
        Intent detail = nextStarted(nearby);
        assertEquals(PgsProcessDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("pgs_id"));
    }

    @Test
    public void choosingAProvinceOnThePgsTabListsItsPgs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartChainTest.settle();
        main.findViewById(R.id.btn_community).performClick();
        waitFor(main, "见证苹果采摘");
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.place).performClick();
        Intent choose = nextStarted(main);
        assertEquals(ChooseCityActivity.class.getName(), choose.getComponent().getClassName());
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        android.widget.ListView cities = (android.widget.ListView) city.findViewById(R.id.lv_city);
        for (int i = 0; i < cities.getCount(); i++) {
            // Rows hold Province items, and the click at the matching position picks 浙江省.
            if ("浙江省".equals(((com.welrolix.model2.Province) cities.getItemAtPosition(i)).getName())) {
                cities.performItemClick(cities, i, i);
            }
        }
        assertTrue(city.isFinishing());
        // The city screen's result intent is passed back to the main screen for the start request
        // it made.
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        waitFor(main, "见证茶园春采");
        assertTrue(showsText(main.getWindow().getDecorView(), "见证茶园春采"));
        // The list is replaced, so the Beijing pgs is gone.
        assertFalse(showsText(main.getWindow().getDecorView(), "见证苹果采摘"));
    }

    @Test
    public void tapsOnADetailThatCouldNotBeLoadedAreIgnored() throws Exception {
        // The base URL is saved so the finally block puts it back.
        String server = com.welrolix.util.ServerUrls.baseUrl;
        // The connection is lost: the detail never arrives.
        com.welrolix.util.ServerUrls.baseUrl = "http://localhost:1";
        try {
            Activity detail = Robolectric.buildActivity(PgsProcessDetailActivity.class, new Intent().putExtra("pgs_id", "1")).setup().get();
            StartChainTest.settle();
            detail.findViewById(R.id.publish_name_layout).performClick();
            StartChainTest.settle();
            detail.findViewById(R.id.farm_layout).performClick();
            StartChainTest.settle();
            // With no detail loaded, the publisher and farm taps start nothing.
            assertEquals(null, shadowOf(detail).getNextStartedActivity());
        } finally {
            com.welrolix.util.ServerUrls.baseUrl = server;
        }
    }

    @Test
    public void theDetailOpensTheJoinedUsers() throws Exception {
        Activity detail = detail("3");
        // The joined-users count row opens the list of users in pgs 3.
        detail.findViewById(R.id.join_in_num_layout).performClick();
        Intent joined = nextStarted(detail);
        assertEquals(PgsJoinUserListActivity.class.getName(), joined.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(PgsJoinUserListActivity.class, joined).setup().get();
        waitFor(list, "王禾");
        assertTrue(showsText(list.getWindow().getDecorView(), "王禾"));
        assertTrue(showsText(list.getWindow().getDecorView(), "张农"));
    }

    @Test
    public void signUpIsRefusedWhenThePgsIsNotOpenForIt() throws Exception {
        SignPgsActivity signPgs = Robolectric.buildActivity(SignPgsActivity.class, new Intent().putExtra("pgs_id", "3")).setup().get();
        StartChainTest.settle();
        signPgs.confirmSignUpTV.performClick();
        StartChainTest.settle();
        // Pgs 3 is not taking sign-ups. The server's refusal shows as a toast, and no success
        // screen starts.
        assertEquals("该见证不在报名中", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(signPgs).getNextStartedActivity());
    }

    @Test
    public void theStandaloneHostAndAnotherUsersActivitiesListTheirPgs() throws Exception {
        // PgsActivity opened on its own lists the pgs just as the community tab does.
        Activity host = Robolectric.buildActivity(PgsActivity.class).setup().get();
        waitFor(host, "见证苹果采摘");
        assertTrue(showsText(host.getWindow().getDecorView(), "见证苹果采摘"));
        UserActivityActivity his = Robolectric.buildActivity(UserActivityActivity.class, new Intent().putExtra("user_id", "2")).setup().get();
        StartChainTest.settle();
        // The started page of user 2 lists only that user's pgs.
        assertTrue(showsText(page(his, "2"), "见证茶园春采"));
        assertFalse(showsText(page(his, "2"), "见证苹果采摘"));
    }

    @Test
    public void thePlaceOpensTheMapCentredOnThePgs() throws Exception {
        Activity detail = detail("1");
        detail.findViewById(R.id.place_layout).performClick();
        Intent place = nextStarted(detail);
        assertEquals(ActivityPositionActivity.class.getName(), place.getComponent().getClassName());
        Activity map = Robolectric.buildActivity(ActivityPositionActivity.class, place).setup().get();
        StartChainTest.settle();
        // Reads the map's centre after settle has let the activity set its status.
        com.baidu.mapapi.model.LatLng centre = ((com.baidu.mapapi.map.MapView) map.findViewById(R.id.mapViewV)).getMap().getMapStatus().target;
        // The centre is pgs 1's stored position, compared within a small floating-point tolerance.
        assertEquals(40.13, centre.latitude, 1e-9);
        assertEquals(116.65, centre.longitude, 1e-9);
    }

    /**
     * Depth-first search for the first EditText, or null; the word editor's field is reached this
     * way, without an id.
     */
    static android.widget.EditText firstEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewNoteOfWordsIsWrittenAndPublished() throws Exception {
        new AccountApi().login("13800000003", "abcdef");
        WriteResultTitleActivity title = Robolectric.buildActivity(WriteResultTitleActivity.class, new Intent().putExtra("pgs_id", "1")).setup().get();
        StartChainTest.settle();
        // A new note on pgs 1, written as the third account with a typed title.
        title.titleContentET.setText("采摘前一天");
        rowOf(title, "下一步").performClick();
        Intent edit = nextStarted(title);
        PublishResultActivity publish = openEditor(PublishResultActivity.class, edit);
        StartChainTest.settle();
        publish.findViewById(R.id.addWordLL).performClick();
        Intent word = nextStarted(publish);
        assertEquals(ActivityAddNoteAddOrModifyWordActivity.class.getName(), word.getComponent().getClassName());
        Activity words = Robolectric.buildActivity(ActivityAddNoteAddOrModifyWordActivity.class, word).setup().get();
        firstEditText(words.getWindow().getDecorView()).setText("果子已经红了");
        // Finishing the word screen returns the text in its result intent, which is then handed to
        // the editor.
        rowOf(words, "完成").performClick();
        assertTrue(words.isFinishing());
        shadowOf(publish).receiveResult(word, Activity.RESULT_OK, shadowOf(words).getResultIntent());
        StartChainTest.settle();
        publish.publishTV.performClick();
        waitUntilFinishing(publish);
        assertTrue(publish.isFinishing());
        // The new note is read back as result 3.
        Activity note = Robolectric.buildActivity(ResultDetailActivity.class, new Intent().putExtra("result_id", "3")).setup().get();
        waitFor(note, "果子已经红了");
        assertTrue(showsText(note.getWindow().getDecorView(), "采摘前一天"));
        assertTrue(showsText(note.getWindow().getDecorView(), "果子已经红了"));
    }

    @Test
    public void anEmptyWordIsNotAddedToANote() throws Exception {
        Activity words = Robolectric.buildActivity(ActivityAddNoteAddOrModifyWordActivity.class).setup().get();
        // With the field left empty, 完成 is refused with a toast and the screen stays open.
        rowOf(words, "完成").performClick();
        StartChainTest.settle();
        assertFalse(words.isFinishing());
        assertEquals("请输入文字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the pgs create form, the note editor and the pgs detail screen under Robolectric, against
 * a BackendServer that is reset before every test and logged into as the first test account.
 * Screens are started through start(), which records their controllers so leaveTheBus can destroy
 * them afterwards. Moving between screens follows one pattern: read the intent a screen started
 * with nextStarted, start the target with that intent, and hand its result intent back with
 * receiveResult under the same request intent. Pictures are small temp files, delivered by posting
 * the picker's PickResultEvent on the default EventBus, the way the picker itself reports a
 * choice.
 */
package com.welrolix.ui.activity;

import static com.welrolix.ui.activity.PgsJobsTest.detail;
import static com.welrolix.ui.activity.PgsJobsTest.rowOf;
import static com.welrolix.ui.activity.PgsJobsTest.viewWithText;
import static com.welrolix.ui.activity.PgsJobsTest.waitFor;
import static com.welrolix.ui.activity.PgsJobsTest.waitUntilFinishing;
import static com.welrolix.ui.activity.StartChainTest.nextStarted;
import static com.welrolix.ui.activity.StartChainTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.ulfybus.EventBus;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.view.DragSortAdapter;
import com.welrolix.util.ServerUrls;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pgs jobs of the create form (farm, cover crop), the note editor (crop, sort, edit) and the detail (collect, share, refuse, reports). */
@RunWith(RobolectricTestRunner.class)
public class PgsMoreJobsTest {
    /**
     * Holds every controller built by start(), so leaveTheBus can destroy each screen. JUnit makes
     * a new test instance per method, so the list starts empty in every test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Start and then reset give each test the same server data, whatever earlier tests changed.
     * Clearing EntityCache drops entities held over from earlier tests, and the login makes the
     * first account the current user. Storage is marked mounted because cropping only finishes
     * with it; the unmounted test overrides this.
     */
    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The screens left the default event bus, so later tests' events do not reach them. */
    @After
    public void leaveTheBus() {
        // Butterknife takes the next click once the main looper has turned.
        shadowOf(Looper.getMainLooper()).idle();
        // Screens are destroyed in the order they were started, and only after the main looper has
        // run its queue.
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    /**
     * setup takes the screen through create, start and resume, so its views exist and server loads
     * have been requested. Robolectric never starts a following screen by itself, so every screen
     * in a chain is started here by hand with the intent that was captured.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * The four bytes are not a real image, only a file of nonzero length that screens can take as
     * a picked path.
     */
    private static File picture(String name) throws Exception {
        File picture = File.createTempFile(name, ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        return picture;
    }

    /** What the picker posts when one picture is chosen. */
    private static void pick(File picture) throws InterruptedException {
        // Request code 1 and one MediaItem whose size, 4, matches the bytes picture() writes.
        // settle runs afterwards so the screen's handling of the event is done before the caller
        // looks for the screen it started.
        EventBus.getDefault().post(new MultiMediaPickerActivity.PickResultEvent(1,
                Collections.singletonList(new MediaItem(1, "picked", picture.getPath(), 4)), 0));
        StartChainTest.settle();
    }

    @Test
    public void aPgsOnAPickedFarmWithACroppedCoverWaitsForTheFarmOwner() throws Exception {
        // Each date row click is followed by idling the main looper, so whatever that click queued
        // runs before the next row is clicked.
        PublishPgsActivity publish = start(PublishPgsActivity.class, new Intent());
        publish.nameET.setText("见证桃子套袋");
        publish.detailsET.setText("给桃子套袋");
        for (View row : new View[]{publish.upEndDateLL, publish.startDateLL, publish.endDateLL}) {
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        publish.choseShopLL.performClick();
        // The farm row must start PickShopActivity. The test starts it with that same intent, so
        // the request and its result match up.
        Intent pick = nextStarted(publish);
        assertEquals(PickShopActivity.class.getName(), pick.getComponent().getClassName());
        Activity farms = start(PickShopActivity.class, pick);
        waitFor(farms, "李果农场");
        ListView list = (ListView) farms.findViewById(R.id.shopPickLV);
        // The server has two farms. Typing part of a name into the search box filters the list to
        // one farm, which is then clicked and must finish the picker.
        assertEquals(2, list.getCount());
        ((TextView) farms.findViewById(R.id.shopSearchET)).setText("李果");
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        list.performItemClick(row, 0, 0);
        assertTrue(farms.isFinishing());
        // The picker's result is delivered under the original request intent, as the system would,
        // and the form then shows the chosen farm.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(farms).getResultIntent());
        StartChainTest.settle();
        assertEquals("李果农场", publish.choseShopTV.getText().toString());

        File cover = picture("cover");
        // A picked cover goes through CropPicActivity, not straight into the form. Cropping writes
        // a new, non-empty file, so the returned path must differ from the picked one.
        pick(cover);
        Intent crop = nextStarted(publish);
        assertEquals(CropPicActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = start(CropPicActivity.class, crop);
        cropper.findViewById(R.id.crop).performClick();
        assertTrue(cropper.isFinishing());
        Intent cropped = shadowOf(cropper).getResultIntent();
        File saved = new File(((MediaItem) cropped.getSerializableExtra("image")).getPath());
        assertNotEquals(cover.getPath(), saved.getPath());
        assertTrue(saved.length() > 0);
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, cropped);
        // If the create row starts nothing, next is null and the assertion fails with the latest
        // toast as its message, which shows why creation was refused.
        rowOf(publish, "创建").performClick();
        Intent next = nextStarted(publish);
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        // Not the publisher's farm: the pgs waits for its owner, who may accept it.
        assertEquals(PublishPgsSuccessActivity.class.getName(), next.getComponent().getClassName());
        // After logging in as the second account, the farm owner, the new pgs (id 6 on the reset
        // server) must offer an accept button on its detail.
        new AccountApi().login("13800000002", "654321");
        assertNotNull(detail("6").findViewById(R.id.accept));
    }

    /**
     * Opens the title screen of pgs 3, waits for its server text and moves on with the next-step
     * row. PublishResultActivity is started with the intent that row started, and settle lets it
     * load the draft. The draft holds two text items, which the sort and picture tests rely on.
     */
    private PublishResultActivity draftEditor() throws Exception {
        Activity title = start(WriteResultTitleActivity.class, new Intent().putExtra("pgs_id", "3"));
        waitFor(title, "茶园第二天");
        rowOf(title, "下一步").performClick();
        PublishResultActivity publish = start(PublishResultActivity.class, nextStarted(title));
        StartChainTest.settle();
        return publish;
    }

    /**
     * Walks the tree depth-first, parents before children, and collects every shown, non-empty
     * TextView text in layout order. The sort test compares positions in this list, so the layout
     * order decides its result.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Clicks publish, waits until the editor finishes, which happens after the server answers,
     * then opens the published note by result id. It returns only after the given text is shown.
     */
    private Activity publishedNote(PublishResultActivity publish, String resultId, String text) throws Exception {
        publish.publishTV.performClick();
        waitUntilFinishing(publish);
        assertTrue(publish.isFinishing());
        Activity note = start(ResultDetailActivity.class, new Intent().putExtra("result_id", resultId));
        waitFor(note, text);
        return note;
    }

    @Test
    public void theNoteEditorSortsItsContentAndPublishesItInTheNewOrder() throws Exception {
        PublishResultActivity publish = draftEditor();
        publish.contentSortTV.performClick();
        Intent sort = nextStarted(publish);
        assertEquals(DragActivity.class.getName(), sort.getComponent().getClassName());
        DragActivity drag = start(DragActivity.class, sort);
        StartChainTest.settle();
        assertTrue(showsText(drag.getWindow().getDecorView(), "上午采了两斤"));
        // What the grid's drag gesture does when the first item is put down on the second.
        ViewGroup grid = (ViewGroup) drag.findViewById(R.id.dragSort1);
        // The GridView sits two levels inside the dragSort1 view, as the first child of its first
        // child.
        GridView cells = (GridView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        // The editor's header row is not content to sort.
        assertEquals(2, cells.getCount());
        ((DragSortAdapter) cells.getAdapter()).moveItem(0, 1);
        rowOf(drag, "完成").performClick();
        assertTrue(drag.isFinishing());
        // The drag screen's result goes back to the editor under the sort request intent, and
        // settle lets the editor apply the new order.
        shadowOf(publish).receiveResult(sort, Activity.RESULT_OK, shadowOf(drag).getResultIntent());
        StartChainTest.settle();

        Activity note = publishedNote(publish, "2", "上午采了两斤");
        List<String> texts = new ArrayList<>();
        collectTexts(note.getWindow().getDecorView(), texts);
        // indexOf gives -1 for a missing text, and -1 would also pass the ordering check below.
        // This check makes sure the moved text is on screen at all; the list itself is the failure
        // message.
        assertTrue(texts.toString(), texts.indexOf("下午炒茶") >= 0);
        assertTrue(texts.toString(), texts.indexOf("下午炒茶") < texts.indexOf("上午采了两斤"));
    }

    @Test
    public void aNoteWithoutContentHasNothingToSort() throws Exception {
        // Pgs 1 with only a typed title and no content, so tapping sort shows a toast and starts
        // no drag screen.
        Activity title = start(WriteResultTitleActivity.class, new Intent().putExtra("pgs_id", "1"));
        StartChainTest.settle();
        ((TextView) title.findViewById(R.id.titleContentET)).setText("采摘前一天");
        rowOf(title, "下一步").performClick();
        PublishResultActivity publish = start(PublishResultActivity.class, nextStarted(title));
        StartChainTest.settle();
        publish.contentSortTV.performClick();
        assertEquals("您还没有添加内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(publish).getNextStartedActivity());
    }

    /** The editor row (a clickable ancestor) that shows a picture. */
    private static View pictureRow(View root) {
        // Searches depth-first for the first shown ImageView with id image, then climbs to the
        // nearest view with a click listener, which may be the image itself. It returns null when
        // no such image exists or no ancestor is clickable; the delete test uses null to prove the
        // picture row is gone.
        if (root.getId() == R.id.image && root.isShown() && root instanceof ImageView) {
            View view = root;
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = pictureRow(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void croppingANotePictureWithoutMountedStorageKeepsTheCropScreenOpen() throws Exception {
        // With storage unmounted, the crop tap leaves the cropper open and sets no result, so
        // nothing goes back to the editor.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        MediaItem picture = new MediaItem(1, "p", picture("unmounted").getPath(), 0);
        Activity cropper = start(CropResultPicActivity.class, new Intent().putExtra("image", picture));
        cropper.findViewById(R.id.crop).performClick();
        assertFalse(cropper.isFinishing());
        assertEquals(null, shadowOf(cropper).getResultIntent());
    }

    @Test
    public void aPictureIsCroppedIntoTheNoteAndItsEditScreenDeletesIt() throws Exception {
        PublishResultActivity publish = draftEditor();
        File original = picture("note");
        pick(original);
        Intent crop = nextStarted(publish);
        // In the note editor, a picked picture goes to CropResultPicActivity, not the pgs cover
        // cropper.
        assertEquals(CropResultPicActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = start(CropResultPicActivity.class, crop);
        cropper.findViewById(R.id.crop).performClick();
        assertTrue(cropper.isFinishing());
        Intent cropped = shadowOf(cropper).getResultIntent();
        String croppedPath = ((MediaItem) cropped.getSerializableExtra("image")).getPath();
        assertNotEquals(original.getPath(), croppedPath);
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, cropped);
        StartChainTest.settle();

        // The note holds the cropped picture: its row opens the edit screen on that file.
        View row = pictureRow(publish.getWindow().getDecorView());
        assertNotNull(row);
        row.performClick();
        Intent edit = nextStarted(publish);
        assertEquals(ActivityAddNoteModifyImageOrVideoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the cropped file's path as the string extra image, not the
        // originally picked path.
        assertEquals(croppedPath, edit.getStringExtra("image"));
        Activity editor = start(ActivityAddNoteModifyImageOrVideoActivity.class, edit);
        // Tapping delete finishes the edit screen. Its result, passed back under the edit request,
        // makes the editor drop the picture, so no picture row is found afterwards.
        editor.findViewById(R.id.deleteIV).performClick();
        assertTrue(editor.isFinishing());
        shadowOf(publish).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        StartChainTest.settle();
        assertEquals(null, pictureRow(publish.getWindow().getDecorView()));

        // Only the picture went: both words of the draft are published.
        Activity note = publishedNote(publish, "2", "下午炒茶");
        assertTrue(showsText(note.getWindow().getDecorView(), "上午采了两斤"));
    }

    @Test
    public void collectingAPgsIsKeptByTheServer() throws Exception {
        // The collect tap goes to the server. The icon is checked on a newly opened detail of pgs
        // 1, so it shows what the server kept, not the tapped screen's own state.
        Activity detail = detail("1");
        detail.findViewById(R.id.collect_layout).performClick();
        StartChainTest.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        ImageView icon = (ImageView) detail("1").findViewById(R.id.collect_image);
        assertEquals(R.drawable.icon_anbo_collection_nor, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSecondTapTakesTheCollectBack() throws Exception {
        // Each tap is on a freshly opened detail. The second screen reads the collected state from
        // the server, so its tap undoes the first, and the icon ends up as the other drawable than
        // in the test above.
        detail("1").findViewById(R.id.collect_layout).performClick();
        StartChainTest.settle();
        detail("1").findViewById(R.id.collect_layout).performClick();
        StartChainTest.settle();
        ImageView icon = (ImageView) detail("1").findViewById(R.id.collect_image);
        assertEquals(R.drawable.icon_anbo_collection1_nor, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPgsIsNotCreatedWithoutAFarm() throws Exception {
        // Everything but the farm is filled, and details are left empty. Create is refused with
        // the farm toast before any screen starts.
        PublishPgsActivity publish = start(PublishPgsActivity.class, new Intent());
        publish.nameET.setText("见证桃子套袋");
        for (View row : new View[]{publish.upEndDateLL, publish.startDateLL, publish.endDateLL}) {
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        rowOf(publish, "创建").performClick();
        assertEquals("请选择见证农场", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(publish).getNextStartedActivity());
    }

    @Test
    public void sharingAPgsIsReportedToTheServer() throws Exception {
        Activity detail = detail("1");
        // The share button sits in the action bar's custom view. It opens a popup window, which is
        // reached through the application shadow's latest popup, and tapping share_wx there must
        // end in the success toast after settle.
        detail.getActionBar().getCustomView().findViewById(R.id.right_image).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.share_wx).performClick();
        StartChainTest.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFarmOwnerRefusesOnTheServersRefusalPage() throws Exception {
        // As the second account, the farm owner, refuse on pgs 2 opens WebActivity on the server's
        // refusal page, with the pgs id in the query.
        new AccountApi().login("13800000002", "654321");
        Activity detail = detail("2");
        detail.findViewById(R.id.refuse).performClick();
        Intent web = nextStarted(detail);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ServerUrls.baseUrl + "/Assert/App/www/pgs/pgs_refuse.html?pgs_id=2", web.getStringExtra("web_url"));
    }

    @Test
    public void aFinishedPgsListsItsReportsAndOpensOne() throws Exception {
        // The report tab of finished pgs 4 loads two reports from the server. Earlier started
        // intents are cleared, so nextStarted returns the one started by tapping a report row.
        Activity detail = detail("4");
        detail.findViewById(R.id.report).performClick();
        waitFor(detail, "农残检测");
        assertTrue(showsText(detail.getWindow().getDecorView(), "土壤检测"));
        shadowOf(detail).clearNextStartedActivities();
        rowOf(detail, "土壤检测").performClick();
        Intent web = nextStarted(detail);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The second report's page is addressed with type_id=2 next to the pgs id.
        assertEquals(ServerUrls.baseUrl + "/Assert/App/www/pgs/report.html?pgs_id=4&type_id=2", web.getStringExtra("web_url"));
    }

    @Test
    public void theReportsTabOfAPgsWithOneReportIsThatReportsPage() throws Exception {
        // The cast to the support FragmentActivity is needed to reach getSupportFragmentManager.
        // With one report, pgs 5's report tab is a PgsListFragment3 that holds that report's page
        // URL as an argument, not a list.
        android.support.v4.app.FragmentActivity detail = (android.support.v4.app.FragmentActivity) detail("5");
        detail.findViewById(R.id.report).performClick();
        StartChainTest.settle();
        String page = null;
        // If several such fragments exist, the last one's URL is kept. If there is none, page
        // stays null and the assertion fails.
        for (android.support.v4.app.Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.welrolix.ui.fragment.PgsListFragment3) {
                page = fragment.getArguments().getString("web_url");
            }
        }
        assertEquals(ServerUrls.baseUrl + "/Assert/App/www/pgs/report.html?pgs_id=5&type_id=1", page);
        assertFalse(showsText(detail.getWindow().getDecorView(), "农残检测"));
    }
}

/*
 * Tests the Me tab rows, user notes and profiles, following, profile editing, the album, the QR
 * card and head image picking under Robolectric, against a BackendServer reset before each test
 * and logged into as the first account. Screens are built and set up directly; the intent a screen
 * starts is read from its shadow and used to start the next screen by hand, and results come back
 * through receiveResult under the request intent. Server data is waited for with polling helpers
 * that sleep and idle the main looper. Most tests confirm a change by logging in again or
 * reopening a screen, so the value checked comes from the server, not from the screen that made
 * the change.
 */
package com.welrolix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import com.welrolix.model2.User;
import android.widget.EditText;
import com.welrolix.ui.view.WheelView;
import android.app.Dialog;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's rows, a user's notes and following, editing one's own profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void freshServer() throws Exception {
        // Start, reset and cache clearing give every test the same server data and no entities
        // from earlier tests. The login makes the first account the current user.
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * Polls for up to 300 rounds, each a 10 ms sleep and a main-looper idle, so roughly three
     * seconds. It stops as soon as the decor view shows the text. It never fails on its own, so a
     * timeout only shows in the caller's later assertions.
     */
    static void waitFor(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 300 && !StartChainTest.showsText(root, text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the Me tab from MainActivity and taps one of its rows; returns the screen it starts. */
    static Intent tapMeRow(int row) throws Exception {
        // A fresh MainActivity is built on every call. Tapping btn_me switches to the Me tab,
        // whose fragment view holds the rows that are looked up by id. The assertion makes sure
        // the row started some screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartChainTest.settle();
        main.findViewById(R.id.btn_me).performClick();
        StartChainTest.settle();
        main.meFragment.getView().findViewById(row).performClick();
        Intent next = StartChainTest.nextStarted(main);
        assertNotNull(next);
        return next;
    }

    @Test
    public void myNotesRowShowsMyNotesFromTheServer() throws Exception {
        Intent next = tapMeRow(R.id.my_note);
        assertEquals(UserNotesActivity.class.getName(), next.getComponent().getClassName());
        UserNotesActivity notes = Robolectric.buildActivity(UserNotesActivity.class, next).setup().get();
        waitFor(notes, "苹果开花了");
        View root = notes.getWindow().getDecorView();
        assertTrue(StartChainTest.showsText(root, "苹果开花了"));
        assertTrue(StartChainTest.showsText(root, "第一次疏果"));
        assertEquals("张农", notes.nameTV.getText().toString());
        // On the current user's own notes, the follow button is gone.
        assertEquals(View.GONE, notes.payAttentionTV.getVisibility());
    }

    /** Follows the user shown, then stops following: the button and the server's fans count follow along. */
    @Test
    public void followingAnotherUserCountsOnTheServer() throws Exception {
        // User 3 starts with zero fans, so waiting for that count also waits for the profile load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNotesActivity.class).putExtra("userId", "3");
        UserNotesActivity notes = Robolectric.buildActivity(UserNotesActivity.class, intent).setup().get();
        waitFor(notes, "粉丝 0");
        assertEquals("+关注", notes.payAttentionTV.getText().toString());
        notes.payAttentionTV.performClick();
        waitFor(notes, "已关注");
        assertTrue(notes.following);
        // A second screen built with the same intent reads the fan count of 1 and the followed
        // state from the server. Tapping there unfollows and sets following back to false.
        UserNotesActivity again = Robolectric.buildActivity(UserNotesActivity.class, intent).setup().get();
        waitFor(again, "粉丝 1");
        assertEquals("已关注", again.payAttentionTV.getText().toString());
        again.payAttentionTV.performClick();
        waitFor(again, "+关注");
        assertTrue(!again.following);
    }

    /** A screen's title-bar text button (InputInfoActivity's 完成). */
    static View rightText(Activity activity) {
        return activity.getWindow().getDecorView().findViewById(R.id.right_text);
    }

    /**
     * The finish check comes before reading the result, so a screen that refused its input fails
     * here instead of handing a null result to receiveResult.
     */
    static Intent finishAndGetResult(Activity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultIntent();
    }

    /** Me tab header -> edit my info: a new nickname and intro reach the server and show again. */
    @Test
    public void editMyInfoSavesNicknameAndIntro() throws Exception {
        Intent next = tapMeRow(R.id.top_layout);
        assertEquals(EditMyInfoActivity.class.getName(), next.getComponent().getClassName());
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class, next).setup().get();
        // The header opens EditMyInfoActivity with the intro already loaded from the server.
        assertEquals("种了十年苹果", edit.contact.getText().toString());

        edit.editNickLayout.performClick();
        // getNextStartedActivityForResult gives the request intent. Passing that intent to
        // receiveResult routes the input screen's result to the edit screen's matching request.
        Intent nickIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        InputInfoActivity input = Robolectric.buildActivity(InputInfoActivity.class, nickIntent).setup().get();
        input.editText.setText("张小农");
        rightText(input).performClick();
        shadowOf(edit).receiveResult(nickIntent, Activity.RESULT_OK, finishAndGetResult(input));

        edit.editContactLayout.performClick();
        Intent introIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditIntroduceActivity intro = Robolectric.buildActivity(EditIntroduceActivity.class, introIntent).setup().get();
        intro.introduceEt.setText("专种红富士");
        intro.ok.performClick();
        shadowOf(edit).receiveResult(introIntent, Activity.RESULT_OK, finishAndGetResult(intro));
        // settle runs after both results, so both server updates have finished before the screen
        // is reopened and the account is read.
        StartChainTest.settle();

        EditMyInfoActivity reopened = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        assertEquals("张小农", reopened.userNick.getText().toString());
        assertEquals("专种红富士", reopened.contact.getText().toString());
        // Logging in again returns the user as the server stored it. Here the nickname is read
        // through getEmail and the intro through getAbout.
        User fromServer = new AccountApi().login("13800000001", "123456");
        assertEquals("张小农", fromServer.getEmail());
        assertEquals("专种红富士", fromServer.getAbout());
    }

    /** The sex wheel's second item is 女, sent as 2 (1 男, 2 女), and read back as such. */
    @Test
    public void sexPickerSendsTheServersValue() throws Exception {
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        assertEquals("男", edit.sex.getText().toString());
        edit.editSexLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_view_wv)).setSeletion(1);
        dialog.findViewById(R.id.ok).performClick();
        StartChainTest.settle();
        assertEquals(2, new AccountApi().login("13800000001", "123456").getLevel());
        assertEquals("女", Robolectric.buildActivity(EditMyInfoActivity.class).setup().get().sex.getText().toString());
    }

    /** An app ID another user holds is refused: the server's message shows and the old ID comes back. */
    @Test
    public void takenIdIsRefusedAndRestored() throws Exception {
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        edit.editIdLayout.performClick();
        Intent idIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditWelrolixIdActivity input = Robolectric.buildActivity(EditWelrolixIdActivity.class, idIntent).setup().get();
        // The typed ID already belongs to another user. After the result and settle, the screen
        // shows the old ID again, along with the server's refusal message as a toast.
        input.inputWelrolixId.setText("zhaoshan");
        rightText(input).performClick();
        shadowOf(edit).receiveResult(idIntent, Activity.RESULT_OK, finishAndGetResult(input));
        StartChainTest.settle();
        assertEquals("zhangnong", edit.welrolixId.getText().toString());
        assertEquals("该星禾ID已被使用", ShadowToast.getTextOfLatestToast());
    }

    /** Another user's profile (as a comment's avatar opens it): name, posts, and a follow that the server counts. */
    @Test
    public void userProfileShowsTheUserAndFollows() throws Exception {
        // The fourth account views user 2. Both controllers are kept so their screens can be taken
        // down at the end.
        new AccountApi().login("13800000004", "qwerty");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userId", "2");
        org.robolectric.android.controller.ActivityController<UserInfoActivity> first = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        UserInfoActivity profile = first.get();
        waitFor(profile, "+关注");
        View root = profile.getWindow().getDecorView();
        assertTrue(StartChainTest.showsText(root, "李果"));
        // The post's time is looked for in rows built straight from the list's adapter, so a row
        // that is not laid out on screen is still found.
        assertTrue(listShows(root, "2026-12-12 10:00:00"));
        profile.findViewById(R.id.clickPayAttentionTV).performClick();
        waitFor(profile, "已关注");
        StartChainTest.settle();
        org.robolectric.android.controller.ActivityController<UserInfoActivity> second = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        UserInfoActivity again = second.get();
        // The reopened profile must show the followed state read from the server.
        waitFor(again, "已关注");
        assertTrue(StartChainTest.showsText(again.getWindow().getDecorView(), "2"));
        // The profile's view listens on the default bus while shown: leave it.
        first.pause().stop().destroy();
        second.pause().stop().destroy();
    }

    /** Whether a row of the screen's list (each made by its adapter) shows text. */
    static boolean listShows(View root, String text) {
        // Uses the first ListView found depth-first. Each row is built by the adapter with no
        // recycled view, then measured with zero specs, which means unspecified size, before its
        // texts are searched.
        ListView list = findList(root);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(0, 0);
            if (textIn(row, text)) {
                return true;
            }
        }
        return false;
    }

    static boolean textIn(View view, String text) {
        // Matches only the whole text, through contentEquals, and returns on the first match found
        // depth-first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (textIn(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static ListView findList(View view) {
        // Returns the first ListView in depth-first order, or null when the tree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    static android.widget.GridView photoGrid(Activity activity) {
        return (android.widget.GridView) activity.findViewById(R.id.photosGV);
    }

    static void waitForCount(android.widget.AdapterView<?> grid, int count) throws InterruptedException {
        // Polls until the grid has an adapter with exactly count items, for up to 300 rounds of 10
        // ms. The final assertion then turns a timeout into a failure.
        for (int i = 0; i < 300 && (grid.getAdapter() == null || grid.getAdapter().getCount() != count); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, grid.getAdapter().getCount());
    }

    /** My album (as my profile's photos open it): the server's photos, one added from the picker, one deleted. */
    @Test
    public void albumShowsAddsAndDeletesPhotos() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPhotosActivity.class).putExtra("userId", "1");
        // User 1's album starts with two photos from the server.
        UserPhotosActivity album = Robolectric.buildActivity(UserPhotosActivity.class, intent).setup().get();
        StartChainTest.settle();
        android.widget.GridView grid = photoGrid(album);
        waitForCount(grid, 2);

        java.io.File photo = java.io.File.createTempFile("pick", ".jpg");
        // A three-byte temp file is posted as the picker's result, with size 3 and a last argument
        // of -1. The album uploads it, and the grid grows to three.
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        java.util.List<com.solravia.android.extends_ui.multi_media_picker.MediaItem> picked = new java.util.ArrayList<>();
        picked.add(new com.solravia.android.extends_ui.multi_media_picker.MediaItem(1, "pick", photo.getPath(), 3));
        com.solravia.android.ulfybus.EventBus.getDefault().post(
                new com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity.PickResultEvent(1, picked, -1));
        waitForCount(grid, 3);

        // The sequence is rightFL, then the first cell, then deleteTV. It removes one photo, and a
        // reopened album must again load two from the server.
        album.findViewById(R.id.rightFL).performClick();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        album.findViewById(R.id.deleteTV).performClick();
        waitForCount(grid, 2);
        Intent other = new Intent(RuntimeEnvironment.getApplication(), UserPhotosActivity.class).putExtra("userId", "1");
        UserPhotosActivity reopened = Robolectric.buildActivity(UserPhotosActivity.class, other).setup().get();
        // The grid comes with the loaded album.
        SellerJobsTest.settleUntil(() -> photoGrid(reopened) != null);
        waitForCount(photoGrid(reopened), 2);
    }

    /** Me tab's QR icon -> my QR card, saved from its menu to the gallery as a PNG. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCardIsSavedToTheGallery() throws Exception {
        // NATIVE graphics mode makes Robolectric draw and compress bitmaps for real, so the saved
        // PNG and the gallery copy both have content.
        Intent next = tapMeRow(R.id.qr_code);
        assertEquals(MyScanActivity.class.getName(), next.getComponent().getClassName());
        MyScanActivity card = Robolectric.buildActivity(MyScanActivity.class, next).setup().get();
        assertEquals("张农", ((TextView) card.findViewById(R.id.group_name)).getText().toString());
        assertNotNull(((android.widget.ImageView) card.findViewById(R.id.icon_scan)).getDrawable());
        // GalleryProvider is registered under the MediaStore authority, so the card's gallery
        // insert reaches it and can be counted. The output stream for image id 1 catches the bytes
        // written to that entry.
        GalleryProvider gallery = Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        java.io.ByteArrayOutputStream galleryImage = new java.io.ByteArrayOutputStream();
        shadowOf(card.getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), galleryImage);
        card.findViewById(R.id.more).performClick();
        card.popupWindow.getContentView().findViewById(R.id.save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The card file is looked for in the ExampleApp folder under external storage. Exactly one
        // non-empty .png must be there.
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "ExampleApp").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        assertEquals(1, gallery.images.size());
        assertTrue(galleryImage.size() > 0);
    }

    /** With no gallery on the device, saving says so instead of failing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCardSaveWithoutAGalleryFails() throws Exception {
        // No provider is registered for the MediaStore authority here, so saving to the gallery
        // cannot succeed and the failure toast is expected.
        MyScanActivity card = Robolectric.buildActivity(MyScanActivity.class).setup().get();
        card.findViewById(R.id.more).performClick();
        card.popupWindow.getContentView().findViewById(R.id.save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    /** Edit my info -> head image: the cropped picture is uploaded and becomes my head image on the server. */
    @Test
    public void pickedHeadImageIsUploadedAndSaved() throws Exception {
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        edit.editAvatarLayout.performClick();
        Intent pickIntent = StartChainTest.nextStarted(edit);
        assertEquals(PickHeadImageActivity.class.getName(), pickIntent.getComponent().getClassName());
        PickHeadImageActivity pick = Robolectric.buildActivity(PickHeadImageActivity.class, pickIntent).setup().get();
        java.io.File cropped = java.io.File.createTempFile("crop", ".jpg");
        java.nio.file.Files.write(cropped.toPath(), new byte[] {4, 5, 6});
        // What the cropper reports back to the screen (BaseActivity posts it on the bus).
        com.solravia.android.ulfybus.EventBus.getDefault().post(new BaseActivity.CropPictureEvent(10010, cropped));
        // Polls for up to 300 rounds until the head image screen finishes after its upload. The
        // assertion after the loop fails if it never does.
        for (int i = 0; i < 300 && !pick.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(pick.isFinishing());
        StartChainTest.settle();
        // The stored head image is read through getProvince. It must be a server path under user/
        // ending in .jpg, and the value is the failure message.
        String headImage = new AccountApi().login("13800000001", "123456").getProvince();
        assertTrue(headImage, headImage.startsWith("user/") && headImage.endsWith(".jpg"));
    }

    /** Head image: a photo taken after a cancelled crop goes to the cropper again, not straight to upload. */
    @Test
    public void photoTakenAfterACancelledCropIsCroppedAgain() throws Exception {
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        edit.editAvatarLayout.performClick();
        Intent pickIntent = StartChainTest.nextStarted(edit);
        PickHeadImageActivity pick = Robolectric.buildActivity(PickHeadImageActivity.class, pickIntent).setup().get();
        pick.findViewById(R.id.tackPhotoTV).performClick();
        Intent camera = shadowOf(pick).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns OK with no data, yet the screen still starts a crop intent for the
        // photo.
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(pick).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The first crop is cancelled. A second photo must still start a crop, not go straight to
        // upload.
        shadowOf(pick).receiveResult(crop, Activity.RESULT_CANCELED, null);

        pick.findViewById(R.id.tackPhotoTV).performClick();
        camera = shadowOf(pick).getNextStartedActivity();
        shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, null);
        crop = shadowOf(pick).getNextStartedActivity();
        assertNotNull(crop);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
    }
}

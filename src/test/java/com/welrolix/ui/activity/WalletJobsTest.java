/*
 * Walks the wallet flows (balances, bank cards, withdrawals, rewards, deposits and share earnings)
 * through real activities built with Robolectric against a reset local backend. Screens load over
 * the network, so the tests poll. waitForList and waitUntilFinishing sleep in 10 ms steps and idle
 * the main looper between them, for up to 300 rounds, and ProfileJobsTest.waitFor plays the same
 * part for text. When one screen starts another, the started intent is taken with
 * StartChainTest.nextStarted and the next activity is built from it, and replies go back with
 * receiveResult. Payment tests set the payment library's next answer before the pay click.
 */
package com.welrolix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import com.alipay.sdk.app.PayTask;
import com.welrolix.infrastructure.crypto.RsaSigner;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrolix.wxapi.WXPayEntryActivity;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;
import android.view.View;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import org.robolectric.shadows.ShadowAlertDialog;
import android.widget.TextView;
import backend.BackendServer;
import com.solravia.android.entity.EntityCache;
import com.welrolix.R;
import com.welrolix.model2.AccountApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallet, withdrawing, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Each test starts from freshly reset backend data and an empty entity cache and then logs in,
     * so the starting balances (¥268.50 in all, ¥200.00 withdrawable) are the same for every test.
     */
    @Before
    public void freshServer() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        EntityCache.clear();
        new AccountApi().login("13800000001", "123456");
    }

    /**
     * Polls until a list exists under root and shows the text, or until 300 rounds of about 10 ms
     * have passed. It never fails on its own, so each caller asserts afterwards. Idling the main
     * looper each round lets results posted from background work reach the list.
     */
    static void waitForList(View root, String text) throws InterruptedException {
        for (int i = 0; i < 300 && (ProfileJobsTest.findList(root) == null || !ProfileJobsTest.listShows(root, text)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Me tab -> wallet shows the server's amounts -> my bank cards lists the card, and a card added from there joins the list. */
    @Test
    public void walletShowsAmountsAndBankCardsAreAdded() throws Exception {
        Intent next = ProfileJobsTest.tapMeRow(R.id.wallet_layout);
        MyWallet2Activity wallet = Robolectric.buildActivity(MyWallet2Activity.class, next).setup().get();
        // The wallet fills its figures after a request, and waiting for the total keeps both
        // assertions from reading the text shown before the answer arrives.
        ProfileJobsTest.waitFor(wallet, "¥268.50");
        assertEquals("¥268.50", wallet.money.getText().toString());
        assertEquals("¥200.00", wallet.withDraw.getText().toString());
        assertEquals(View.GONE, wallet.findViewById(R.id.wallet_bar_act2).getVisibility());

        wallet.myBankCard.performClick();
        Intent cardsIntent = StartChainTest.nextStarted(wallet);
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, cardsIntent).setup().get();
        View cardsRoot = cards.getWindow().getDecorView();
        // The card list is fetched after setup, so the wait must come before the list is checked.
        waitForList(cardsRoot, "中国工商银行");
        assertTrue(ProfileJobsTest.listShows(cardsRoot, "中国工商银行"));

        cards.findViewById(R.id.rightFL).performClick();
        Intent addIntent = StartChainTest.nextStarted(cards);
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.peopleET)).setText("张农");
        ((EditText) add.findViewById(R.id.cardNumberET)).setText("6217001234567890123");
        ((EditText) add.findViewById(R.id.phoneET)).setText("13800000001");
        // Submitting the card refreshes the card screen built earlier. The wait reuses that
        // screen's decor view, so the new bank must appear in the same list, not in a new screen.
        // No bank name was typed, so the name shown is worked out from the card number.
        add.findViewById(R.id.nextStepTV).performClick();
        waitForList(cardsRoot, "中国建设银行");
        assertTrue(ProfileJobsTest.listShows(cardsRoot, "中国建设银行"));
        // After submitting, the add-card screen goes on to the success screen.
        assertEquals(AddBankCardGetMoneySuccessActivity.class.getName(), StartChainTest.nextStarted(add).getComponent().getClassName());
    }

    /** Wallet -> withdraw to the last card: the success screen follows and the wallet shows what is left. */
    @Test
    public void withdrawTakesMoneyOutOfTheWallet() throws Exception {
        // Built without an intent, because the wallet reads no extras.
        MyWallet2Activity wallet = Robolectric.buildActivity(MyWallet2Activity.class).setup().get();
        wallet.tixian.performClick();
        Intent postIntent = StartChainTest.nextStarted(wallet);
        PostMoneyActivity post = Robolectric.buildActivity(PostMoneyActivity.class, postIntent).setup().get();
        // Waiting for the default card's bank makes sure the withdrawal has a card to go to before
        // the amount is entered.
        ProfileJobsTest.waitFor(post, "中国工商银行");
        ((EditText) post.findViewById(R.id.canPostOutMoneyEV)).setText("50");
        post.findViewById(R.id.postMoneyTV).performClick();
        Intent done = StartChainTest.nextStarted(post);
        assertEquals(AddBankCardGetMoneySuccessActivity.class.getName(), done.getComponent().getClassName());
        // A fresh wallet is built so the balances are read back from the backend after the
        // withdrawal: 200.00 − 50 leaves ¥150.00 withdrawable, and 268.50 − 50 leaves ¥218.50 in
        // all.
        MyWallet2Activity after = Robolectric.buildActivity(MyWallet2Activity.class).setup().get();
        ProfileJobsTest.waitFor(after, "¥150.00");
        assertEquals("¥150.00", after.withDraw.getText().toString());
        assertEquals("¥218.50", after.money.getText().toString());
    }

    /**
     * Builds the reward screen's intent with all extras as strings: reward_id "1", reward_type "1"
     * and money "5". The explicit component lets both reward tests share it.
     */
    static Intent rewardIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ShangActivity.class)
                .putExtra("reward_id", "1").putExtra("reward_type", "1").putExtra("money", "5");
    }

    /**
     * Uses the same polling as waitForList but ends in an assertion, so a screen still not
     * finishing after 300 rounds fails the test.
     */
    static void waitUntilFinishing(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    /** A reward paid through Alipay: the billing stand-in answers unpaid, so the screen reports no payment. */
    @Test
    public void alipayRewardIsNotPaid() throws Exception {
        ShangActivity reward = Robolectric.buildActivity(ShangActivity.class, rewardIntent()).setup().get();
        reward.confirmPay.performClick();
        waitUntilFinishing(reward);
        // The Alipay path finishes with RESULT_CANCELED, because the payment comes back as not
        // made.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reward).getResultCode());
    }

    /** A WeChat reward: when WeChat's result page reports it paid (this test's own call), the reward screen hears of it and reports success. */
    @Test
    public void wechatRewardHearsTheSuccess() throws Exception {
        final Intent paidResult = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(WXPayEntryActivity.EXTRA_ERR_CODE, 0);
        // Registers work to run on the next WeChat pay call. It does not create the result page at
        // once. It posts that to the main looper, so the page is created while waitUntilFinishing
        // idles the looper, after the reward screen has sent its request.
        WXAPIFactory.setOnNextPayForTest(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Creating WXPayEntryActivity with error code 0 is what reports the
                        // payment as done. The reward screen learns of it from there and finishes
                        // with RESULT_OK.
                        Robolectric.buildActivity(WXPayEntryActivity.class, paidResult).create();
                    }
                });
            }
        });
        ShangActivity reward = Robolectric.buildActivity(ShangActivity.class, rewardIntent()).setup().get();
        // Choosing the WeChat row switches the payment method. Settling before the pay click lets
        // that choice take effect.
        reward.wxpayLayout.performClick();
        StartChainTest.settle();
        reward.confirmPay.performClick();
        waitUntilFinishing(reward);
        assertEquals(Activity.RESULT_OK, shadowOf(reward).getResultCode());
    }

    /** A long press on a card and 确定 deletes it on the server; the list empties. */
    @Test
    public void longPressDeletesABankCard() throws Exception {
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        View root = cards.getWindow().getDecorView();
        waitForList(root, "中国工商银行");
        ListView list = ProfileJobsTest.findList(root);
        // The row count is taken before deleting so the wait below can stop on the first change.
        int rows = list.getAdapter().getCount();
        // The long-press listener is called directly for row 0 with a null view, so the test
        // relies on the listener using only the position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls until the adapter count differs from the earlier count, for up to 300 rounds, and
        // then requires exactly one row fewer.
        for (int i = 0; i < 300 && list.getAdapter().getCount() == rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(rows - 1, list.getAdapter().getCount());
        // A second card screen reloads from the backend, which shows the card was removed there
        // and not only from the first screen's adapter.
        MyBankCardActivity again = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        StartChainTest.settle();
        assertTrue(!ProfileJobsTest.listShows(again.getWindow().getDecorView(), "中国工商银行"));
    }

    /** Share-to-earn shows what sharing earned; its money row opens the money detail, one row per purchase. */
    @Test
    public void shareToEarnShowsEarningsAndTheirDetail() throws Exception {
        ShareGetMoneyActivity share = Robolectric.buildActivity(ShareGetMoneyActivity.class).setup().get();
        // The earnings figure is filled in after a request, so the test waits for it before
        // reading the money view.
        ProfileJobsTest.waitFor(share, "6.00");
        assertEquals("6.00", share.money.getText().toString());
        share.findViewById(R.id.money_count_layout).performClick();
        Intent detailIntent = StartChainTest.nextStarted(share);
        GetMoneyDetailActivity detail = Robolectric.buildActivity(GetMoneyDetailActivity.class, detailIntent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The detail has one row per purchase: both buyers' rows must appear, each labelled with
        // its buyer.
        waitForList(root, "购买者：李果");
        assertTrue(ProfileJobsTest.listShows(root, "购买者：李果"));
        assertTrue(ProfileJobsTest.listShows(root, "购买者：王禾"));
    }

    /** A deposit paid through Alipay, marked paid by this test's own call: the deposit screen reports success. */
    @Test
    public void depositPaidByAlipayReportsSuccess() throws Exception {
        // The merchant's signing key is the app's configuration; this test makes one of its own.
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        // Generates a fresh 1024-bit RSA key pair. The private key is stored Base64-encoded in the
        // static RsaSigner.privateKey so that signing has a key when the deposit is paid.
        keys.initialize(1024);
        RsaSigner.privateKey = java.util.Base64.getEncoder().encodeToString(keys.generateKeyPair().getPrivate().getEncoded());
        // Sets the answer of the next PayTask call to this fixed result string, which the deposit
        // screen must treat as a success.
        PayTask.setNextResultForTest("resultStatus={9000};memo={};result={}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayBailActivity.class).putExtra("money", "500");
        // The try/finally clears the static key even when an assertion fails, so no later test
        // inherits it.
        try {
            PayBailActivity deposit = Robolectric.buildActivity(PayBailActivity.class, intent).setup().get();
            deposit.confirmPay.performClick();
            waitUntilFinishing(deposit);
            assertEquals(Activity.RESULT_OK, shadowOf(deposit).getResultCode());
        } finally {
            RsaSigner.privateKey = null;
        }
    }

    /** Withdraw -> pick another card: the withdrawal goes to the picked card, which the next withdrawal starts from. */
    @Test
    public void withdrawToAPickedCard() throws Exception {
        PostMoneyActivity post = Robolectric.buildActivity(PostMoneyActivity.class).setup().get();
        // The picker is opened only once the default card has loaded, so the screen's starting
        // state is known.
        ProfileJobsTest.waitFor(post, "中国工商银行");
        post.findViewById(R.id.pickBankCardLL).performClick();
        Intent pickIntent = StartChainTest.nextStarted(post);
        PickBankCardActivity pick = Robolectric.buildActivity(PickBankCardActivity.class, pickIntent).setup().get();
        View pickRoot = pick.getWindow().getDecorView();
        waitForList(pickRoot, "中国农业银行");
        ListView cards = ProfileJobsTest.findList(pickRoot);
        // Scans the adapter rows, building each row's view, until one shows the wanted bank. The
        // scan has no bound and relies on waitForList having found that bank in the list.
        int row = 0;
        while (!ProfileJobsTest.textIn(cards.getAdapter().getView(row, null, cards), "中国农业银行")) {
            row++;
        }
        // Clicking the row picks the card and finishes the picker. The picker's result intent is
        // then forwarded to the withdraw screen by hand.
        cards.performItemClick(null, row, 0);
        assertTrue(pick.isFinishing());
        shadowOf(post).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        StartChainTest.settle();
        assertTrue(StartChainTest.showsText(post.getWindow().getDecorView(), "中国农业银行"));

        ((EditText) post.findViewById(R.id.canPostOutMoneyEV)).setText("10");
        post.findViewById(R.id.postMoneyTV).performClick();
        // Removes the success screen's intent from the queue. Its content is not checked here.
        StartChainTest.nextStarted(post);
        // A new withdraw screen opens on the card used last, which shows the choice was kept
        // beyond the first screen.
        PostMoneyActivity again = Robolectric.buildActivity(PostMoneyActivity.class).setup().get();
        ProfileJobsTest.waitFor(again, "中国农业银行");
        assertTrue(StartChainTest.showsText(again.getWindow().getDecorView(), "中国农业银行"));
    }

    /** A withdrawal above the per-withdrawal limit is refused with the server's message; the wallet keeps its money. */
    @Test
    public void withdrawAboveTheLimitIsRefused() throws Exception {
        PostMoneyActivity post = Robolectric.buildActivity(PostMoneyActivity.class).setup().get();
        ProfileJobsTest.waitFor(post, "中国工商银行");
        ((EditText) post.findViewById(R.id.canPostOutMoneyEV)).setText("1500");
        post.findViewById(R.id.postMoneyTV).performClick();
        // The refusal arrives asynchronously, so the test polls for the exact limit message for up
        // to 300 rounds.
        for (int i = 0; i < 300 && !"每笔限额1.00~1000.00元".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("每笔限额1.00~1000.00元", ShadowToast.getTextOfLatestToast());
        // The withdraw screen stays open after a refusal.
        assertTrue(!post.isFinishing());
        // The withdrawable amount is still ¥200.00: 1500 is above the 1000.00 upper bound in the
        // message, so nothing was taken out.
        MyWallet2Activity wallet = Robolectric.buildActivity(MyWallet2Activity.class).setup().get();
        ProfileJobsTest.waitFor(wallet, "¥200.00");
        assertEquals("¥200.00", wallet.withDraw.getText().toString());
    }
}

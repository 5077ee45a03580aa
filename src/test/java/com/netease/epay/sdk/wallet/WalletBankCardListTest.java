/*
 * Robolectric tests of the wallet card list screen, with HttpClient answering from files in a
 * temporary folder. answer writes the card list reply, open starts the list in non-direct mode and
 * builds the activity it started, and shown turns the screen into one string of rows and visible
 * add controls. The tests cover loading, the detail page, reloading after add card, the refresh
 * broadcast and closing.
 */
package com.netease.epay.sdk.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.view.ActivityTitleBar;
import com.netease.epay.sdk.controller.*;
import com.netease.epay.sdk.model.BizType;
import com.netease.epay.sdk.wallet.ui.WalletBankCardDetailActivity;
import com.netease.epay.sdk.wallet.ui.WalletBankCardListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WalletBankCardListTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity host;
    /**
     * CardAdded writes these, so a test can see the business type and JSON the add-card route
     * started with.
     */
    static BizType bizInRoute;
    static JSONObject jsonInRoute;

    /**
     * Add-card route that records its start state and answers success with code 000000 at once.
     */
    public static class CardAdded extends BaseController {
        @Override
        public void start(Context context) {
            bizInRoute = CoreData.biz;
            jsonInRoute = json;
            deal(new BaseEvent("000000", null, null));
        }
    }

    @Before
    public void setUp() throws Exception {
        // HttpClient reads replies from this folder by file name, so each test starts with no
        // reply file.
        System.setProperty(HttpClient.SERVER_DIR, dir.getRoot().getPath());
        // LocalBroadcastManager keeps one static instance; clearing it drops the receivers
        // registered in an earlier test.
        Field f = LocalBroadcastManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        ControllerRouter.register("card", NotVerifiedController.class);
        CoreData.biz = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes bank name and number tail pairs: answer("ICBC", "1234") writes
     * {"cardInfos":[{"bankName":"ICBC","cardNoTail":"1234"}]}, and answer() writes an empty array;
     * an odd count throws.
     */
    private void answer(String... cards) throws Exception {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < cards.length; i += 2) {
            s.append(i == 0 ? "" : ",").append("{\"bankName\":\"").append(cards[i])
                    .append("\",\"cardNoTail\":\"").append(cards[i + 1]).append("\"}");
        }
        Files.writeString(new File(dir.getRoot(), "get_user_bank_card_list.htm.json").toPath(),
                "{\"cardInfos\":[" + s + "]}");
    }

    private ActivityController<WalletBankCardListActivity> open() {
        WalletBankCardListActivity.launch(host, false);
        return next(WalletBankCardListActivity.class);
    }

    private <A extends Activity> ActivityController<A> next(Class<A> type) {
        // Takes the next activity started anywhere in the application, checks its class and builds
        // it from that intent; running the UI tasks lets queued work, such as the card list reply,
        // finish first.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(type, i).setup();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return c;
    }

    private static String rows(Activity a) {
        ListView lv = a.findViewById(R.id.lv_wallet_bank_card_list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView bank = lv.getChildAt(i).findViewById(android.R.id.text1);
            // Children without text1 are skipped, so only card rows count; each becomes "bank
            // tail;".
            if (bank != null) s.append(bank.getText()).append(' ')
                    .append(((TextView) lv.getChildAt(i).findViewById(android.R.id.text2)).getText()).append(';');
        }
        return s.toString();
    }

    private static String shown(Activity a) {
        TextView done = ((ActivityTitleBar) a.findViewById(R.id.atb)).getTvDone();
        // Cards give rows plus the done button's label, an empty list gives "add" for the add-card
        // frame, and no reply at all gives "".
        return rows(a) + (a.findViewById(R.id.fl_add_card).getVisibility() == View.VISIBLE ? "add" : "")
                + (done.getVisibility() == View.VISIBLE ? done.getText() : "");
    }

    @Test
    public void listShowsTheCardsOfTheAnswer() throws Exception {
        answer("ICBC", "1234", "CMB", "5678");
        assertEquals("ICBC 1234;CMB 5678;" + app.getString(R.string.epaysdk_add), shown(open().get()));
    }

    @Test
    public void emptyOrMissingAnswerAndRowClickToDetail() throws Exception {
        WalletBankCardListActivity a = open().get();
        assertEquals("", shown(a));
        answer();
        a = open().get();
        assertEquals("add", shown(a));

        answer("ICBC", "1234", "CMB", "5678");
        a = open().get();
        // Row 1 is the second card, so the detail page must show CMB 5678.
        shadowOf((ListView) a.findViewById(R.id.lv_wallet_bank_card_list)).performItemClick(1);
        Activity detail = next(WalletBankCardDetailActivity.class).get();
        assertEquals("CMB", ((TextView) detail.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("5678", ((TextView) detail.findViewById(R.id.tv_card_no_tail)).getText().toString());
    }

    @Test
    public void addCardReloadsOnSuccessOnly() throws Exception {
        answer();
        WalletBankCardListActivity a = open().get();
        answer("ICBC", "1234");
        // The route to NotVerifiedController brings no reload: the old rows stay though the reply
        // now holds a card, and biz is back to wallet.
        a.findViewById(R.id.fl_add_card).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals(BizType.BIZ_WALLET, CoreData.biz);
        assertEquals("add", shown(a));

        ControllerRouter.register("card", CardAdded.class);
        a.findViewById(R.id.fl_add_card).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        // The list switches the business type to add card for the route and back to wallet once
        // the route returns.
        assertEquals(BizType.BIZ_ADD_CARD, bizInRoute);
        assertEquals(ControllerJsonBuilder.getCardJson(false, 3, null).toString(), jsonInRoute.toString());
        assertEquals(BizType.BIZ_WALLET, CoreData.biz);
        // The successful route reloads the list, which now shows the new card and the done button.
        assertEquals("ICBC 1234;添加", shown(a));

        answer("CMB", "5678");
        ((ActivityTitleBar) a.findViewById(R.id.atb)).getTvDone().performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals("CMB 5678;添加", shown(a));
    }

    @Test
    public void refreshBroadcastInFrontAndBehind() throws Exception {
        answer();
        ActivityController<WalletBankCardListActivity> c = open();
        answer("ICBC", "1234");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("epaysdk.wallet.refresh"));
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals("ICBC 1234;添加", shown(c.get()));

        c.pause().stop();
        answer("CMB", "5678");
        // While the screen is stopped, the broadcast changes nothing; the newer reply shows only
        // after restart and resume.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("epaysdk.wallet.refresh"));
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals("ICBC 1234;添加", shown(c.get()));
        c.restart().resume();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertEquals("CMB 5678;添加", shown(c.get()));
    }

    @Test
    public void backFinishesAndDirectModeAnswersTheWalletRoute() throws Exception {
        answer();
        WalletBankCardListActivity a = open().get();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        a = open().get();
        ((ActivityTitleBar) a.findViewById(R.id.atb)).getChildAt(0).performClick();
        assertTrue(a.isFinishing());

        ControllerResult[] got = new ControllerResult[1];
        // The wallet route opens the list in direct mode through WalletController; its callback
        // runs only once the list is destroyed, with success and code 000000.
        ControllerRouter.route("wallet", host, null, r -> got[0] = r);
        ActivityController<WalletBankCardListActivity> c = next(WalletBankCardListActivity.class);
        assertNull(got[0]);
        c.pause().stop().destroy();
        assertTrue(got[0].isSuccess);
        assertEquals("000000", got[0].code);
    }
}

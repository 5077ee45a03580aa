/*
 * Tests VerifyFinanceHandler as a page would call it, along with the scheme, scan and pre-auth
 * helpers beside it. ControllerRouter routes each verify mode to the controller class registered
 * for its route. Module is registered in their place: it stores itself and its json in static
 * fields and answers with the static answer, so a test sets answer and registers Module before
 * asking. tearDown clears answer and points every route back at NotVerifiedController, so
 * registrations do not carry over between tests. Requests are written with single quotes and
 * converted by ask; log reports are read and cleared by reports().
 */
package epay.verify;

import static com.netease.epay.sdk.controller.ControllerJsonBuilder.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.controller.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    /**
     * Set by Module.start. The fields are static because the router is given Module's class, not
     * an instance.
     */
    static Module last;
    /**
     * What the next Module answers with; null makes it answer nothing, which leaves the page's
     * callback pending.
     */
    static ControllerResult answer;
    static JSONObject got;
    /**
     * The routes that eachModeRoutesItsPayload expects the modes to reach; tearDown resets each
     * one.
     */
    static final String[] ROUTES = {"face", "finger", "verifyPwd", "verifySms"};

    /** Answers with the test's answer, if any. */
    public static class Module extends BaseController {
        /**
         * json and callback come from BaseController. dealResult is called synchronously inside
         * start, so when an answer is set, its FinanceRep is already in ask's list by the time ask
         * returns.
         */
        public void start(Context context) {
            last = this;
            got = json;
            if (answer != null) callback.dealResult(answer);
        }
    }

    private final VerifyFinanceHandler handler = new VerifyFinanceHandler();

    @After
    public void tearDown() {
        answer = null;
        for (String r : ROUTES) ControllerRouter.register(r, NotVerifiedController.class);
    }

    /** Calls the bridge's entry as a page would; gives this call's answers. */
    private List<FinanceRep> ask(String request) {
        List<FinanceRep> out = new ArrayList<>();
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        // Every single quote becomes a double quote, so test requests cannot hold a literal
        // apostrophe. Every answer is collected, and a list left empty means the answer is still
        // pending.
        handler.handle(web, web.getContext(), request.replace('\'', '"'), out::add);
        return out;
    }

    /**
     * Requires exactly one answer and compares code and result in one string, so a failure shows
     * both; a null result reads as "null".
     */
    private static void assertRep(List<FinanceRep> out, int code, String result) {
        assertEquals(1, out.size());
        assertEquals(code + " " + result.replace('\'', '"'), out.get(0).retCode + " " + out.get(0).result);
    }

    @Test
    public void bridgeAnswersShortPwdFailureAndSuccess() throws Exception {
        String req = "{'verifyMode':'shortPwd','uuid':'u1'}";
        // With no answering module, shortPwd gets code 7 and a failed status built from the
        // not-verified result.
        assertRep(ask(req), 7, "{'code':'-1','msg':'not verified','status':false}");

        ControllerRouter.register("verifyPwd", Module.class);
        answer = new ControllerResult("000000", "ok", new JSONObject("{'verifyId':'v9'}"));
        // The module's answer is merged into the page's result: its code and msg, status true, and
        // the answer's own fields such as verifyId.
        assertRep(ask(req), 0, "{'code':'000000','msg':'ok','status':true,'verifyId':'v9'}");
        // shortPwd is expected to route to verifyPwd with the payload that getVerifyPwdJson(1, 2,
        // uuid, null) builds; longPwd below expects (2, 3).
        assertEquals(getVerifyPwdJson(1, 2, "u1", null).toString(), got.toString());
    }

    @Test
    public void eachModeRoutesItsPayload() {
        for (String r : ROUTES) ControllerRouter.register(r, Module.class);
        String quick = ",'targetQuickPayId':'q1','targetMaskMobile':'138'";
        String mask = ",'targetMaskMobile':'138'";
        String sms = "verifySms";
        // The columns are verifyMode, extra request fields, the expected route and the expected
        // payload. The uuid is "u" plus the row index, which is why row i's builder call carries u
        // i. QUICK_PAY modes get the quick payload only when targetQuickPayId is present; with
        // just the mask they get the SMS payload.
        Object[][] cases = {
                {"longPwd", "", "verifyPwd", getVerifyPwdJson(2, 3, "u0", null)},
                {"SMS", "", sms, getSMSJson("u1", null, false, null)},
                {"Voice", "", sms, getSMSJson("u2", "", true, null)},
                {"QUICK_PAY_RISK_SMS", quick, sms, getQuickJson("u3", "", false, "138", "q1")},
                {"QUICK_PAY_RISK_SMS", mask, sms, getSMSJson("u4", "", false, null)},
                {"QUICK_PAY_VVC", quick, sms, getQuickJson("u5", "", true, "138", "q1")},
                {"QUICK_PAY_VVC", mask, sms, getSMSJson("u6", "", true, null)},
                {"humanFace", "", "face", getFaceJson("verify", "u7")},
                {"humanFace", ",'faceVerifyType':'withVerify'", "face", getFaceJson("verify", "u8")},
                {"humanFace", ",'faceVerifyType':'withoutVerify'", "face", getFaceJson("verify_noAudit", "u9")},
                {"touchID", "", "finger", getFingerJson(4, true, "u10")},
        };
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            // Every mode stays silent because Module has no answer set. assertSame checks that the
            // router hands out the very instance that started.
            assertTrue(ask("{'verifyMode':'" + c[0] + "','uuid':'u" + i + "'" + c[1] + "}").isEmpty());
            assertSame(last, ControllerRouter.getController((String) c[2]));
            assertEquals(c[3].toString(), got.toString());
        }
    }

    @Test
    public void unknownModeAndMissingFieldsAnswerAtOnce() {
        // An unknown mode answers at once with code 7, a null result and a description.
        List<FinanceRep> out = ask("{'verifyMode':'iris','uuid':'u1'}");
        assertRep(out, 7, "null");
        assertEquals("暂不支持该方式验证", out.get(0).retDesc);

        ControllerRouter.register("verifyPwd", Module.class);
        // pending keeps the shortPwd call's list. The malformed requests in between each answer 3
        // at once and must leave it empty. Only when the module later calls deal with a BaseEvent
        // does the pending call answer, carrying the event's code and msg with status false.
        var pending = ask("{'verifyMode':'shortPwd','uuid':'u1'}");
        for (String req : new String[]{"{'uuid':'u1'}", "{'verifyMode':'shortPwd'}", "not json"}) {
            assertRep(ask(req), 3, "null");
        }
        assertTrue(pending.isEmpty());
        last.deal(new BaseEvent("1", "cancel", null));
        assertRep(pending, 7, "{'code':'1','msg':'cancel','status':false}");
    }

    /** The reports since the last call. */
    private static List<String> reports() {
        // Clears every tag's log, not only this one, so each call sees only the reports made since
        // the previous call.
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PacMan")) out.add(item.msg);
        ShadowLog.clear();
        return out;
    }

    @Test
    public void schemeAcceptedOrRejectedWithReports() {
        String plain = "epaysdk://?{\"bizType\":\"pay\",\"orderId\":\"o1\"}";
        // The plain scheme and its percent-encoded form must parse to the same info, and each logs
        // exactly one raw-scheme report carrying the input as given.
        for (String scheme : new String[]{plain, Uri.encode(plain)}) {
            var info = new SchemeParser().parseScheme(scheme);
            assertEquals("pay o1", info.bizType + " " + info.orderId);
            assertEquals(List.of("EPayUEPayScheme FC1812 RawScheme : " + scheme + " {}"), reports());
        }
        // Each rejected input gives null and two reports: the raw one, then an exception report
        // whose text starts with the expected reason.
        String[][] rejected = {
                {"other://?{\"orderId\":\"o1\"}", "schema is not start with epaysdk://?"},
                {"epaysdk://?", "schema parmas is empty"},
                {"epaysdk://?{orderId", "org.json.JSONException"},
        };
        for (String[] c : rejected) {
            assertNull(c[0], new SchemeParser().parseScheme(c[0]));
            var r = reports();
            assertEquals(2, r.size());
            assertEquals("EPayUEPayScheme FC1812 RawScheme : " + c[0] + " {}", r.get(0));
            assertTrue(r.get(1), r.get(1).startsWith("EPayUEPaySchemeException FC1812 " + c[1]));
        }
    }

    @Test
    public void scanPayParsedOrNot() {
        // The surrounding spaces are expected to be ignored; f=auto turns on auto mode.
        ScanPayInfo info = ScanPayInfo.parseScanPay(" https://pay.example/scan?orderId=o1&f=auto ");
        assertEquals("o1 true true", info.getOrderId() + " " + info.isScanPay() + " " + info.isAutoMode());
        JSONObject pay = info.toPayJson();
        assertEquals("o1 true true", pay.opt("orderId") + " " + pay.opt("scanPay") + " " + pay.opt("autoMode"));

        // null, a non-URL and a URL without orderId all give a null orderId and scanPay false. The
        // input is the assertion message, so a failure names it.
        for (String data : new String[]{null, "hello", "https://pay.example/scan?f=auto"}) {
            info = ScanPayInfo.parseScanPay(data);
            assertEquals(data, "null false", info.getOrderId() + " " + info.isScanPay());
        }
    }

    @Test
    public void preAuthCheckedAndReported() {
        // A null appParam passes, as does payType preAuth, and passing logs nothing.
        for (String ok : new String[]{null, "{\"merchantWalletPayStrategy\":{\"payType\":\"preAuth\"}}"}) {
            assertTrue(ok, PreAuthChecker.checkPreAuth(ok));
        }
        assertTrue(reports().isEmpty());
        // A wrong payType, or a strategy given as a string instead of an object, fails with one
        // report that carries the raw appParam.
        for (String bad : new String[]{"{\"merchantWalletPayStrategy\":{\"payType\":\"pay\"}}",
                "{\"merchantWalletPayStrategy\":\"preAuth\"}"}) {
            assertFalse(bad, PreAuthChecker.checkPreAuth(bad));
            assertEquals(List.of("preAuthAction FC1804 appParam中payType参数不合法，请检查 {rawAppParam=" + bad + "}"), reports());
        }
    }
}

/*
 * Receives a payment outcome, turns it into a result string and releases a latch so a thread
 * blocked on it can read the result from the session.
 */
package app.pay;

import result.ResultParser;

import com.alipay.sdk.app.AlipayResultActivity;

import java.util.concurrent.CountDownLatch;

/**
 * 支付结果回调 —— 写入 PaySession 后释放 latch
 */
public final class PayResultLatchCallback implements AlipayResultActivity.OooO00o_2 {

    public final PaySession session;
    public final CountDownLatch latch;

    public PayResultLatchCallback(PaySession session, CountDownLatch latch) {
        this.session = session;
        this.latch = latch;
    }

    @Override
    public final void OooO00o(int resultCode, String message, String extra) {
        String resultStr = ResultParser.parseResult(resultCode, message, extra);
        // The result is stored before countDown so the released thread sees it.
        session.payResult = resultStr;
        latch.countDown();
    }
}

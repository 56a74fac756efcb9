/*
 * Posts one request body to a set of LBS domains at the same time and returns the first 200
 * response, or else the last failure, or else a made-up 408 timeout. Each IPv4 address of a domain
 * counts as one attempt slot, and so does a domain with no IPs. request() starts up to
 * concurrenceCount threads. Each thread takes the next slot from the synchronized
 * getUnusedDomainInfo() and posts over HTTP/3 for QUIC entries or over HTTP/HTTPS otherwise,
 * moving on to the next slot after a failure. When no slots are left, one fallback runs, through
 * HttpDNS or as a direct post to serverUrl. Results, report entries and the timeout flag are
 * shared under the instance lock, and a one-shot latch wakes request().
 */
package com.netease.lava.nertc.interact.lbs;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.netease.lava.api.Trace;
import com.netease.lava.api.http3.Http3Callback;
import com.netease.lava.api.http3.Http3Request;
import com.netease.lava.api.httpdns.HttpDnsCallback;
import com.netease.lava.api.httpdns.HttpDnsRequest;
import com.netease.lava.base.http.HttpStack;
import com.netease.lava.base.http.HttpStackResponse;
import com.netease.lava.base.thread.ThreadUtils;
import com.netease.lava.base.util.CommonUtils;
import com.netease.lava.base.util.FileUtil;
import com.netease.lava.impl.LavaRtcEngineImpl;
import com.netease.lava.nertc.impl.GlobalRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 将 lbs 域名配置 尝试并发请求，有一个成功就返回结果。
 *
 *       每个域名 的一个ip 算做一个 请求
 */
public class MixedServerPostRequest {

    /** 混合请求结果回调 */
    public interface MixedRequestCallback {
        /**
         * 在对服务器域名进行dns解析之后，连接之前，对ip进行一次校验
         *
         * @return 返回true表示合法，可以进行连接请求；返回false表示非法，上层应该主动丢弃该请求处理。
         */
        boolean dnsCheckCallback(final HttpDnsRequest request, int index,
                                 int type, String domainPath, String ip);
    }

    // 最大并发请求量
    private static final int MAX_CONCURRENCE_COUNT = 4;
    private static final String TAG = "MixedServerPostRequest";

    // 原始参数
    private final String serverUrl;
    private final String body;
    private final HashMap<String, String> headers;
    /**
     * Holds the copies made by each domain's deepObjCopy(); getUnusedDomainInfo() advances their
     * currentUsedIpv4Index counters as it hands out attempts.
     */
    private final List<RtcLbsConfig.RtcLbsDomain> lbsDomainList;

    // 其他参数
    private final String uriPath;
    /**
     * Never above MAX_CONCURRENCE_COUNT or the number of attempt slots; may be 0, in which case
     * tryConcurrentLbsPost still starts one thread.
     */
    private final int concurrenceCount;

    // 外部设置参数
    private int totalTimeoutMs = 10 * 1000;
    /**
     * Per-attempt timeout in milliseconds, passed to each HTTP post and to the HttpDNS request;
     * totalTimeoutMs separately bounds how long request() waits overall.
     */
    private int singleTimeOut = 4 * 1000;  // 默认4s超时时延
    /**
     * File holding QUIC session-resumption data; when the path is empty, reading, writing and
     * deleting it are all skipped.
     */
    private String zeroRttFilePath;

    // cache
    private final CountDownLatch requestResultBarrier = new CountDownLatch(1);
    /**
     * One entry per attempt that has a domain, appended when the attempt starts; its code and
     * cancel flag are filled in when that attempt answers.
     */
    private final ArrayList<RtcLbsReportAddress> lbsReportAddressList = new ArrayList<>();

    // state
    private MixedRequestResult finalResult;
    /**
     * The first 200 response wins; later successes only update their report entries.
     */
    private MixedRequestResult firstSuccessResult;
    private MixedRequestResult lastFailedResult;
    /**
     * Set once request() stops waiting, whether on success, on a failed fallback or on timeout, so
     * threads still chaining attempts stop starting new ones.
     */
    private boolean isTimeout;
    /**
     * Index into lbsDomainList of the domain whose IPs are being handed out; it only moves
     * forward.
     */
    private int currentUsedDomainIndex;
    /**
     * These guards make the fallback run once even when several threads run out of slots at the
     * same moment.
     */
    private final AtomicBoolean hadRequestDns = new AtomicBoolean(false);
    private final AtomicBoolean hadRequestHttp = new AtomicBoolean(false);
    /**
     * Volatile because the HTTP/3 callback writes it and tryDeleteZeroRttFile reads it on other
     * threads.
     */
    private volatile boolean hadHttp3Succeeded;

    /**
     * If left null, the HttpDNS check rejects every resolved IP.
     */
    private MixedRequestCallback mixedRequestCallback;

    /**
     * With concurrency 0, a single worker thread tries the slots one after another.
     */
    public MixedServerPostRequest(String serverUrl, String body, HashMap<String, String> headers, List<RtcLbsConfig.RtcLbsDomain> lbsDomainList) {
        this(0, serverUrl, body, headers, lbsDomainList);
    }

    /**
     * lbsDomainList must be assigned before calculateConcurrenceCount, which iterates it. uriPath
     * is the path of serverUrl, reused for every domain or IP attempt. resetLbsDomains() calls
     * reset() on each copy before any slot is handed out.
     */
    public MixedServerPostRequest(int concurrenceCount, String serverUrl, String body, HashMap<String, String> headers, List<RtcLbsConfig.RtcLbsDomain> lbsDomainList) {
        this.serverUrl = serverUrl;
        this.body = body;
        this.headers = headers;
        this.lbsDomainList = deepObjCopy(lbsDomainList);
        this.uriPath = Uri.parse(serverUrl).getPath();
        this.concurrenceCount = calculateConcurrenceCount(concurrenceCount);

        resetLbsDomains();
    }

    /**
     * Read each time an attempt is issued, so set it before request().
     */
    public void setSingleTimeOut(int singleTimeOut) {
        this.singleTimeOut = singleTimeOut;
    }

    public void setTotalTimeoutMs(int totalTimeoutMs) {
        this.totalTimeoutMs = totalTimeoutMs;
    }

    public void setMixedRequestCallback(MixedRequestCallback mixedRequestCallback) {
        this.mixedRequestCallback = mixedRequestCallback;
    }

    public void setZeroRttFile(String zeroRttFilePath) {
        this.zeroRttFilePath = zeroRttFilePath;
    }

    /**
     * A domain without IPs counts as one slot because it is posted to by name. Example: a config
     * of 6, with domain A holding 3 IPs and domain B holding none, is capped to 4; ipCount is 3 +
     * 1 = 4, so 4 threads run. A config of 2 gives 2, and an empty domain list gives 0.
     */
    private int calculateConcurrenceCount(int concurrenceCount) {
        if (concurrenceCount > MAX_CONCURRENCE_COUNT) {
            concurrenceCount = MAX_CONCURRENCE_COUNT;
        }
        int ipCount = 0;
        for (RtcLbsConfig.RtcLbsDomain rtcLbsDomain : lbsDomainList) {
            if (CommonUtils.isCollectionEmpty(rtcLbsDomain.ipv4List)) {
                ipCount += 1;
            } else {
                ipCount += rtcLbsDomain.ipv4List.size();
            }
        }
        Trace.i(TAG, "setConcurrenceCount , config: " + concurrenceCount + " , totalIpCount: " + ipCount);
        return Math.min(concurrenceCount, ipCount);
    }

    /**
     * @return 深拷贝一个 List<RtcLbsConfig.RtcLbsDomain>
     */
    private List<RtcLbsConfig.RtcLbsDomain> deepObjCopy(List<RtcLbsConfig.RtcLbsDomain> originDomainList) {
        // A null or empty input yields an empty list, which gives zero slots and sends the worker
        // straight to the fallback.
        if (CommonUtils.isCollectionEmpty(originDomainList)) {
            return new ArrayList<>(1);
        }
        ArrayList<RtcLbsConfig.RtcLbsDomain> categories = new ArrayList<>(originDomainList.size());
        for (RtcLbsConfig.RtcLbsDomain lbsDomain : originDomainList) {
            categories.add(lbsDomain.deepObjCopy());
        }
        return categories;
    }

    /**
     * A second call returns the cached result without sending new requests. The wait ends on the
     * first success, on a failed fallback, or after totalTimeoutMs. Worker threads are not stopped
     * and may still answer afterwards, but they cannot replace the result already returned.
     */
    public MixedRequestResult request() {
        if (finalResult != null) {
            return finalResult;
        }
        long beginTime = SystemClock.elapsedRealtime();
        tryConcurrentLbsPost();
        ThreadUtils.awaitUninterruptibly(requestResultBarrier, totalTimeoutMs);
        isTimeout = true;
        long end = SystemClock.elapsedRealtime();
        long totalTimeCost = end - beginTime;

        ensureFinalResult(totalTimeCost);
        Trace.i(TAG, "request done: ret : " + finalResult + " , timeout: " + totalTimeCost);
        return finalResult;
    }

    /**
     * 并发请求 lbs 服务器域名地址
     */
    private void tryConcurrentLbsPost() {
        // Starts at least one thread and never joins it; each thread runs its own chain of
        // attempts through doUnusedLbsIpPost.
        int requestThreadCount = Math.max(concurrenceCount, 1);
        for (int i = 0; i < requestThreadCount; i++) {
            Thread thread = new Thread(() -> doUnusedLbsIpPost());
            thread.start();
        }
    }

    /**
     * 从配置的域名中请求数据
     */
    private void doUnusedLbsIpPost() {
        // A null slot means every domain and IP has been handed out, so the thread moves to the
        // one-time fallback chosen by GlobalRef.isHttpDns. QUIC entries go over HTTP/3 and all
        // others over HTTP or HTTPS with SNI. Failed attempts call back into this method, so each
        // thread walks the slots until success, finish or exhaustion.
        SelectedIndexRtcLbsDomain rtcLbsDomain = getUnusedDomainInfo();
        if (rtcLbsDomain == null) {
            if (GlobalRef.isHttpDns) {
                doDnsPost();
            } else {
                doHttpPost();
            }
            return;
        }
        if (rtcLbsDomain.lbsAddress.type == RtcLbsConfig.LBS_TYPE_QUIC) {
            doLbsDomainNewIPQuicPost(rtcLbsDomain);
        } else {
            doLbsDomainNewIPSniPost(rtcLbsDomain);
        }
    }

    /**
     * Last-resort POST straight to serverUrl, where a null response counts as code -1. On failure
     * it releases the latch, so request() returns at once with the latest failure instead of
     * waiting out totalTimeoutMs.
     */
    private void doHttpPost() {
        if (hadFinished()) {
            Trace.w(TAG, "doHttpPost , but hadFinished so return");
            return;
        }

        if (!hadRequestHttp.compareAndSet(false, true)) {
            Trace.w(TAG, "doHttpPost , but had do");
            return;
        }

        long beginTime = SystemClock.elapsedRealtime();
        HttpStackResponse httpStackResponse = HttpStack.doPost(serverUrl, headers, body.getBytes(), singleTimeOut);
        int responseCode = httpStackResponse == null ? -1 : httpStackResponse.code;
        if (responseCode == HttpURLConnection.HTTP_OK) {
            Trace.i(TAG, "doHttpPost , responseCode : " + responseCode);
            responseSuccess(null, -1, null, httpStackResponse.headers, httpStackResponse.result, SystemClock.elapsedRealtime() - beginTime);
        } else {
            Trace.i(TAG, "doHttpPost , failed responseCode : " + responseCode);
            responseFailed(responseCode, null, -1, null, httpStackResponse == null ? null : httpStackResponse.headers, httpStackResponse == null ? null : httpStackResponse.result, SystemClock.elapsedRealtime() - beginTime);
            requestResultBarrier.countDown();
        }
    }

    /**
     * Sends the original URL through the native HttpDNS client with the per-attempt timeout. If
     * the native call reports that it could not start, this falls back to doHttpPost, whose own
     * guard still lets it run once.
     */
    private void doDnsPost() {
        if (hadFinished()) {
            Trace.w(TAG, "doDnsPost , but hadFinished so return");
            return;
        }

        if (!hadRequestDns.compareAndSet(false, true)) {
            Trace.w(TAG, "doDnsPost , but had do");
            return;
        }

        Trace.i(TAG, "doDnsPost httpdns");
        final long beginTime = SystemClock.elapsedRealtime();
        final HttpDnsRequest request = new HttpDnsRequest();
        request.setMethod(HttpDnsRequest.HttpRequestMethod.POST);
        request.setTimeOut(singleTimeOut);
        request.setMultipleTimeOut(singleTimeOut);
        request.setHeader(headers);
        request.setBody(body);
        request.setUrl(serverUrl);
        request.setCallback(new HttpDnsCallback() {

            // Each resolved IP is passed to the outer callback for approval; without a callback
            // the answer is false.
            @Override
            public boolean checkCallback(int index, int type, String domainPath, String ip) {
                MixedRequestCallback callback = mixedRequestCallback;
                if (callback != null) {
                    return callback.dnsCheckCallback(request, index, type, domainPath, ip);
                }
                return false;
            }

            // A non-200 completion is final for this path, so it also releases the latch.
            @Override
            public void completeCallback(int code, String msg, String headers, String result) {
                if (code == HttpURLConnection.HTTP_OK) {
                    Trace.i(TAG, "doDnsPost httpdns completeCallback: " + code + " msg: " + msg);
                    responseSuccess(null, -1, null, headers, result, SystemClock.elapsedRealtime() - beginTime);
                } else {
                    Trace.w(TAG, "doDnsPost falied httpdns completeCallback: " + code + " msg: " + msg);
                    responseFailed(code, null, -1, null, headers, result, SystemClock.elapsedRealtime() - beginTime);
                    requestResultBarrier.countDown();
                }
            }
        });
        boolean isSuccess = LavaRtcEngineImpl.nativeHttpDnsRequest(request);
        if (!isSuccess) {
            Trace.w(TAG, "doDnsPost httpdns failed , so use http post");
            doHttpPost();
        }
    }

    /**
     * Only reached for QUIC entries, whose type is not LBS_TYPE_HTTP, so schema is always https
     * here. The report entry is added before the request is issued so that the callback can find
     * it.
     */
    private void doLbsDomainNewIPQuicPost(SelectedIndexRtcLbsDomain rtcLbsDomain) {
        if (hadFinished()) {
            Trace.w(TAG, "doLbsPostQuic index: " + rtcLbsDomain.selectedIpv4Index + ", but hadFinished, so return");
            return;
        }
        final RtcLbsConfig.RtcLbsDomain lbsAddress = rtcLbsDomain.lbsAddress;
        final int usedIpIndex = rtcLbsDomain.selectedIpv4Index;
        final List<String> ipList = lbsAddress.ipv4List;
        final String schema = (lbsAddress.type == RtcLbsConfig.LBS_TYPE_HTTP) ? "http" : "https";
        final long beginTime = SystemClock.elapsedRealtime();
        final String ip = ipList.get(usedIpIndex);
        addRtcLbsReportAddress(lbsAddress.domain, RtcLbsConfig.LBS_TYPE_QUIC, ip);
        Trace.i(TAG, "doLbsPostQuic index: " + usedIpIndex + ", ip: " + ip);

        Http3Request request;
        request = new Http3Request(Http3Request.HttpRequestMethod.POST, schema, ip, uriPath, lbsAddress.domain,
                headers, body, new Http3Callback() {
            // Runs on whatever thread the native layer calls back on. A failure chains to the next
            // slot from that thread, then drops the stored resumption file unless an HTTP/3
            // attempt has already succeeded.
            @Override
            public void callback(int code, String header, String result) {
                if (code == HttpURLConnection.HTTP_OK) {
                    hadHttp3Succeeded = true;
                    Trace.i(TAG, "doLbsPostQuic response index: " + usedIpIndex + " ,  code: " + code + " , ip: " + ip);
                    responseSuccess(lbsAddress.domain, RtcLbsConfig.LBS_TYPE_QUIC, ip, header, result, SystemClock.elapsedRealtime() - beginTime);
                } else {
                    Trace.w(TAG, "doLbsPostQuic failed response index: " + usedIpIndex + " ,  code: " + code + " , ip: " + ip);
                    responseFailed(code, lbsAddress.domain, RtcLbsConfig.LBS_TYPE_QUIC, ip, header, result, SystemClock.elapsedRealtime() - beginTime);
                    doUnusedLbsIpPost();
                    tryDeleteZeroRttFile();
                }
            }

            // New resumption data from the server replaces the stored file.
            @Override
            public void sessResumeInfoCallback(ByteBuffer sessInfo, int sessInfoSize) {
                updateZeroRttFile(sessInfo, sessInfoSize);
            }
        });
        // Stored resumption bytes pass through setResumeMD5 with true before being sent; with no
        // file, null and length 0 are passed.
        byte[] zeroRttMd5Bytes = readZeroRttFile();
        if (zeroRttMd5Bytes != null) {
            zeroRttMd5Bytes = LavaRtcEngineImpl.getInstance().setResumeMD5(zeroRttMd5Bytes, zeroRttMd5Bytes.length, true);
        }
        LavaRtcEngineImpl.nativeHttp3Request(request, zeroRttMd5Bytes, (zeroRttMd5Bytes == null) ? 0 : zeroRttMd5Bytes.length);
    }

    /**
     * A domain with no IPs is posted to by name. Otherwise the URL host is the chosen IP and, for
     * HTTPS, doPostSNI carries the domain for the TLS handshake. Any non-200 or null response
     * chains to the next slot on this same thread.
     */
    private void doLbsDomainNewIPSniPost(SelectedIndexRtcLbsDomain rtcLbsDomain) {
        RtcLbsConfig.RtcLbsDomain lbsAddress = rtcLbsDomain.lbsAddress;
        if (hadFinished()) {
            Trace.w(TAG, "doLbsPostSni domain: " + lbsAddress.domain + ", but hadFinished so return");
            return;
        }
        List<String> ipList = lbsAddress.ipv4List;
        String schema = (lbsAddress.type == RtcLbsConfig.LBS_TYPE_HTTP) ? "http" : "https";
        // Any type other than LBS_TYPE_HTTP is reported as HTTPS.
        int reportType = schema.equals("https") ? RtcLbsConfig.LBS_TYPE_HTTPS : RtcLbsConfig.LBS_TYPE_HTTP;
        int usedIpLastIndex = rtcLbsDomain.selectedIpv4Index;

        if (CommonUtils.isCollectionEmpty(ipList)) {
            addRtcLbsReportAddress(lbsAddress.domain, reportType, null);
            long beginTime = SystemClock.elapsedRealtime();
            String path = new StringBuilder(schema).append("://")
                    .append(lbsAddress.domain)
                    .append(uriPath)
                    .toString();
            Trace.i(TAG, "doLbsPostSni  whithout ip , domain: " + lbsAddress.domain);
            HttpStackResponse httpStackResponse = HttpStack.doPost(path, headers, body.getBytes(), singleTimeOut);
            int responseCode = httpStackResponse == null ? -1 : httpStackResponse.code;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Trace.i(TAG, "doLbsPostSni whithout ip response success , domain: " + lbsAddress.domain + ", code: " + httpStackResponse.code);
                responseSuccess(lbsAddress.domain, reportType, null, httpStackResponse.headers, httpStackResponse.result, SystemClock.elapsedRealtime() - beginTime);
            } else {
                Trace.w(TAG, "doLbsPostSni whithout ip response failed , domain"
                        + lbsAddress.domain + ", code: " + (httpStackResponse == null ? "null" : httpStackResponse.code));
                responseFailed(responseCode, lbsAddress.domain, reportType, null, httpStackResponse == null ? null : httpStackResponse.headers, httpStackResponse == null ? null : httpStackResponse.result, SystemClock.elapsedRealtime() - beginTime);
                doUnusedLbsIpPost();
            }
            return;
        }

        long beginTime = SystemClock.elapsedRealtime();
        final String ip = ipList.get(usedIpLastIndex);
        String fullPath = new StringBuilder(schema)
                .append("://")
                .append(ip)
                .append(uriPath)
                .toString();
        addRtcLbsReportAddress(lbsAddress.domain, reportType, ip);
        Trace.i(TAG, "doLbsPostSni ip: " + ip + ", path: " + uriPath);

        HttpStackResponse httpStackResponse = (reportType == RtcLbsConfig.LBS_TYPE_HTTPS) ?
                HttpStack.doPostSNI(fullPath, headers, body.getBytes(), singleTimeOut, ip, lbsAddress.domain) :
                HttpStack.doPost(fullPath, headers, body.getBytes(), singleTimeOut);
        int responseCode = httpStackResponse == null ? -1 : httpStackResponse.code;
        if (responseCode == HttpURLConnection.HTTP_OK) {
            Trace.i(TAG, "doLbsPostSni response ip: " + ip + ", code: " + httpStackResponse.code);
            responseSuccess(lbsAddress.domain, reportType, ip, httpStackResponse.headers, httpStackResponse.result, SystemClock.elapsedRealtime() - beginTime);
        } else {
            Trace.w(TAG, "doLbsPostSni response ip: " + ip + ", code: " + (httpStackResponse == null ? "null" : httpStackResponse.code));
            responseFailed(responseCode, lbsAddress.domain, reportType, ip, httpStackResponse == null ? null : httpStackResponse.headers, httpStackResponse == null ? null : httpStackResponse.result, SystemClock.elapsedRealtime() - beginTime);
            doUnusedLbsIpPost();
        }
    }

    /**
     * Hands out each slot once under the instance lock and advances the counters. Trace with
     * counters at 0, domain A (QUIC, IPs a1 and a2) and domain B (HTTP, no IPs): the calls return
     * A/0 and A/1. A's next index, 2, is past its list, so B/0 follows. B's index 1 on an empty
     * list moves past the end, so the next call returns null. A QUIC domain without IPs is skipped
     * outright, since the QUIC post needs an IP from its list.
     */
    private synchronized SelectedIndexRtcLbsDomain getUnusedDomainInfo() {
        if (currentUsedDomainIndex >= lbsDomainList.size()) {
            return null;
        }
        RtcLbsConfig.RtcLbsDomain rtcLbsDomain = lbsDomainList.get(currentUsedDomainIndex);
        List<String> ipv4List = rtcLbsDomain.ipv4List;
        int ipv4ItemIndex = rtcLbsDomain.currentUsedIpv4Index;
        rtcLbsDomain.currentUsedIpv4Index++;

        if (rtcLbsDomain.type == RtcLbsConfig.LBS_TYPE_QUIC) {
            if (CommonUtils.isCollectionEmpty(ipv4List)) {
                currentUsedDomainIndex++;
                return getUnusedDomainInfo();
            }
        } else {
            if (CommonUtils.isCollectionEmpty(ipv4List) && ipv4ItemIndex > 0) {
                currentUsedDomainIndex++;
                return getUnusedDomainInfo();
            }
        }

        // Once every IP of a domain has been used, the next domain is tried; recursion depth is at
        // most the number of domains left.
        if (CommonUtils.isCollectionNotEmpty(ipv4List) && ipv4ItemIndex >= ipv4List.size()) {
            currentUsedDomainIndex++;
            return getUnusedDomainInfo();
        }

        return new SelectedIndexRtcLbsDomain(rtcLbsDomain, ipv4ItemIndex);
    }

    private synchronized void resetLbsDomains() {
        for (RtcLbsConfig.RtcLbsDomain rtcLbsDomain : lbsDomainList) {
            rtcLbsDomain.reset();
        }
    }

    /**
     * updateRtcLbsReportAddress runs before firstSuccessResult is set, so the first success's
     * entry gets isCanceled false and later successes get true. The result snapshots the report
     * list at this moment.
     */
    private synchronized void responseSuccess(String domain, int type, String ip, String header, String result, long timeCost) {
        boolean isFirstResponse = (firstSuccessResult == null);

        updateRtcLbsReportAddress(domain, type, ip, 0);
        if (!isFirstResponse) {
            Trace.w(TAG, "response success but already success domain: " + domain + ", ip: " + ip + " , type: " + type + " , rtt: " + timeCost);
            return;
        }

        firstSuccessResult = new MixedRequestResult(HttpURLConnection.HTTP_OK, lbsReportAddressList, header, result, timeCost);
        requestResultBarrier.countDown();
    }

    /**
     * Each failure replaces lastFailedResult, so when there is no success the most recent failure
     * is returned; code 1 marks its report entry as failed.
     */
    private synchronized void responseFailed(int responseCode, String domain, int type, String ip, String header, String result, long timeCost) {
        updateRtcLbsReportAddress(domain, type, ip, 1);
        lastFailedResult = new MixedRequestResult(responseCode, lbsReportAddressList, header, result, timeCost);
    }

    /**
     * Checked only at the start of each attempt; an attempt already in flight runs to its end.
     */
    private synchronized boolean hadFinished() {
        return (firstSuccessResult != null) || (finalResult != null) || isTimeout;
    }

    /**
     * Example: if nothing answered within 10000 ms, the result has code 408 with rtt and total
     * both 10000. totalCostMs is set on the chosen result object itself, while rttCostMs keeps
     * that attempt's own time.
     */
    private synchronized void ensureFinalResult(long totalTimeOut) {
        finalResult = (firstSuccessResult != null) ? firstSuccessResult : lastFailedResult;
        if (finalResult == null) {
            finalResult = new MixedRequestResult(HttpURLConnection.HTTP_CLIENT_TIMEOUT, lbsReportAddressList, null, null, totalTimeOut);
        }
        finalResult.totalCostMs = totalTimeOut;
    }

    /**
     * Fallback posts pass a null domain, so they are never recorded.
     */
    private synchronized void addRtcLbsReportAddress(String domain, int type, String ip) {
        if (domain == null) {
            return;
        }
        RtcLbsReportAddress reportAddress = new RtcLbsReportAddress(domain, type, ip, 0/* 一开始添加都是成功的 */, true);
        lbsReportAddressList.add(reportAddress);
    }

    /**
     * Updates the first entry that matches type, domain and IP; TextUtils.equals treats two nulls
     * as equal, which matches domain-only attempts. isCanceled ends up false only for an answer
     * that arrives before any success.
     */
    private synchronized void updateRtcLbsReportAddress(String domain, int type, String ip, int code) {
        if (domain == null) {
            return;
        }
        boolean isFirstResponse = (firstSuccessResult == null);
        for (RtcLbsReportAddress address : lbsReportAddressList) {
            if (type != address.type) {
                continue;
            }
            if (!TextUtils.equals(domain, address.domain)) {
                continue;
            }
            if (TextUtils.equals(ip, address.ip)) {
                address.code = code;
                address.isCanceled = !isFirstResponse;
                break;
            }
        }
    }

    /**
     * Once any HTTP/3 attempt has succeeded, later failures no longer delete the stored data.
     */
    private void tryDeleteZeroRttFile() {
        if (hadHttp3Succeeded) {
            return;
        }
        if (TextUtils.isEmpty(zeroRttFilePath)) {
            return;
        }
        Trace.i(TAG, "tryDeleteZeroRttFile");
        FileUtil.deleteFile(new File(zeroRttFilePath));
    }

    /**
     * A directory at the path is removed first so the stream can create a file. The buffer is read
     * from its position to its limit, which advances it, and the bytes are stored after passing
     * through setResumeMD5 with false; write errors are only logged.
     */
    private void updateZeroRttFile(ByteBuffer sessInfo, int sessInfoSize) {
        if (TextUtils.isEmpty(zeroRttFilePath)) {
            return;
        }
        File file = new File(zeroRttFilePath);
        if (file.isDirectory()) {
            FileUtil.deleteFile(file);
        }

        byte[] sessInfoOrigin = new byte[sessInfo.remaining()];
        sessInfo.get(sessInfoOrigin);
        byte[] sessInfoMd5 = LavaRtcEngineImpl.getInstance().setResumeMD5(sessInfoOrigin, sessInfoOrigin.length, false);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(sessInfoMd5);
        } catch (Exception e) {
            Trace.w(TAG, "update zero rtt file failed : " + Log.getStackTraceString(e));
        } finally {
            FileUtil.closeQuietly(fileOutputStream);
        }
    }

    /**
     * A missing, unreadable or directory path is deleted and gives null, and so does a read error;
     * otherwise the whole file, sized by file.length(), is returned.
     */
    private byte[] readZeroRttFile() {
        if (TextUtils.isEmpty(zeroRttFilePath)) {
            return null;
        }
        File file = new File(zeroRttFilePath);
        if (!file.exists() || file.isDirectory() || !file.canRead()) {
            FileUtil.deleteFile(file);
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            byte[] buf = new byte[(int) file.length()];
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(buf);
            return buf;
        } catch (Exception e) {
            Trace.w(TAG, "read zero rtt file failed : " + Log.getStackTraceString(e));
        } finally {
            FileUtil.closeQuietly(fileInputStream);
        }
        return null;
    }

    /**
     * Pairs a domain with the IP index chosen for one attempt; for a domain without IPs the index
     * is 0 and the domain is used by name.
     */
    public static class SelectedIndexRtcLbsDomain {
        public final RtcLbsConfig.RtcLbsDomain lbsAddress;
        public final int selectedIpv4Index;

        public SelectedIndexRtcLbsDomain(RtcLbsConfig.RtcLbsDomain lbsAddress, int selectedIpv4Index) {
            this.lbsAddress = lbsAddress;
            this.selectedIpv4Index = selectedIpv4Index;
        }
    }

    /**
     *      MixedRequestResult 混合请求结果
     */
    public static class MixedRequestResult {
        // request
        public final int requestRetCode;

        // lbs 请求依次使用的lbs 域名，顺序有先后
        public final ArrayList<RtcLbsReportAddress> reportUsedLbsAddressList;

        // response
        public final String responseHeader;
        public final String responseRet;

        // rtt & total cost
        public long rttCostMs;
        /**
         * Zero until ensureFinalResult sets it to the time request() spent.
         */
        public long totalCostMs;

        /**
         * The list itself is copied, so later additions do not appear here, but the entries are
         * shared, so later code and cancel updates do show.
         */
        public MixedRequestResult(int requestRetCode, ArrayList<RtcLbsReportAddress> list, String responseHeader, String responseRet, long rttCostMs) {
            this.requestRetCode = requestRetCode;
            this.reportUsedLbsAddressList = new ArrayList<>();
            this.reportUsedLbsAddressList.addAll(list);

            this.responseHeader = responseHeader;
            this.responseRet = responseRet;

            this.rttCostMs = rttCostMs;
        }

        /**
         * The report address list is left out of the string.
         */
        @Override
        public String toString() {
            return "MixedRequestResult{" +
                    "code=" + requestRetCode +
                    ", rtt=" + rttCostMs +
                    ", total=" + totalCostMs +
                    ", header='" + responseHeader + '\'' +
                    ", ret='" + responseRet + '\'' +
                    '}';
        }
    }
}

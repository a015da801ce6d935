/*
 * Sends one POST body to a list of LBS domains by racing up to four worker threads, each claiming
 * the next unused domain/IP slot and posting over QUIC, HTTPS with SNI, plain HTTP, or the bare
 * domain name, then moving to the next slot on failure. When every slot is used up, a thread falls
 * back to an HTTP DNS request (if GlobalRef.isHttpDns) or a direct post to the original URL.
 * request() blocks the caller on a one-shot latch until the first success, a failed fallback post,
 * or totalTimeoutMs. It then picks the first success, else the last failure, else a 408 result.
 * The domain cursors, the report list and the result fields are shared by all threads under the
 * object lock. The timeout, callback and zero-RTT setters only take effect if called before
 * request().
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

public class MixedServerPostRequest {
    private static final String TAG = "MixedServerPostRequest";
    /**
     * Upper bound on worker threads; calculateConcurrenceCount also caps it by the number of
     * addresses available.
     */
    private static final int MAX_CONCURRENCE_COUNT = 4;

    private final String serverUrl;
    private final String body;
    private final HashMap<String, String> headers;
    /**
     * Each entry comes from the element's own deepObjCopy() and is reset in the constructor; the
     * per-domain currentUsedIpv4Index cursors are advanced on these entries by
     * getUnusedDomainInfo.
     */
    private final List<RtcLbsConfig.RtcLbsDomain> lbsDomainList;
    /**
     * Path part of lbsPath, appended to every IP or domain so each address targets the same
     * endpoint.
     */
    private final String uriPath;
    private final int concurrenceCount;
    private MixedRequestCallback mixedRequestCallback;

    /**
     * Bounds how long request() waits in total, while singleTimeOut is handed to every individual
     * post.
     */
    private int totalTimeoutMs = 10000;
    private int singleTimeOut = 4000;

    /**
     * Released on the first success and on a failed DNS or HTTP fallback; once it is at zero,
     * further countDown calls have no effect.
     */
    private final CountDownLatch requestResultBarrier = new CountDownLatch(1);

    /**
     * Index of the domain currently being drained; it is only advanced inside the synchronized
     * getUnusedDomainInfo.
     */
    private int currentUsedDomainIndex;
    /**
     * One entry per address tried, appended when a post starts and updated with its outcome; each
     * result copies this list.
     */
    private final ArrayList<RtcLbsReportAddress> lbsReportAddressList = new ArrayList<>();

    private MixedRequestResult lastFailedResult;
    private MixedRequestResult firstSuccessResult;
    private MixedRequestResult finalResult;
    /**
     * Set once request() stops waiting, for any reason, so hadFinished makes every thread stop
     * starting new posts.
     */
    private boolean isTimeout;

    /**
     * These flags make the DNS and HTTP fallbacks run at most once each, even though several
     * threads can reach the end of the list.
     */
    private final AtomicBoolean hadRequestDns = new AtomicBoolean(false);
    private final AtomicBoolean hadRequestHttp = new AtomicBoolean(false);

    /**
     * Written from the HTTP/3 callback and read in tryDeleteZeroRttFile, hence volatile.
     */
    private volatile boolean hadHttp3Succeeded;

    /**
     * Optional path of the session-resumption data that is passed to and refreshed by QUIC
     * requests.
     */
    private String zeroRttFilePath;

    public MixedServerPostRequest(String lbsPath, String body, HashMap<String, String> headers, List<RtcLbsConfig.RtcLbsDomain> rtcLbsDomainList) {
        // With 0, calculateConcurrenceCount yields 0 and tryConcurrentLbsPost raises it to 1, so a
        // single worker thread runs.
        this(0, lbsPath, body, headers, rtcLbsDomainList);
    }

    public MixedServerPostRequest(int concurrenceCount, String lbsPath, String body, HashMap<String, String> headers, List<RtcLbsConfig.RtcLbsDomain> rtcLbsDomainList) {
        this.serverUrl = lbsPath;
        this.body = body;
        this.headers = headers;
        // The copy must exist before calculateConcurrenceCount, which iterates lbsDomainList.
        this.lbsDomainList = deepObjCopy(rtcLbsDomainList);
        this.uriPath = Uri.parse(lbsPath).getPath();
        this.concurrenceCount = calculateConcurrenceCount(concurrenceCount);
        resetLbsDomains();
    }

    private synchronized void resetLbsDomains() {
        for (RtcLbsConfig.RtcLbsDomain rtcLbsDomain : lbsDomainList) {
            rtcLbsDomain.reset();
        }
    }

    /**
     * Example: config 6 with domains holding [3 IPs] and [no IPs] gives curCount 4 and ipSize
     * 3+1=4, so the result is 4. A negative config passes through and is treated as 1 later.
     */
    private int calculateConcurrenceCount(int concurrenceCount) {
        // 获取并发数
        int ipSize = 0;
        int curCount = concurrenceCount;
        if (curCount > MAX_CONCURRENCE_COUNT) {
            curCount = MAX_CONCURRENCE_COUNT;
        }
        for (RtcLbsConfig.RtcLbsDomain domain : lbsDomainList) {
            // A domain without IPs counts as one address, matching the single domain-name slot
            // getUnusedDomainInfo hands out for non-QUIC domains.
            if (CommonUtils.isCollectionEmpty(domain.ipv4List)) {
                ipSize += 1;
            } else {
                ipSize += domain.ipv4List.size();
            }
        }
        Trace.i(TAG, "setConcurrenceCount , config: " + curCount + " , totalIpCount: " + ipSize);
        return Math.min(curCount, ipSize);
    }

    public void setMixedRequestCallback(MixedRequestCallback mixedRequestCallback) {
        this.mixedRequestCallback = mixedRequestCallback;
    }

    /**
     * Last-resort path once all addresses are used. Success goes through responseSuccess, which
     * releases the latch; failure releases it directly because nothing is left to try.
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
        final long requestStart = SystemClock.elapsedRealtime();
        HttpDnsRequest request = new HttpDnsRequest();
        request.setMethod(HttpDnsRequest.HttpRequestMethod.POST);
        request.setTimeOut(singleTimeOut);
        request.setMultipleTimeOut(singleTimeOut);
        request.setHeader(headers);
        request.setBody(body);
        request.setUrl(serverUrl);
        request.setCallback(new HttpDnsCallback() {
            @Override
            public boolean checkCallback(int cnt, int code, String errMsg, String ip) {
                // Read into a local once so a concurrent setMixedRequestCallback cannot change it
                // between the null check and the call; without a callback the check answers false.
                MixedRequestCallback callback = mixedRequestCallback;
                return callback != null
                        && callback.dnsCheckCallback(request, cnt, code, errMsg, ip);
            }

            @Override
            public void completeCallback(int cnt, String errMsg, String responseHeaders, String responseBody) {
                // cnt is compared with 200, so it is treated as the HTTP status of the DNS-routed
                // post.
                if (cnt == HttpURLConnection.HTTP_OK) {
                    Trace.i(TAG, "doDnsPost httpdns completeCallback: " + cnt + " msg: " + errMsg);
                    long rttCost = SystemClock.elapsedRealtime() - requestStart;
                    responseSuccess(null, -1, null, responseHeaders, responseBody, rttCost);
                } else {
                    Trace.w(TAG, "doDnsPost falied httpdns completeCallback: " + cnt + " msg: " + errMsg);
                    long rttCost = SystemClock.elapsedRealtime() - requestStart;
                    responseFailed(cnt, null, -1, null, responseHeaders, responseBody, rttCost);
                    requestResultBarrier.countDown();
                }
            }
        });
        // If the native layer refuses the request, the plain HTTP fallback runs on this same
        // thread instead.
        if (!LavaRtcEngineImpl.nativeHttpDnsRequest(request)) {
            Trace.w(TAG, "doDnsPost httpdns failed , so use http post");
            doHttpPost();
        }
    }

    /**
     * Synchronous post to the original serverUrl on the calling worker thread, used when HTTP DNS
     * is off or could not start.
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
        final long requestStart = SystemClock.elapsedRealtime();
        HttpStackResponse response = HttpStack.doPost(serverUrl, headers, body.getBytes(), singleTimeOut);
        // A null response becomes -1 so the failure path still records a result and releases the
        // latch.
        int responseCode = response != null ? response.code : -1;
        if (responseCode == 200) {
            Trace.i(TAG, "doHttpPost , responseCode : " + responseCode);
            long rttCost = SystemClock.elapsedRealtime() - requestStart;
            responseSuccess(null, -1, null, response.headers, response.result, rttCost);
        } else {
            Trace.i(TAG, "doHttpPost , failed responseCode : " + responseCode);
            long rttCost = SystemClock.elapsedRealtime() - requestStart;
            responseFailed(responseCode, null, -1, null, response != null ? response.headers : null, response != null ? response.result : null, rttCost);
            requestResultBarrier.countDown();
        }
    }

    public void setSingleTimeOut(int singleTimeOut) {
        this.singleTimeOut = singleTimeOut;
    }

    public void setTotalTimeoutMs(int totalTimeoutMs) {
        this.totalTimeoutMs = totalTimeoutMs;
    }

    public MixedRequestResult request() {
        // A repeated call returns the cached result without sending anything again.
        if (finalResult != null) {
            return finalResult;
        }
        final long requestStart = SystemClock.elapsedRealtime();
        tryConcurrentLbsPost();
        // Returns early when the latch is released. Otherwise it gives up after totalTimeoutMs,
        // and in either case isTimeout then stops further posts.
        ThreadUtils.awaitUninterruptibly(requestResultBarrier, totalTimeoutMs);
        isTimeout = true;
        long rttCost = SystemClock.elapsedRealtime() - requestStart;
        ensureFinalResult(rttCost);
        Trace.i(TAG, "request done: ret : " + finalResult + " , timeout: " + rttCost);
        return finalResult;
    }

    /**
     * Precedence is first success, then the most recently recorded failure, then a synthetic 408.
     * Example: if IPs fail with 503 and then 500 and none succeeds, the 500 result is returned.
     * totalCostMs is overwritten on the chosen result.
     */
    private synchronized void ensureFinalResult(long totalRttCost) {
        finalResult = firstSuccessResult != null ? firstSuccessResult : lastFailedResult;
        if (finalResult == null) {
            finalResult = new MixedRequestResult(HttpURLConnection.HTTP_CLIENT_TIMEOUT, lbsReportAddressList, null, null, totalRttCost);
        }
        finalResult.totalCostMs = totalRttCost;
    }

    private void runUnusedLbsIpPost() {
        doUnusedLbsIpPost();
    }

    /**
     * Claims the next (domain, IP index) slot. Example: a domain with IPs [a,b] yields indexes 0
     * and 1, and index 2 moves to the next domain. A non-QUIC domain without IPs yields index 0
     * once for a domain-name post, and index 1 moves on. Returns null when all domains are
     * exhausted.
     */
    private synchronized SelectedIndexRtcLbsDomain getUnusedDomainInfo() {
        if (currentUsedDomainIndex >= lbsDomainList.size()) {
            return null;
        }
        RtcLbsConfig.RtcLbsDomain domain = lbsDomainList.get(currentUsedDomainIndex);
        List<String> hostIpList = domain.ipv4List;
        // Post-increment claims the index even when the slot is then skipped, so no two threads
        // ever get the same slot.
        int selectedIndex = domain.currentUsedIpv4Index++;
        if (domain.type == RtcLbsConfig.LBS_TYPE_QUIC) {
            // quic 用到域名，没有ip代表解析失败，不可用。
            if (CommonUtils.isCollectionEmpty(hostIpList)) {
                currentUsedDomainIndex += 1;
                return getUnusedDomainInfo();
            }
        } else {
            if (CommonUtils.isCollectionEmpty(hostIpList) && selectedIndex > 0) {
                currentUsedDomainIndex += 1;
                return getUnusedDomainInfo();
            }
        }
        if (CommonUtils.isCollectionNotEmpty(hostIpList)
                && selectedIndex >= hostIpList.size()) {
            currentUsedDomainIndex += 1;
            return getUnusedDomainInfo();
        }

        return new SelectedIndexRtcLbsDomain(domain, selectedIndex);
    }

    /**
     * Pairs a domain with the IP index claimed for it, so each thread posts to its own slot
     * without rereading the shared cursor.
     */
    public static class SelectedIndexRtcLbsDomain {
        public final int selectedIpv4Index;
        public final RtcLbsConfig.RtcLbsDomain lbsAddress;

        public SelectedIndexRtcLbsDomain(RtcLbsConfig.RtcLbsDomain lbsAddress, int selectedIpv4Index) {
            this.lbsAddress = lbsAddress;
            this.selectedIpv4Index = selectedIpv4Index;
        }
    }

    /**
     * Checked before each post starts; posts already in flight still complete and update the
     * report list.
     */
    private synchronized boolean hadFinished() {
        return firstSuccessResult != null || finalResult != null || isTimeout;
    }

    /**
     * Returns the file's bytes, or null when no path is set or the file is missing, a directory or
     * unreadable, in which case the path is deleted.
     */
    private byte[] readZeroRttFile() {
        if (TextUtils.isEmpty(zeroRttFilePath)) {
            return null;
        }
        File zeroRttFile = new File(zeroRttFilePath);
        if (!zeroRttFile.exists() || zeroRttFile.isDirectory() || !zeroRttFile.canRead()) {
            FileUtil.deleteFile(zeroRttFile);
            return null;
        }
        FileInputStream fis = null;

        try {
            byte[] buffer = new byte[(int) zeroRttFile.length()];
            fis = new FileInputStream(zeroRttFile);
            fis.read(buffer);
            return buffer;
        } catch (Exception e) {
            Trace.w(TAG, "read zero rtt file failed : " + Log.getStackTraceString(e));
        } finally {
            FileUtil.closeQuietly(fis);
        }
        return null;
    }

    /**
     * Called after a QUIC failure. The stored resumption data is kept if any HTTP/3 post in this
     * request has succeeded.
     */
    private void tryDeleteZeroRttFile() {
        if (hadHttp3Succeeded) {
            // 历史数据留存
            return;
        }
        if (TextUtils.isEmpty(zeroRttFilePath)) {
            return;
        }
        Trace.i(TAG, "tryDeleteZeroRttFile");
        FileUtil.deleteFile(new File(zeroRttFilePath));
    }

    /**
     * Replaces the file with the buffer's remaining bytes; a directory at the path is deleted
     * first so the output stream can be opened.
     */
    private void updateZeroRttFile(ByteBuffer zeroRttBuffer, int length) {
        if (TextUtils.isEmpty(zeroRttFilePath)) {
            return;
        }
        File zeroRttFile = new File(zeroRttFilePath);
        if (zeroRttFile.isDirectory()) {
            FileUtil.deleteFile(zeroRttFile);
        }
        byte[] zeroRttArray = new byte[zeroRttBuffer.remaining()];
        zeroRttBuffer.get(zeroRttArray);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(zeroRttFile);
            fos.write(zeroRttArray);
        } catch (Exception e) {
            Trace.w(TAG, "update zero rtt file failed : " + Log.getStackTraceString(e));
        } finally {
            FileUtil.closeQuietly(fos);
        }
    }

    public void setZeroRttFile(String zeroRttFilePath) {
        this.zeroRttFilePath = zeroRttFilePath;
    }

    /********************* quic **********************/

    private void doLbsDomainNewIPQuicPost(SelectedIndexRtcLbsDomain unusedLbsDomainAddress) {
        // QUIC post to one claimed IP, completed asynchronously through the Http3Callback rather
        // than on the worker thread.
        if (hadFinished()) {
            Trace.w(TAG, "doLbsPostQuic index: " + unusedLbsDomainAddress.selectedIpv4Index + ", but hadFinished, so return");
            return;
        }
        final RtcLbsConfig.RtcLbsDomain lbsAddress = unusedLbsDomainAddress.lbsAddress;
        final int index = unusedLbsDomainAddress.selectedIpv4Index;
        final List<String> ipList = lbsAddress.ipv4List;
        final String httpScheme;
        if (lbsAddress.type == RtcLbsConfig.LBS_TYPE_HTTP) {
            httpScheme = "http";
        } else {
            httpScheme = "https";
        }

        final long requestStart = SystemClock.elapsedRealtime();
        // The index is in range because getUnusedDomainInfo only returns QUIC domains with a
        // non-empty list and an index below its size.
        final String ip = ipList.get(index);
        String httpUrl = ip;
        // Recorded under the QUIC type with the bare IP so updateRtcLbsReportAddress can match the
        // entry when the callback arrives.
        addRtcLbsReportAddress(lbsAddress.domain, RtcLbsConfig.LBS_TYPE_QUIC, httpUrl);
        Trace.i(TAG, "doLbsPostQuic index: " + index + ", ip: " + httpUrl);
        // 带使用quic post方法
        Http3Request request = new Http3Request(Http3Request.HttpRequestMethod.POST, httpScheme, ip,
                uriPath, lbsAddress.domain, headers, body, new Http3Callback() {
            @Override
            public void callback(int code, String responseHeaders, String result) {
                if (code == 200) {
                    hadHttp3Succeeded = true;
                    Trace.i(TAG, "doLbsPostQuic response index: " + index + " ,  code: " + code + " , ip: " + ip);
                    long rttCost = SystemClock.elapsedRealtime() - requestStart;
                    responseSuccess(lbsAddress.domain, RtcLbsConfig.LBS_TYPE_QUIC, ip, responseHeaders, result, rttCost);
                } else {
                    Trace.w(TAG, "doLbsPostQuic failed response index: " + index + " ,  code: " + code + " , ip: " + ip);
                    long rttCost = SystemClock.elapsedRealtime() - requestStart;
                    responseFailed(code, lbsAddress.domain, RtcLbsConfig.LBS_TYPE_QUIC, ip, responseHeaders, result, rttCost);
                    // A failed QUIC post continues the chain to the next unused address from
                    // inside the callback.
                    runUnusedLbsIpPost();
                    tryDeleteZeroRttFile();
                }
            }

            @Override
            public void sessResumeInfoCallback(ByteBuffer zeroRttBuffer, int length) {
                // Resumption data from the server is stored for the next request's zero-RTT
                // attempt.
                updateZeroRttFile(zeroRttBuffer, length);
            }
        });

        // Read just before sending; a length of 0 tells the native side there is no resumption
        // data.
        byte[] zeroRttBytes = readZeroRttFile();
        LavaRtcEngineImpl.nativeHttp3Request(request, zeroRttBytes, zeroRttBytes == null ? 0 : zeroRttBytes.length);
    }



    /********************* sni & none sni *****************************/
    private void doLbsDomainNewIPSniPost(SelectedIndexRtcLbsDomain unusedLbsDomainAddress) {
        // Synchronous post for HTTP and HTTPS domains, either to a claimed IP or, when the domain
        // has no IPs, to the domain name itself.
        final RtcLbsConfig.RtcLbsDomain lbsAddress = unusedLbsDomainAddress.lbsAddress;
        if (hadFinished()) {
            Trace.w(TAG, "doLbsPostSni domain: " + lbsAddress.domain + ", but hadFinished so return");
            return;
        }
        final List<String> ipList = lbsAddress.ipv4List;
        final String httpScheme;
        if (lbsAddress.type == RtcLbsConfig.LBS_TYPE_HTTP) {
            httpScheme = "http";
        } else {
            httpScheme = "https";
        }
        // Any domain type other than HTTP is reported as HTTPS.
        final int lbsType = "https".equals(httpScheme) ? RtcLbsConfig.LBS_TYPE_HTTPS : RtcLbsConfig.LBS_TYPE_HTTP;
        final int index = unusedLbsDomainAddress.selectedIpv4Index;

        // An empty IP list only reaches here with index 0, so each such domain gets at most one
        // domain-name post.
        if (CommonUtils.isCollectionEmpty(ipList)) {
            // 没有ip时直接使用域名请求
            addRtcLbsReportAddress(lbsAddress.domain, lbsType, null);
            final long requestStart = SystemClock.elapsedRealtime();
            String httpUrl = httpScheme + "://" + lbsAddress.domain + uriPath;
            Trace.i(TAG, "doLbsPostSni  whithout ip , domain: " + lbsAddress.domain);
            HttpStackResponse response = HttpStack.doPost(httpUrl, headers, body.getBytes(), singleTimeOut);
            int responseCode = response != null ? response.code : -1;
            if (responseCode == 200) {
                Trace.i(TAG, "doLbsPostSni whithout ip response success , domain: " + lbsAddress.domain + ", code: " + response.code);
                long rttCost = SystemClock.elapsedRealtime() - requestStart;
                responseSuccess(lbsAddress.domain, lbsType, null, response.headers, response.result, rttCost);
            } else {
                Trace.w(TAG, "doLbsPostSni whithout ip response failed , domain" + lbsAddress.domain + ", code: " + (response != null ? response.code : "null"));
                long rttCost = SystemClock.elapsedRealtime() - requestStart;
                responseFailed(responseCode, lbsAddress.domain, lbsType, null, response != null ? response.headers : null, response != null ? response.result : null, rttCost);
                // A failure continues with the next address on the same thread, so each failed
                // address adds another nested call.
                doUnusedLbsIpPost();
            }
            return;
        }

        final long requestStart = SystemClock.elapsedRealtime();
        final String ip = ipList.get(index);
        String httpUrl = httpScheme + "://" + ip + uriPath;
        addRtcLbsReportAddress(lbsAddress.domain, lbsType, ip);
        Trace.i(TAG, "doLbsPostSni ip: " + ip + ", path: " + uriPath);
        HttpStackResponse response;
        // HTTPS connects to the IP while presenting the domain through doPostSNI; plain HTTP posts
        // to the IP directly.
        if (lbsType == RtcLbsConfig.LBS_TYPE_HTTPS) {
            response = HttpStack.doPostSNI(httpUrl, headers, body.getBytes(), singleTimeOut, ip, lbsAddress.domain);
        } else {
            response = HttpStack.doPost(httpUrl, headers, body.getBytes(), singleTimeOut);
        }
        int responseCode = response != null ? response.code : -1;
        if (responseCode == 200) {
            Trace.i(TAG, "doLbsPostSni response ip: " + ip + ", code: " + response.code);
            long rttCost = SystemClock.elapsedRealtime() - requestStart;
            responseSuccess(lbsAddress.domain, lbsType, ip, response.headers, response.result, rttCost);
        } else {
            Trace.w(TAG, "doLbsPostSni response ip: " + ip + ", code: " + (response != null ? response.code : "null"));
            long rttCost = SystemClock.elapsedRealtime() - requestStart;
            responseFailed(responseCode, lbsAddress.domain, lbsType, ip, response != null ? response.headers : null, response != null ? response.result : null, rttCost);
            doUnusedLbsIpPost();
        }
    }

    /**
     * Entry point for every worker thread and the continuation after each failed post. A null slot
     * means every address has been claimed, so one fallback is tried.
     */
    private void doUnusedLbsIpPost() {
        final SelectedIndexRtcLbsDomain unusedDomainInfo = getUnusedDomainInfo();
        if (unusedDomainInfo == null) {
            // all failed
            if (GlobalRef.isHttpDns) {
                doDnsPost();
            } else {
                doHttpPost();
            }
            return;
        }
        if (unusedDomainInfo.lbsAddress.type == RtcLbsConfig.LBS_TYPE_QUIC) {
            doLbsDomainNewIPQuicPost(unusedDomainInfo);
        } else {
            doLbsDomainNewIPSniPost(unusedDomainInfo);
        }
    }


    /**
     * Fallback posts pass a null domain and are therefore not reported. New entries start with
     * code 0 and isCanceled true until their outcome arrives.
     */
    private synchronized void addRtcLbsReportAddress(String domain, int lbsType, String ip) {
        if (domain == null) {
            return;
        }
        RtcLbsReportAddress rtcLbsReportAddress = new RtcLbsReportAddress(domain, lbsType, ip, 0, true);
        lbsReportAddressList.add(rtcLbsReportAddress);
    }


    /**
     * Updates the first entry matching type, domain and IP with code 0 for success or 1 for
     * failure. isCanceled becomes true only for outcomes arriving after a success has been stored.
     */
    private synchronized void updateRtcLbsReportAddress(String domain, int lbsType, String ip, int code) {
        if (domain == null) {
            return;
        }
        boolean cancel = firstSuccessResult != null;
        for (RtcLbsReportAddress address : lbsReportAddressList) {
            if (lbsType == address.type
                    && TextUtils.equals(domain, address.domain)
                    && TextUtils.equals(ip, address.ip)
            ) {
                address.code = code;
                address.isCanceled = cancel;
                break;
            }
        }
    }

    private synchronized void responseSuccess(String domain, int lbsType, String ip, String header, String result, long rttCost) {
        final boolean hadSuccessResult = firstSuccessResult != null;

        // The update runs before firstSuccessResult is set, so the winning entry ends up with
        // isCanceled false.
        updateRtcLbsReportAddress(domain, lbsType, ip, 0);

        if (hadSuccessResult) {
            Trace.w(TAG, "response success but already success domain: " + domain + ", ip: " + ip + " , type: " + lbsType + " , rtt: " + rttCost);
            return;
        }
        // The result copies the list's references, so later outcome updates to these entries
        // remain visible through it.
        firstSuccessResult = new MixedRequestResult(HttpURLConnection.HTTP_OK, lbsReportAddressList, header, result, rttCost);
        requestResultBarrier.countDown();
    }

    private synchronized void responseFailed(int code, String domain, int lbsType, String ip, String header, String result, long rttCost) {
        // Every failure overwrites lastFailedResult, so the latest one wins in ensureFinalResult.
        updateRtcLbsReportAddress(domain, lbsType, ip, 1);
        lastFailedResult = new MixedRequestResult(code, lbsReportAddressList, header, result, rttCost);
    }

    private List<RtcLbsConfig.RtcLbsDomain> deepObjCopy(List<RtcLbsConfig.RtcLbsDomain> lbsAddressList) {
        if (CommonUtils.isCollectionEmpty(lbsAddressList)) {
            // A null or empty input yields an empty list, so one thread starts and goes straight
            // to the fallback.
            return new ArrayList<>(1);
        }
        List<RtcLbsConfig.RtcLbsDomain> newList = new ArrayList<>(lbsAddressList.size());
        for (RtcLbsConfig.RtcLbsDomain domain : lbsAddressList) {
            newList.add(domain.deepObjCopy());
        }
        return newList;
    }

    /**
     * rttCostMs is the duration of the single post that produced this result; totalCostMs is set
     * by ensureFinalResult to the whole request() wait.
     */
    public static class MixedRequestResult {
        public final int requestRetCode;
        public final ArrayList<RtcLbsReportAddress> reportUsedLbsAddressList;
        public final String responseHeader;
        public final String responseRet;
        public long rttCostMs;
        public long totalCostMs;

        public MixedRequestResult(int responseCode, ArrayList<RtcLbsReportAddress> reportUsedLbsAddressList, String responseHeader, String responseRet, long rttCostMs) {
            this.requestRetCode = responseCode;
            this.reportUsedLbsAddressList = new ArrayList<>();
            this.reportUsedLbsAddressList.addAll(reportUsedLbsAddressList);
            this.responseHeader = responseHeader;
            this.responseRet = responseRet;
            this.rttCostMs = rttCostMs;
        }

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

    /**
     * The threads are never joined; request() waits only on the latch, and late threads stop
     * through hadFinished.
     */
    private void tryConcurrentLbsPost() {
        final int concurrenceCount = this.concurrenceCount < 1 ? 1 : this.concurrenceCount;
        for (int i = 0; i < concurrenceCount; i++) {
            new Thread(this::runUnusedLbsIpPost).start();
        }
    }

    /**
     * Only consulted by the HTTP DNS fallback's checkCallback.
     */
    public interface MixedRequestCallback {
        boolean dnsCheckCallback(HttpDnsRequest request, int cnt, int code, String errMsg, String ip);
    }
}

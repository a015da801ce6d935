/*
 * Handles read-receipt sync results. Failed results get a null payload. The v branch builds a
 * MessageReceipt from the matching request and the response. The o branch builds one session.f
 * receipt. The x branch filters a batch against stored receipts. session.f receipts from the last
 * two branches go to session.k.p and session.e, then are converted to MessageReceipt and reported
 * through n.b.c.
 */
package com.netease.nimlib.sync.handler;

import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.d.e.j.v;
import com.netease.nimlib.d.e.j.x;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  回执同步结果处理
 */
public class f extends i_2 {


    @Override
    public void a(a_2 syncResult) {
        if (!syncResult.n()) {
            a(syncResult, null);
            return;
        }

        if (syncResult instanceof v) {
            // b(syncResult) is cast to the q request. The receipt time is the smaller of the
            // request's e() and the response's a(); for example, 500 and 480 give 480.
            com.netease.nimlib.d.d.i.q req = (com.netease.nimlib.d.d.i.q) b(syncResult);

            v resp = (v)syncResult;

            MessageReceipt messageReceipt = new MessageReceipt(req.d(), Math.min(req.e(), resp.a()));

            com.netease.nimlib.session.k.a(messageReceipt);
            com.netease.nimlib.session.e.b().b(messageReceipt);

            // Only this branch finishes with a(syncResult, null).
            a(syncResult, null);
        } else if (syncResult instanceof com.netease.nimlib.d.e.j.o) {
            a((com.netease.nimlib.d.e.j.o)syncResult);
        } else if (syncResult instanceof x) {
            a((x)syncResult);
        }
    }

    private void a(com.netease.nimlib.d.e.j.o result) {
        String sessionId = result.a();
        String account = result.b();
        long timeTag = result.c();

        long time = com.netease.nimlib.session.k.a(account);
        // A non-positive time from session.k.a falls back to the result's time tag.
        if (time <= 0) {
            time = timeTag;
        }

        com.netease.nimlib.session.f receipt = new com.netease.nimlib.session.f(sessionId, time, timeTag);

        ArrayList<com.netease.nimlib.session.f> receiptList = new ArrayList<>(1);
        receiptList.add(receipt);

        a(receiptList);
    }

    private void a(x result) {
        List<com.netease.nimlib.session.f> packList = result.a();

        ArrayList<com.netease.nimlib.session.f> receiptList = new ArrayList<com.netease.nimlib.session.f>(packList.size());
        ArrayList<String> sessionIds = new ArrayList<String>(packList.size());
        for (com.netease.nimlib.session.f pack : packList) {
            sessionIds.add(pack.a);
        }

        Map<String, com.netease.nimlib.session.f> receiptMap = com.netease.nimlib.session.k.q(sessionIds);

        for (com.netease.nimlib.session.f pack : packList) {
            // A pack not newer than the stored receipt for its session is dropped: stored c 300
            // skips a pack with 300 but keeps 301. Packs with no stored entry are always kept.
            if (receiptMap.containsKey(pack.a)) {
                com.netease.nimlib.session.f oldItem = receiptMap.get(pack.a);
                if (pack.c <= oldItem.c) {
                    continue;
                }
            }

            // Field b is overwritten with c before saving, so the reported MessageReceipt time is
            // c.
            pack.b = pack.c;

            receiptList.add(pack);
        }

        a(receiptList);
        // This runs even when no pack was kept, so result.b() always reaches d.j.r.
        com.netease.nimlib.d.j.r(result.b());
    }

    private void a(List<com.netease.nimlib.session.f> receiptList) {
        // A null or empty list returns before any store or notify call, so b never yields null on
        // this path.
        if (receiptList == null || receiptList.isEmpty()) {
            return;
        }

        com.netease.nimlib.session.k.p(receiptList);
        com.netease.nimlib.session.e.b().a(receiptList);

        com.netease.nimlib.n.b.c(b(receiptList));
    }

    private List<MessageReceipt> b(List<com.netease.nimlib.session.f> receiptList) {
        if (receiptList == null || receiptList.isEmpty()) {
            return null;
        }

        ArrayList<MessageReceipt> messageReceipts = new ArrayList<MessageReceipt>(receiptList.size());

        for (com.netease.nimlib.session.f receipt : receiptList) {
            messageReceipts.add(new MessageReceipt(receipt.a, receipt.b));
        }

        return messageReceipts;
    }
}

/*
 * Handles sync results for whole-session deletions. Failed results get a null payload. Each
 * accepted result type yields either one property packet or a packet list, which the matching
 * overload processes. Every option is first applied through session.a.c and session.k.a. Only
 * sessions that exist and are not newer than the deletion time are then reported through n.b, and
 * the options themselves go out through n.b.g.
 */
package com.netease.nimlib.sync.handler;

import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.d.e.j.w;
import com.netease.nimlib.d.f.g$$ExternalSyntheticLambda1;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.session.r;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 删除会话同步结果处理
 */
public class e extends i_2 {

    /**
     * Static entry point that lets comparator id 5 reach the private time comparison below.
     */
    public static int $r8$lambda$IPjyIWjc5QnkjRWKUavOPBSU9S4(SessionMsgDeleteOption s1, SessionMsgDeleteOption s2) {
        return a(s1, s2);
    }

    @Override
    public void a(a_2 syncResult) {
        if (!syncResult.n()) {
            a(syncResult, null);
            return;
        }

        if (syncResult instanceof w) {
            a((w)syncResult);
        } else if (syncResult instanceof com.netease.nimlib.d.e.j.j) {
            a((com.netease.nimlib.d.e.j.j)syncResult);
        }
    }

    private void a(com.netease.nimlib.d.e.j.j result) {
        a(result.a());
    }

    private void a(w result) {
        a(result.a());
    }

    private void a(com.netease.nimlib.push.packet.b.c packet) {
        SessionMsgDeleteOption option = SessionMsgDeleteOption.fromProperty(packet);

        // This runs before the session check, so it happens even when the session is not found;
        // session.k.a receives 0 and the option's time.
        com.netease.nimlib.session.a.c.a().b(option.getSessionId(), option.getSessionType());
        com.netease.nimlib.session.k.a(option.getSessionId(), option.getSessionType(), 0L, option.getTime());

        r session = com.netease.nimlib.session.k.a(option.getSessionId(), option.getSessionType());
        if (session == null) {
            return;
        }

        // A session whose time is later than the deletion time is left unreported, but equal times
        // pass. Example: with session time 100, option time 100 continues and option time 99
        // returns.
        if (session.getTime() > option.getTime()) {
            return;
        }

        // The single path records the time and notifies only when the session qualifies.
        com.netease.nimlib.d.j.y(option.getTime());
        com.netease.nimlib.n.b.a(com.netease.nimlib.session.l.a(option.getSessionId(), option.getSessionType(), session));

        ArrayList<SessionMsgDeleteOption> optionList = new ArrayList<SessionMsgDeleteOption>(1);
        optionList.add(option);

        com.netease.nimlib.n.b.g(optionList);
    }

    private void a(List<com.netease.nimlib.push.packet.b.c> groupPacketList) {
        List<SessionMsgDeleteOption> optionList = com.netease.nimlib.v.e.a((Collection) groupPacketList,
                (com.netease.nimlib.v.e.a) new g$$ExternalSyntheticLambda1(19));
        // An empty mapped list ends the batch before any time is recorded, which also keeps
        // Collections.max from throwing NoSuchElementException.
        if (com.netease.nimlib.v.e.a(optionList)) {
            return;
        }

        ArrayList<r> deleteSessionList = new ArrayList<r>(optionList.size());

        for (SessionMsgDeleteOption option : optionList) {
            com.netease.nimlib.session.a.c.a().b(option.getSessionId(), option.getSessionType());
            com.netease.nimlib.session.k.a(option.getSessionId(), option.getSessionType(), 0L, option.getTime());

            r session = com.netease.nimlib.session.k.a(option.getSessionId(), option.getSessionType());
            if (session == null) {
                continue;
            }

            if (session.getTime() > option.getTime()) {
                continue;
            }

            deleteSessionList.add(com.netease.nimlib.session.l.a(option.getSessionId(), option.getSessionType(), session));
        }

        // This is the latest deletion time across all options, including those whose sessions were
        // skipped.
        SessionMsgDeleteOption maxOption = (SessionMsgDeleteOption)Collections.max(optionList, new c$$ExternalSyntheticLambda0(5));

        com.netease.nimlib.d.j.y(maxOption.getTime());

        com.netease.nimlib.n.b.e(deleteSessionList);
        // All options are reported, even those whose sessions did not qualify above.
        com.netease.nimlib.n.b.g(optionList);

    }

    /**
     * Ascending by time: 3 against 7 gives -1.
     */
    private static int a(SessionMsgDeleteOption s1, SessionMsgDeleteOption s2) {
        return Long.compare(s1.getTime(), s2.getTime());
    }
}

/*
 * Handles sync results for messages deleted only for the current user. Failed results go straight
 * to the inherited a(syncResult, null). Successful ones are dispatched on their concrete type, and
 * a time taken from each result goes to com.netease.nimlib.d.j.v. Delete options are turned into
 * placeholder IMMessageImpl objects that are handed to session.k and session.l and reported
 * through com.netease.nimlib.n.b. Batch option lists are converted in one pass and reported with
 * n.b.f. Single and grouped packets go one at a time through a(MsgDeleteSelfOption), which reports
 * each with n.b.b.
 */
package com.netease.nimlib.sync.handler;

import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.d.f.g$$ExternalSyntheticLambda1;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.session.IMMessageImpl;
import com.netease.nimlib.session.r;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.internal.Util$$ExternalSyntheticLambda1;

/**
 * 删除消息同步结果处理
 */
public class c extends i_2 {

    /**
     * Static entry point that lets comparator id 0 reach the private null-tolerant time comparison
     * below.
     */
    public static int $r8$lambda$1_Axd1AP7MzKXZSDcFuyjlFmr84(MsgDeleteSelfOption d1, MsgDeleteSelfOption d2) {
        return a(d1, d2);
    }

    /**
     * Static entry point that exposes b, so a mapper bound to this handler can convert each
     * option.
     */
    public static IMMessageImpl $r8$lambda$WiZVVlcFZ_2_j0DJiybI9quW_hc(c handler, MsgDeleteSelfOption msgDeleteSelfOption) {
        return handler.b(msgDeleteSelfOption);
    }

    @Override
    public void a(a_2 syncResult) {
        // An unsuccessful result skips all processing and is passed on with no payload.
        if (!syncResult.n()) {
            a(syncResult, null);
            return;
        }

        // Result types not matched here are accepted silently and produce no effect.
        if (syncResult instanceof com.netease.nimlib.d.e.j.e) {
            a((com.netease.nimlib.d.e.j.e) syncResult);
        } else if (syncResult instanceof com.netease.nimlib.d.e.j.d) {
            a((com.netease.nimlib.d.e.j.d) syncResult);
        } else if (syncResult instanceof com.netease.nimlib.d.e.j.g) {
            a((com.netease.nimlib.d.e.j.g) syncResult);
        } else if (syncResult instanceof com.netease.nimlib.d.e.j.f) {
            a((com.netease.nimlib.d.e.j.f) syncResult);
        } else if (syncResult instanceof com.netease.nimlib.d.e.f.b) {
            a((com.netease.nimlib.d.e.f.b) syncResult);
        }
    }

    private void a(com.netease.nimlib.d.e.j.e result) {
        long time = result.a();

        com.netease.nimlib.d.j.v(time);

        // The same time is also handed, together with the result, to the inherited two-argument a.
        a(result, time);
    }

    private void a(com.netease.nimlib.d.e.j.d result) {
        List optionList = result.a();
        // Even an empty option list still produces a notification, carrying an empty message list.
        if (com.netease.nimlib.v.e.a(optionList)) {
            com.netease.nimlib.n.b.f(new ArrayList<IMMessage>(0));
            return;
        }

        optionList = com.netease.nimlib.v.e.a((Collection) optionList,
                (com.netease.nimlib.v.e.a) new g$$ExternalSyntheticLambda1(18));

        // Only the first option's time is passed on, and it is read after the list is rebuilt
        // through g$$ExternalSyntheticLambda1(18).
        com.netease.nimlib.d.j.v(((MsgDeleteSelfOption) optionList.get(0)).getTime());

        com.netease.nimlib.n.b.f(a(optionList));
    }

    private void a(com.netease.nimlib.d.e.j.g result) {
        long time = result.a();

        com.netease.nimlib.d.j.v(time);

        a(result, time);
    }

    private void a(com.netease.nimlib.d.e.j.f result) {
        // A single packet becomes one option; its time goes out before that one message is
        // processed.
        MsgDeleteSelfOption msgDeleteSelfOption = new MsgDeleteSelfOption(result.a());

        com.netease.nimlib.d.j.v(msgDeleteSelfOption.getTime());

        a(msgDeleteSelfOption);
    }

    private void a(com.netease.nimlib.d.e.f.b result) {
        List groupPacketList = result.a();
        List optionList = com.netease.nimlib.v.e.a(groupPacketList, true, new g$$ExternalSyntheticLambda1(17));
        // v.e.b searches with the ascending-time comparator. The range and null checks skip the
        // time update when the index is outside the list, for example -1.
        int targetIndex = com.netease.nimlib.v.e.b(optionList, new c$$ExternalSyntheticLambda0(0));
        if (0 <= targetIndex && targetIndex < optionList.size()) {
            MsgDeleteSelfOption option = (MsgDeleteSelfOption) optionList.get(targetIndex);
            if (option != null) {
                com.netease.nimlib.d.j.v(option.getTime());
            }
        }

        // Every packet is converted afresh and processed on its own, whether or not a time was
        // recorded above.
        for (com.netease.nimlib.push.packet.b.c packet : (List<com.netease.nimlib.push.packet.b.c>) groupPacketList) {
            MsgDeleteSelfOption deleteOption = new MsgDeleteSelfOption(packet);
            a(deleteOption);
        }
    }

    /**
     * Two nulls are equal, and null sorts before any non-null option. Example: times 5 and 9 give
     * -1, and null against time 5 also gives -1.
     */
    private static int a(MsgDeleteSelfOption d1, MsgDeleteSelfOption d2) {
        if (d1 == null && d2 == null) {
            return 0;
        } else if (d1 == null) {
            return -1;
        } else if (d2 == null) {
            return 1;
        } else {
            return Long.compare(d1.getTime(), d2.getTime());
        }
    }

    private void a(MsgDeleteSelfOption msgDeleteSelfOption) {
        IMMessageImpl deleteIMMessage = b(msgDeleteSelfOption);
        if (deleteIMMessage == null) {
            // When no message can be built, the case is logged and still reported through n.b.b,
            // with null.
            com.netease.nimlib.log.c.b.a.c("DeleteMsgSelfResponseHandler", "deleteLocalMsgAndNotify with empty message");
            com.netease.nimlib.n.b.b((IMMessageImpl)null);
            return;
        }

        com.netease.nimlib.session.k.e(deleteIMMessage);
        com.netease.nimlib.session.l.b((IMMessage) deleteIMMessage);
        com.netease.nimlib.n.b.b(deleteIMMessage);
    }

    /**
     * Returns null unless the session id, session type and client id are all present. The
     * placeholder carries only the session, create time, client id, sender and server id.
     */
    private IMMessageImpl b(MsgDeleteSelfOption msgDeleteSelfOption) {
        if (msgDeleteSelfOption == null) {
            return null;
        }

        IMMessageImpl msg = null;
        String sessionID = msgDeleteSelfOption.getSessionId();
        SessionTypeEnum sessionType = msgDeleteSelfOption.getType();
        String uuid = msgDeleteSelfOption.getDeleteMsgClientId();
        if (sessionID != null && sessionType != null && uuid != null) {
            msg = (IMMessageImpl) MessageBuilder.createEmptyMessage(sessionID, sessionType, msgDeleteSelfOption.getDeleteMsgCreateTime());
            msg.setUuid(msgDeleteSelfOption.getDeleteMsgClientId());
            msg.setFromAccount(msgDeleteSelfOption.getFrom());

            try {
                // A missing or non-numeric server id makes parseLong throw. The trace is printed
                // and the message is still returned without a server id.
                msg.setServerId(Long.parseLong(msgDeleteSelfOption.getDeleteMsgServerId()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    private List<IMMessage> a(List<MsgDeleteSelfOption> optionList) {
        if (com.netease.nimlib.v.e.a(optionList)) {
            return new ArrayList<IMMessage>(0);
        }

        MsgDeleteSelfOption msgDeleteSelfOption = optionList.get(0);
        // Only the first option's session is looked up. If that session is unknown, nothing in the
        // list is converted.
        r session = com.netease.nimlib.session.k.a(msgDeleteSelfOption.getSessionId(), msgDeleteSelfOption.getType());
        if (session == null) {
            return new ArrayList<IMMessage>(0);
        }

        // Each option is converted through this handler's b by the mapper bound to this. All the
        // results then go to session.l.b in a single call with false.
        ArrayList<IMMessage> imMessages = com.netease.nimlib.v.e.a((Collection) optionList,
                (com.netease.nimlib.v.e.a) new Util$$ExternalSyntheticLambda1(18, this));
        com.netease.nimlib.session.l.b(imMessages, false);

        return imMessages;
    }
}

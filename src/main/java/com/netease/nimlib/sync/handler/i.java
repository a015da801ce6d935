/*
 * Converts the packet list of a q sync result into IMMessage objects with session.g.a(property,
 * false, false). It then hands them, with the result, to the inherited two-argument a.
 * Unsuccessful results get a null payload, and other result types do nothing.
 */
package com.netease.nimlib.sync.handler;

import com.netease.nimlib.d.c.i_2;
import com.netease.nimlib.d.e.a_2;
import com.netease.nimlib.d.f.g$$ExternalSyntheticLambda1;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class i extends i_2 {

    /**
     * Static entry point through which g$$ExternalSyntheticLambda1(21) reaches the private
     * conversion.
     */
    public static IMMessage $r8$lambda$kYy2MCWDWn5qmBIqLs7Z6KCzND8(com.netease.nimlib.push.packet.b.c property) {
        return a(property);
    }

    @Override
    public void a(a_2 syncResult) {
        if (!syncResult.n()) {
            a(syncResult, null);
            return;
        }

        if (syncResult instanceof com.netease.nimlib.d.e.j.q) {
            a((com.netease.nimlib.d.e.j.q) syncResult);
        }
    }

    private void a(com.netease.nimlib.d.e.j.q result) {
        List packetList = result.a();

        a(result, com.netease.nimlib.v.e.a(packetList, true, new g$$ExternalSyntheticLambda1(21)));
    }

    private static IMMessage a(com.netease.nimlib.push.packet.b.c property) {
        IMMessage imMessage = com.netease.nimlib.session.g.a(property, false, false);
        return imMessage;
    }
}

/*
 * Provides one Comparator whose sort order is picked by the integer given to the constructor, so a
 * single class serves several unrelated orderings. compare switches on that id. Ids 0, 4, 5, 6 and
 * 7 delegate to static helpers in other classes, and ids 1, 2 and 3 compare inline. Any id outside
 * 0 to 7 falls to the interceptor comparison in the default branch.
 */
package com.netease.nimlib.sync.handler;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.netease.lava.api.model.RTCUrlParam;
import com.netease.lava.nertc.impl.channel.RtcChannelImpl;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.Comparator;

public final class c$$ExternalSyntheticLambda0 implements Comparator {
    /**
     * Set once in the constructor and never changed afterwards; it alone decides which branch
     * compare takes.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ c$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Each branch casts both arguments without checking, so objects of the wrong type for the
        // chosen id throw ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                // Id 0 is the ascending-time order from c that tolerates null options.
                return c.$r8$lambda$1_Axd1AP7MzKXZSDcFuyjlFmr84((MsgDeleteSelfOption) obj, (MsgDeleteSelfOption) obj2);
            case 1:
                Double first = (Double) obj;
                return first.compareTo((Double) obj2);
            case 2:
                LocalMedia localMedia = (LocalMedia) obj;
                LocalMedia localMedia2 = (LocalMedia) obj2;
                long dateAddedTime = localMedia.dateAddedTime;
                // The arguments are swapped so newer media sort first: dateAddedTime 200 against
                // 100 gives Long.compare(100, 200) = -1, which puts the 200 item ahead.
                return Long.compare(localMedia2.dateAddedTime, dateAddedTime);
            case 3:
                LocalMediaFolder localMediaFolder = (LocalMediaFolder) obj;
                LocalMediaFolder localMediaFolder2 = (LocalMediaFolder) obj2;
                // If either folder's getData() is null, the pair ranks as equal. Otherwise,
                // folders with a larger folderTotalNum sort first.
                if (localMediaFolder.getData() == null || localMediaFolder2.getData() == null) {
                    return 0;
                }
                int folderTotalNum = localMediaFolder.folderTotalNum;
                return Integer.compare(localMediaFolder2.folderTotalNum, folderTotalNum);
            case 4:
                return RtcChannelImpl.$r8$lambda$4Qk3d6xToNQhoeLFEdV4uNdFKYc((RTCUrlParam) obj, (RTCUrlParam) obj2);
            case 5:
                // Id 5 orders session delete options by ascending time through e.
                return e.$r8$lambda$IPjyIWjc5QnkjRWKUavOPBSU9S4((SessionMsgDeleteOption) obj, (SessionMsgDeleteOption) obj2);
            case 6:
                return com.netease.nimlib.d.e.f.i.$r8$lambda$LQFRoqxencxA2ukYJELEoU2GnDM((com.netease.nimlib.push.packet.b.c) obj,
                        (com.netease.nimlib.push.packet.b.c) obj2);
            case 7:
                return com.netease.nimlib.d.e.f.j.$r8$lambda$YDcJ4fadY_73u4In0WFyHKLsvco((com.netease.nimlib.push.packet.b.c) obj,
                        (com.netease.nimlib.push.packet.b.c) obj2);
            default:
                return XKitRouter.$r8$lambda$ljOv6x65tpupHIo5ibfMs_bodhA((XKitRouter.Interceptor) obj, (XKitRouter.Interceptor) obj2);
        }
    }
}

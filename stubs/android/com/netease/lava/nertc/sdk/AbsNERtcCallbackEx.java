// Stand-in for the vendor RTC SDK (NERtc, not served by any registry): the base class the room SDK copy's callback wrapper extends.
package com.netease.lava.nertc.sdk;

/**
 * Declares no bodies; the SDK's class gives every callback an empty one.
 */
public abstract class AbsNERtcCallbackEx implements NERtcCallbackEx {
}

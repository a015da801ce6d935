// Stand-in for the vendor IM SDK (NIM, not served by any registry): the observer of IM events.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
  void onEvent(T t);
}

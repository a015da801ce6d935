// Stand-in for XPopup (not served by any registry): the popup enums the app names.
package com.lxj.xpopup.enums

enum class PopupStatus { Show, Showing, Dismiss, Dismissing }

/**
 * XPopup also has Left, Right and Top.
 */
enum class PopupPosition { Bottom }

enum class PopupAnimation { TranslateAlphaFromTop, TranslateFromBottom }

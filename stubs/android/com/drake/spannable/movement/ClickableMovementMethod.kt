// Stand-in for drake Spannable (not served by any registry): lets the clickable spans of a TextView take taps (LinkMovementMethod does the work).
package com.drake.spannable.movement

import android.text.method.LinkMovementMethod

class ClickableMovementMethod : LinkMovementMethod()

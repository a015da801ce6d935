/*
 * Builds its two text views in code: the label wraps its text, and the value takes the rest of the
 * row, single-line and end-aligned. The layout's android:text is read once in the constructor for
 * the label; later changes go through setLeftText and setRightText.
 */
package cn.com.brivirio.twhmeeting.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A settings row: a label on the left (android:text in the layout) and a value on the right.
 */
public class SettingBar extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp of horizontal padding; at density 2 this is 32 px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        leftView = new AppCompatTextView(context);
        rightView = new AppCompatTextView(context);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setSingleLine(true);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the value all the space left after the label.
        addView(rightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        leftView.setText(array.getText(0));
        // recycle returns the TypedArray to its pool, so it must not be read after this.
        array.recycle();
    }

    @NonNull
    public TextView getRightView() {
        return rightView;
    }

    public void setLeftText(@Nullable CharSequence text) {
        leftView.setText(text);
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }

    public void setRightText(@Nullable CharSequence text) {
        rightView.setText(text);
    }
}

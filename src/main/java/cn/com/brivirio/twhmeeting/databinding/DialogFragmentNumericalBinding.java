/*
 * Holds final references to the views of a numeric keypad dialog: ten digit keys, a delete key, a
 * submit key and the number display, all AppCompatTextView. Only the constructor sets them, so a
 * subclass must look the views up and pass them in parameter order.
 * DialogFragmentNumericalBindingImpl does this by picking slots from its mapped view array.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentNumericalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnNum0;

  @NonNull
  public final AppCompatTextView btnNum1;

  @NonNull
  public final AppCompatTextView btnNum2;

  @NonNull
  public final AppCompatTextView btnNum3;

  @NonNull
  public final AppCompatTextView btnNum4;

  @NonNull
  public final AppCompatTextView btnNum5;

  @NonNull
  public final AppCompatTextView btnNum6;

  @NonNull
  public final AppCompatTextView btnNum7;

  @NonNull
  public final AppCompatTextView btnNum8;

  @NonNull
  public final AppCompatTextView btnNum9;

  @NonNull
  public final AppCompatTextView btnNumDel;

  @NonNull
  public final AppCompatTextView btnNumSubmit;

  @NonNull
  public final AppCompatTextView etNumber;

  public DialogFragmentNumericalBinding(Object _bindingComponent, View _root,
      AppCompatTextView btnNum0, AppCompatTextView btnNum1, AppCompatTextView btnNum2,
      AppCompatTextView btnNum3, AppCompatTextView btnNum4, AppCompatTextView btnNum5,
      AppCompatTextView btnNum6, AppCompatTextView btnNum7, AppCompatTextView btnNum8,
      AppCompatTextView btnNum9, AppCompatTextView btnNumDel, AppCompatTextView btnNumSubmit,
      AppCompatTextView etNumber) {
    // Zero observed local fields are registered, so this binding watches no observable data and
    // only holds view references.
    super(_bindingComponent, _root, 0);
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
    this.btnNumDel = btnNumDel;
    this.btnNumSubmit = btnNumSubmit;
    this.etNumber = etNumber;
  }
}

/*
 * Builds the numeric keypad binding from an inflated root view. The static map turns layout IDs
 * into slots of a 21-entry array, mapBindings fills that array from the view tree, and the private
 * constructor casts chosen slots into the parent's fields. After that the only state is the
 * dirty-flag word: invalidateAll sets it, hasPendingBindings tests it and executeBindings clears
 * it, since no variables or observable fields are bound.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.brivirio.twhmeeting.R;

public class DialogFragmentNumericalBindingImpl extends DialogFragmentNumericalBinding {

  /**
   * Maps each view ID to its array slot. Slot 0 is the root and slot 1 is not assigned here, so
   * entries run from 2 to 20.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view_dialog_content, 2);
    sViewsWithIds.put(R.id.et_number, 3);
    sViewsWithIds.put(R.id.view_number_line, 4);
    sViewsWithIds.put(R.id.view_number_01, 5);
    sViewsWithIds.put(R.id.btn_num_1, 6);
    sViewsWithIds.put(R.id.btn_num_2, 7);
    sViewsWithIds.put(R.id.btn_num_3, 8);
    sViewsWithIds.put(R.id.view_number_02, 9);
    sViewsWithIds.put(R.id.btn_num_4, 10);
    sViewsWithIds.put(R.id.btn_num_5, 11);
    sViewsWithIds.put(R.id.btn_num_6, 12);
    sViewsWithIds.put(R.id.view_number_03, 13);
    sViewsWithIds.put(R.id.btn_num_7, 14);
    sViewsWithIds.put(R.id.btn_num_8, 15);
    sViewsWithIds.put(R.id.btn_num_9, 16);
    sViewsWithIds.put(R.id.view_number_04, 17);
    sViewsWithIds.put(R.id.btn_num_del, 18);
    sViewsWithIds.put(R.id.btn_num_0, 19);
    sViewsWithIds.put(R.id.btn_num_submit, 20);
  }

  public DialogFragmentNumericalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 21 must exceed the largest slot in sViewsWithIds, which is 20; a view ID given a
    // higher slot needs this count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }
  private DialogFragmentNumericalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor, not slot order. For example, btnNum0 comes
    // from slot 19 because R.id.btn_num_0 maps to 19, and etNumber comes from slot 3.
    super(bindingComponent, root
      , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so that data binding lookups from that view can find
    // it.
    setRootTag(root);
    // The dirty-flag initializer, with all 64 bits set, runs right after the super call, so this
    // call replaces it with 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; the value 1 marks the whole layout as needing a rebind before
        // requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until executeBindings runs, because invalidateAll leaves
      // the flags at 1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // With no variables to apply, a rebind only clears the flags, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}

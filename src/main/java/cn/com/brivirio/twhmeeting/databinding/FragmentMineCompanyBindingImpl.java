/*
 * Builds the company page binding: mapBindings fills six slots, and the private constructor casts
 * five named ones plus the root and forwards them through the public field constructor to the
 * parent. After that the root tag is cleared, the binding is stored on the root and invalidateAll
 * marks it dirty; rebinds only clear the long flag under this object's lock.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.brivirio.twhmeeting.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentMineCompanyBindingImpl extends FragmentMineCompanyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow the ids in order, group first, then the current title and list, then
        // the other title and list; slot 0 is the root, so the size is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_company, 1);
        sViewsWithIds.put(R.id.tv_current_company_title, 2);
        sViewsWithIds.put(R.id.rv_current_company, 3);
        sViewsWithIds.put(R.id.tv_other_company_title, 4);
        sViewsWithIds.put(R.id.rv_other_company, 5);
    }

    public FragmentMineCompanyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentMineCompanyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as refreshLayout, and the lists in slots 3 and 5 come before the titles
        // in slots 2 and 4, matching the parent's parameter order.
        this(bindingComponent, root, (Group) bindings[1], (SmartRefreshLayout) bindings[0], (RecyclerView) bindings[3], (RecyclerView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public FragmentMineCompanyBindingImpl(Object bindingComponent, View root, Group groupCompany, SmartRefreshLayout refreshLayout, RecyclerView rvCurrentCompany, RecyclerView rvOtherCompany, AppCompatTextView tvCurrentCompanyTitle, AppCompatTextView tvOtherCompanyTitle) {
        super(bindingComponent, root, groupCompany, refreshLayout, rvCurrentCompany, rvOtherCompany, tvCurrentCompanyTitle, tvOtherCompanyTitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing it, as this binding keeps no variables.
     */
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}

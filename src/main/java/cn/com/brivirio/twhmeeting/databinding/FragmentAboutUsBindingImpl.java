/*
 * Binds the about-us fragment layout, whose root ConstraintLayout holds two included layouts, an
 * agreement section and an item section, each with its own binding. The constructor finds the root
 * and both includes, registers the includes under this binding, tags the root and marks everything
 * dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings first handle
 * this binding's own dirty bits and then pass the same call on to both includes. onFieldChange
 * turns a change reported by an include into that include's bit in mDirtyFlags.
 */
package cn.com.brivirio.twhmeeting.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.com.brivirio.twhmeeting.R;

public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Three slots: 0 for the root view and 1 and 2 for the includes. The size has to match the
        // count of 3 passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 1 gets the agreement content include and slot 2 the item content include; the
        // layout names must match the resource ids in the same position, listed in the order the
        // includes stand in the layout (item content first).
        sIncludes.setIncludes(0,
            new String[] {"view_about_us_item_content", "view_about_us_agreement_content"},
            new int[] {2, 1},
            new int[] {R.layout.view_about_us_item_content, R.layout.view_about_us_agreement_content});
    }

    public FragmentAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the view tree from root and returns a three-entry array filled using
        // sIncludes; null is passed because no plain views with ids are mapped here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private FragmentAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The includes arrive in the order the base constructor declares them, item content from
        // slot 2 before agreement content from slot 1.
        super(bindingComponent, root
            , (cn.com.brivirio.twhmeeting.databinding.ViewAboutUsItemContentBinding) bindings[2]
            , (cn.com.brivirio.twhmeeting.databinding.ViewAboutUsAgreementContentBinding) bindings[1]
            );
        // An include is only registered when mapBindings found it. Registering makes this binding
        // the container of the include, so the include's rebind requests are routed through this
        // binding.
        if (this.layoutAboutUsItemContent != null) {
            setContainedBinding(this.layoutAboutUsItemContent);
        }
        if (this.layoutAgreementContent != null) {
            setContainedBinding(this.layoutAgreementContent);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil look up this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initializers have already run, so mDirtyFlags is all ones at this point;
        // invalidateAll narrows it to 0x4 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set here; each include marks its own state through
                // its own invalidateAll.
                mDirtyFlags = 0x4L;
        }
        layoutAgreementContent.invalidateAll();
        layoutAboutUsItemContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding still counts as pending while either include has unbound changes, even when
        // its own flags are 0.
        if (layoutAgreementContent.hasPendingBindings()) {
            return true;
        }
        if (layoutAboutUsItemContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner on lets both includes observe with this fragment's lifecycle.
        layoutAgreementContent.setLifecycleOwner(lifecycleOwner);
        layoutAboutUsItemContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the item content include and 1 is the agreement content include. Any
        // other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAboutUsItemContent(fieldId);
            case 1 :
                // field id 0 means the whole included binding changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when fieldId is 0. For example, flags of 0x4 become 0x5. Any other fieldId
     * returns false and changes nothing.
     */
    public boolean onChangeLayoutAboutUsItemContent(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the includes run, so a change that arrives
            // while they run sets a fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        // The agreement content is bound before the item content.
        executeBindingsOn(layoutAgreementContent);
        executeBindingsOn(layoutAboutUsItemContent);
    }
    // bit 0: item content, bit 1: agreement content, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}

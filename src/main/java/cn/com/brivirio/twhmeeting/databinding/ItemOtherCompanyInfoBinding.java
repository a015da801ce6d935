/*
 * Base binding for an other-company info item. It keeps the root ConstraintLayout as
 * itemOtherCompany and tells ViewDataBinding it observes no fields by passing a count of 0.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemOtherCompanyInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemOtherCompany;

    public ItemOtherCompanyInfoBinding(Object _bindingComponent, View _root,
                                       ConstraintLayout itemOtherCompany) {
        super(_bindingComponent, _root, 0);
        this.itemOtherCompany = itemOtherCompany;
    }
}

/*
 * Holds final references to the company page's views: a Group, a refresh layout, two RecyclerViews
 * and their two title texts, all set once by the constructor with no observed local fields.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMineCompanyBinding extends ViewDataBinding {

    @NonNull
    public final Group groupCompany;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvCurrentCompany;

    @NonNull
    public final RecyclerView rvOtherCompany;

    @NonNull
    public final AppCompatTextView tvCurrentCompanyTitle;

    @NonNull
    public final AppCompatTextView tvOtherCompanyTitle;

    /**
     * Both lists share a type, as do both titles, so a subclass must keep current before other in
     * this order or the fields swap silently.
     */
    public FragmentMineCompanyBinding(Object _bindingComponent, View _root, Group groupCompany, SmartRefreshLayout refreshLayout, RecyclerView rvCurrentCompany, RecyclerView rvOtherCompany, AppCompatTextView tvCurrentCompanyTitle, AppCompatTextView tvOtherCompanyTitle) {
        super(_bindingComponent, _root, 0);
        this.groupCompany = groupCompany;
        this.refreshLayout = refreshLayout;
        this.rvCurrentCompany = rvCurrentCompany;
        this.rvOtherCompany = rvOtherCompany;
        this.tvCurrentCompanyTitle = tvCurrentCompanyTitle;
        this.tvOtherCompanyTitle = tvOtherCompanyTitle;
    }
}

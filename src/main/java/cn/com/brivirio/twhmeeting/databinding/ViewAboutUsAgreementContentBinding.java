/*
 * Holds the three agreement text views of the about-us agreement content layout: privacy, service
 * and software license. It declares only the constructor, with no bind helper and no variables.
 * The zero passed to the parent means no fields are observed.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAboutUsAgreementContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvAgreementPrivacy;

  @NonNull
  public final AppCompatTextView tvAgreementService;

  @NonNull
  public final AppCompatTextView tvSoftwareLicense;

  public ViewAboutUsAgreementContentBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvAgreementPrivacy,
      AppCompatTextView tvAgreementService, AppCompatTextView tvSoftwareLicense) {
    super(_bindingComponent, _root, 0);
    this.tvAgreementPrivacy = tvAgreementPrivacy;
    this.tvAgreementService = tvAgreementService;
    this.tvSoftwareLicense = tvSoftwareLicense;
  }
}

/*
 * Abstract binding for the about-us screen, holding bindings for two included layouts: the item
 * content and the agreement content. The constructor sets each once.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {

  @NonNull
  public final ViewAboutUsItemContentBinding layoutAboutUsItemContent;

  @NonNull
  public final ViewAboutUsAgreementContentBinding layoutAgreementContent;

  public FragmentAboutUsBinding(Object _bindingComponent, View _root,
      ViewAboutUsItemContentBinding layoutAboutUsItemContent,
      ViewAboutUsAgreementContentBinding layoutAgreementContent) {
    // Registers two observed local field slots, where the dialog bindings here register none.
    super(_bindingComponent, _root, 2);
    this.layoutAboutUsItemContent = layoutAboutUsItemContent;
    this.layoutAgreementContent = layoutAgreementContent;
  }
}

package androidx.databinding;

/**
 * Normally generated per app by the data-binding compiler; no runtime artifact ships it, yet
 * DataBindingUtil and DataBinderMapper name it. The app has no instance binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}

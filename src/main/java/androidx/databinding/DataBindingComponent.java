package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes for an app; no layout of this
 * app declares binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}

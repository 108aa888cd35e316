package androidx.databinding;

/**
 * The data-binding component interface that the data-binding compiler generates for an app; with
 * no binding adapters declared as instance methods, it has no members.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component data binding passes to bindings and mappers. The app's binding adapters are all
 * static, so it has no getters.
 */
public interface DataBindingComponent {
}

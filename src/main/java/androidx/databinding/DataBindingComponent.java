package androidx.databinding;

/**
 * Generated in a normal build; empty because no binding adapter here is an instance method.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component interface that data binding's processor writes for the app: it holds a getter for
 * each class of instance binding adapters, and this app's layouts use none.
 */
public interface DataBindingComponent {
}

// Written for this project: the data-binding compiler generates this interface per app, and no compiler runs here.
package androidx.databinding;

/**
 * The app's binding component; empty, as the app's binding adapters are all static.
 */
public interface DataBindingComponent {
}

package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served here). Only the support library's loaders put
 * view models in it and the app uses none, so there is nothing to clear.
 */
public class ViewModelStore {

    public final void clear() {
    }
}

package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served here).
 */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}

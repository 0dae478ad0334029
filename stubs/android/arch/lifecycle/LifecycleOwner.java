package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served here).
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}

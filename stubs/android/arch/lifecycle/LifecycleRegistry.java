package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served here): tracks the state that the owner's events
 * lead to. Nothing in the app observes it, so it keeps no observers.
 */
public class LifecycleRegistry extends Lifecycle {

    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
    }

    public void markState(State state) {
        mState = state;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                mState = State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                mState = State.STARTED;
                break;
            case ON_RESUME:
                mState = State.RESUMED;
                break;
            default:
                mState = State.DESTROYED;
        }
    }

    @Override
    public State getCurrentState() {
        return mState;
    }
}

package app.work;

/** Stand-in for WorkManager's ConstraintController: the current value and its callback; updateCallback(callback, value) reports it. */
public abstract class ConstraintController {
    public Object currentValue;
    public Object callback;

    public abstract void updateCallback(Object callback, Object currentValue);
}

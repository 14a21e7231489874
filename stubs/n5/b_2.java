package n5;

/** Stand-in for WorkManager's ConstraintController: d is the current value, e its callback; d(callback, value) reports it. */
public abstract class b_2 {
    public Object d;
    public Object e;

    public abstract void d(Object callback, Object currentValue);
}

package app.viewmodel;

public abstract class IconIds {
    /**
     * Public and non-final, so any code may reassign it and readers get the last value written.
     */
    public static int iconId = 2131231013;
}

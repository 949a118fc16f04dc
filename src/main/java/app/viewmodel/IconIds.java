/*
 * Holds the app icon's drawable resource id in a mutable static field.
 */
package app.viewmodel;

import com.renvoro.niateams.R;

public abstract class IconIds {
    public static int iconId = R.drawable.app_icon;
}

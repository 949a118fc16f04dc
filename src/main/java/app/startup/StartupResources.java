/*
 * Holds the string resource id whose value marks qualifying metadata entries.
 */
package app.startup;

import com.renvoro.niateams.R;

public abstract class StartupResources {
   public static int metadataKeyResId = R.string.androidx_startup;
}

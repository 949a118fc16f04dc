package app.resources;

import com.renvoro.niateams.R;

/**
 * Holds three icon resource ids as plain mutable int fields, not constants.
 */
public abstract class ResourceIds {

	public static int permissionIconA = R.drawable.permission_icon_a;

	public static int permissionIconB = R.drawable.permission_icon_b;

	public static int permissionIconC = R.drawable.permission_icon_c;

}

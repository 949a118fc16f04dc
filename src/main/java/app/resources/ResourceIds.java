package app.resources;

/**
 * Holds three icon resource ids as plain mutable int fields, not constants.
 */
public abstract class ResourceIds {

	public static int permissionIconA = 2131230837;

	public static int permissionIconB = 2131230971;

	public static int permissionIconC = 2131231014;

}

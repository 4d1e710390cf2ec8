/*
 * Holds one shared integer constant, DEFAULT_VALUE, set to zero.
 */
package cyvonix.com.xcwallpaper;

public class Constants {
	public static final int DEFAULT_VALUE = 0;
}

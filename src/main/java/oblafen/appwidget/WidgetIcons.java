/*
 * Holds a single int constant, icon, for other code to read.
 */
package oblafen.appwidget;

public final class WidgetIcons {

	public static final int icon = 2131296282;
}

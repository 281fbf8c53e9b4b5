package oblafen.lwp;

/**
 * Container for resource IDs used specifically by this wallpaper.
 * <p>
 * Namespaces wallpaper-specific resource mappings for:
 * <ul>
 *   <li>Drawable IDs (background image, thumbnail)</li>
 * </ul>
 * </p>
 * 
 * <p>Life cycle: passive container for constants.</p>
 */
public final class WallpaperResourceIds {
    /** Drawable resource ID for background image. */
    public static final int lwp_bg;
    
    /** Drawable resource ID for wallpaper thumbnail. */
    public static final int lwp_thumbnail = 2130837541;

    static {
        // Assigned here rather than inline, so it is not a compile-time constant and cannot be a
        // switch case label.
        lwp_bg = 2130837540;
    }
}

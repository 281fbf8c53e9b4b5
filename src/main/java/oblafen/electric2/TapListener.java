package oblafen.electric2;

/**
 * Lets the view report press and release to its host.
 */
public interface TapListener {

    /** Called when a tap down event is received by the view */
    public void onTapDown();

    /** Called when a tap up event is received by the view */
    public void onTapUp();
}

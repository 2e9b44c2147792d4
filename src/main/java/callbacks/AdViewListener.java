package callbacks;

/**
 * The screen that hosts the status fragments and their adapters (MainActivity).
 */
public interface AdViewListener {
}

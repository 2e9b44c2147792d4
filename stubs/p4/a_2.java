// Stand-in for the Google Mobile Ads SDK class the app calls by this name; no ad network here, so loads get no fill unless a test sets fill.
package p4;

/** Initialisation status; no adapters here. */
public class a_2 {
}

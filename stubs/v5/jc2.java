// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package v5;

/** Applies a configuration to a target. */
public interface jc2 {
    void a(Object target, jr2 config);
}

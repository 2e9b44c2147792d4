// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package r4;

/** Something released by j2. */
public class o_2 {
    public boolean released;

    public void j2() {
        released = true;
    }
}

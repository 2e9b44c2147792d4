// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package v5;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Gets a crypto engine for an algorithm, from a provider or the default one. */
public interface ga2 {
    Object b(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}

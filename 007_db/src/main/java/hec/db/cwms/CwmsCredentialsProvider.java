package hec.db.cwms;

import java.security.PublicKey;

/**
 * A functional interface, so a lambda can supply the credentials.
 */
@FunctionalInterface
public interface CwmsCredentialsProvider {

    /**
     * Retrieve user credentials
     *
     * @param publicKey PublicKey
     * @return user credentials
     */
    String getServiceUserCredentials(PublicKey publicKey);

}

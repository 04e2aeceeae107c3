package mil.peldaren.usace.hec.cumulus.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {@code IdentityProviderConfiguration} represents the configuration returned by an identity
 * service provider.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class IdentityProviderConfiguration {
  @JsonProperty("token_endpoint")
  private String tokenEndpoint;
  @JsonProperty("well_known_endpoint")
  private String wellKnownEndpoint;

  /**
   * Returns the token endpoint associated with this provider.
   *
   * @return the endpoint
   */
  public String getTokenEndpoint() {
    // Null when the response lacks token_endpoint, because no default is set.
    return this.tokenEndpoint;
  }

  /**
   * Returns the well-known endpoint associated with this provider.
   *
   * @return the endpoint
   */
  public String getWellKnownEndpoint() {
    return this.wellKnownEndpoint;
  }
}

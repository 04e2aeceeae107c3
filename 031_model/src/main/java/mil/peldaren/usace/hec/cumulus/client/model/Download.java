package mil.peldaren.usace.hec.cumulus.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * {@code Download} is the state of one DSS file generation on a Cumulus server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Download {
  /**
   * Filled from the server's JSON; unknown fields are ignored. progress is 0 while absent.
   */
  private String id;
  private int progress;
  private String file;

  public String getId() {
    return this.id;
  }

  /**
   * Returns how far the generation has come.
   *
   * @return percent complete, 0 to 100
   */
  public int getProgress() {
    return this.progress;
  }

  /**
   * Returns the URL of the generated DSS file.
   *
   * @return the URL, or null until the file is ready
   */
  public String getFile() {
    return this.file;
  }
}

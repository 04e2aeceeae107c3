package mil.peldaren.usace.hec.cumulus.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * {@code Product} is a gridded data set that a Cumulus server can extract for a watershed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Product {
  private String id;
  private String name;
  private String slug;
  private String parameter;
  private String unit;
  private String suite;
  private String label;
  private String after;
  private String before;
  /**
   * Snake-case JSON names map here; the other fields take their field names. Integer rather than
   * int, so an absent value stays null.
   */
  @JsonProperty("temporal_resolution")
  private Integer temporalResolution;
  @JsonProperty("temporal_duration")
  private Integer temporalDuration;

  public String getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public String getSlug() {
    return this.slug;
  }

  public String getParameter() {
    return this.parameter;
  }

  public String getUnit() {
    return this.unit;
  }

  public String getSuite() {
    return this.suite;
  }

  public String getLabel() {
    return this.label;
  }

  /**
   * Returns the time of the earliest data available.
   *
   * @return the time, or null when unknown
   */
  public String getAfter() {
    return this.after;
  }

  /**
   * Returns the time of the latest data available.
   *
   * @return the time, or null when unknown
   */
  public String getBefore() {
    return this.before;
  }

  /**
   * Returns the time between grids, in seconds.
   *
   * @return the resolution
   */
  public Integer getTemporalResolution() {
    return this.temporalResolution;
  }

  /**
   * Returns the time each grid covers, in seconds.
   *
   * @return the duration
   */
  public Integer getTemporalDuration() {
    return this.temporalDuration;
  }

  /**
   * Two products are the same product when their ids are equal, so a selection survives a reload
   * of the list.
   */
  @Override
  public boolean equals(Object o) {
    // Only the id counts: name, dates and the rest are ignored, and two products with null ids are
    // equal.
    return o instanceof Product && Objects.equals(this.id, ((Product) o).id);
  }

  @Override
  public int hashCode() {
    // Hashed on the id alone to match equals, so products work as set members and map keys.
    return Objects.hashCode(this.id);
  }

  /**
   * The name, as shown in lists.
   */
  @Override
  public String toString() {
    return this.name;
  }
}

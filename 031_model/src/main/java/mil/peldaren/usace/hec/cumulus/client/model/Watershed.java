package mil.peldaren.usace.hec.cumulus.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * {@code Watershed} is an area that a Cumulus server can generate gridded data for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Watershed {
  private String id;
  /**
   * Only this field needs a mapping: the JSON key is "office_symbol", while the other fields are
   * read under their own names. Unknown keys are ignored by the class annotation.
   */
  @JsonProperty("office_symbol")
  private String officeSymbol;
  private String name;
  private String slug;
  /**
   * Stays null when the JSON has no bbox.
   */
  private double[] bbox;

  public String getId() {
    return this.id;
  }

  public String getOfficeSymbol() {
    return this.officeSymbol;
  }

  public String getName() {
    return this.name;
  }

  public String getSlug() {
    return this.slug;
  }

  /**
   * Returns the bounding box of the watershed.
   *
   * @return the box as min x, min y, max x, max y
   */
  public double[] getBbox() {
    // Returns the stored array itself, so a caller that changes an element changes this watershed.
    return this.bbox;
  }

  /**
   * Two watersheds are the same watershed when their ids are equal, so a selection survives a
   * reload of the list.
   */
  @Override
  public boolean equals(Object o) {
    // Only the id counts, so two watersheds that both have a null id are equal.
    return o instanceof Watershed && Objects.equals(this.id, ((Watershed) o).id);
  }

  @Override
  public int hashCode() {
    // Hashes the id alone, to agree with equals; a null id hashes to 0.
    return Objects.hashCode(this.id);
  }

  /**
   * The name, as shown in lists.
   */
  @Override
  public String toString() {
    // Null when the JSON had no name.
    return this.name;
  }
}

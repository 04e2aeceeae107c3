package mil.peldaren.usace.hec.cumulus.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * {@code DownloadRequest} asks a Cumulus server for a DSS file of the given products over one
 * watershed and time window.
 */
public final class DownloadRequest {
  /**
   * JSON names are fixed by the annotations, so renaming a field does not change the request body.
   */
  @JsonProperty("start")
  private final ZonedDateTime start;
  @JsonProperty("end")
  private final ZonedDateTime end;
  @JsonProperty("watershed_id")
  private final String watershedId;
  @JsonProperty("product_ids")
  private final List<String> productIds;

  /**
   * Values are kept as given. The product list is not copied, so later changes to it show in the
   * request.
   */
  public DownloadRequest(ZonedDateTime start, ZonedDateTime end, String watershedId, List<String> productIds) {
    this.start = start;
    this.end = end;
    this.watershedId = watershedId;
    this.productIds = productIds;
  }

  @Override
  public String toString() {
    return "DownloadRequest{start=" + this.start + ", end=" + this.end + ", watershedId=" + this.watershedId
        + ", productIds=" + this.productIds + "}";
  }
}

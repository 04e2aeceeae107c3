/*
 * Contract for extract group sources; posting counts as supported unless an implementation
 * overrides supportsPost.
 */
package hec.dataexchange.services.io;

import java.util.List;

public interface ExtractGroupSource {
    boolean supportsExtractType(ExtractGroupType extractGroupType);

    default boolean supportsPost() {return true;}
    String getLookup();
    List<String> getRegularStoreRules();
    List<String> getIrregularStoreRules();
}

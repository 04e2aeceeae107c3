package hec.watershed.client;

import hec.map.MapGlyphFactory;
import hec.watershed.model.Study;

import rma.services.annotations.ServiceProvider;

/**
 * Registered as a service so the map draws a study (a manager map of the watershed modes) with the study glyph.
 */
@ServiceProvider(service = MapGlyphFactory.MapGlyphMappingProvider.class)
public class StudyGlyphMapping implements MapGlyphFactory.MapGlyphMappingProvider {

    /**
     * Both names come from the classes themselves, so renaming either class keeps the mapping in
     * step.
     */
    @Override
    public String getMapObjectInterfaceClass() {
        return Study.class.getName();
    }

    @Override
    public String getMapGlyphClass() {
        return StudySystemGlyph.class.getName();
    }
}

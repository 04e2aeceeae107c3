package hec.watershed.client;

import hec.watershed.model.Condition;

/**
 * A client mode that shows a study: the glyph draws the projects of the condition it has selected.
 */
public interface WatershedDisplayMode {
    Condition getSelectedCondition();
}

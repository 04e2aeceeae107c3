package hec.watershed.client;

import hec.watershed.model.Condition;

import java.awt.event.ItemListener;

/**
 * What holds the list of a study's conditions and the one selected.
 */
public interface ConditionListContainer {
    void setSelectedCondition(Condition c);

    Condition getSelectedCondition();

    /**
     * The listener receives item events from the condition list.
     */
    void addConditionListListener(ItemListener il);

    void removeConditionListListener(ItemListener il);
}

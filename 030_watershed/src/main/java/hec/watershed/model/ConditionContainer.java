package hec.watershed.model;

/**
 * The data list of a study's conditions (configurations), with the one selected.
 */
public interface ConditionContainer {
    /** The condition that holds all the projects of the study. */
    Condition getStudyCondition();

    /**
     * The condition selected, or the study condition when none is.
     */
    Condition getCurrentCondition();

    void setCurrentCondition(Condition c);
}

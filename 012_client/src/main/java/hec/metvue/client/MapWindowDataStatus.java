/*
 * Serializable holder of a map window's data-loading state: load broken, load in progress, data
 * filled, and the current edit index. getTinStatus reduces these fields, plus two caller-supplied
 * facts, to one status.
 */
package hec.metvue.client;

import hec.metvue.client.interfaces.IMetVueConstants;

import java.io.Serializable;

public class MapWindowDataStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private int currentEditIndex;
    private boolean isDataLoadingBroken;
    private boolean isDataLoadingInProgress;
    private boolean isDataFilled;

    public int getCurrentEditIndex() {
        return currentEditIndex;
    }

    public void setCurrentEditIndex(int currentEditIndex) {
        this.currentEditIndex = currentEditIndex;
    }

    public boolean isDataLoadingBroken() {
        return isDataLoadingBroken;
    }

    public void setDataLoadingBroken(boolean isDataLoadingBroken) {
        this.isDataLoadingBroken = isDataLoadingBroken;
    }

    public boolean isDataLoadingInProgress() {
        return isDataLoadingInProgress;
    }

    public void setDataLoadingInProgress(boolean isDataLoadingInProgress) {
        this.isDataLoadingInProgress = isDataLoadingInProgress;
    }

    public boolean isDataFilled() {
        return isDataFilled;
    }

    public void setDataFilled(boolean isDataFilled) {
        this.isDataFilled = isDataFilled;
    }

    /**
     * Checks run in fixed precedence: broken, loading, edited, computed, filled, then input. For
     * example, broken and in-progress both true gives NONE, and an edit index differing from
     * previousEditIndex gives EDITTED even when wasComputed is true.
     */
    public IMetVueConstants.TinStatus getTinStatus(boolean wasComputed, int previousEditIndex) {
        if (isDataLoadingBroken) {
            return IMetVueConstants.TinStatus.NONE;
        } else if (isDataLoadingInProgress) {
            return IMetVueConstants.TinStatus.LOADING;
        } else if (previousEditIndex != currentEditIndex) {
            return IMetVueConstants.TinStatus.EDITTED;
        } else if (wasComputed) {
            return IMetVueConstants.TinStatus.COMPUTED;
        } else if (isDataFilled) {
            return IMetVueConstants.TinStatus.FILLED;
        } else
        {
            return IMetVueConstants.TinStatus.INPUT;
        }
    }
}

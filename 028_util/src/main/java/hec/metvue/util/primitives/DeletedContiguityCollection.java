package hec.metvue.util.primitives;

import hec.metvue.util.interfaces.tin.ITINPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds removed contiguities as flat pairs: entries 2k and 2k+1 are one pair, so the list size is
 * always even.
 */
public class DeletedContiguityCollection {
    private final List<ITINPoint> _tinPoints;
    private final ArrayList<Integer> _contigs = new ArrayList<>();

    public DeletedContiguityCollection(List<ITINPoint> tinPoints) {
        this._tinPoints = tinPoints;
    }

    /**
     * Return the array list of indexes that have been deleted and are <b>not</b> contiguous to the given point index.
     *
     * @param pntIdx The index of the point we want to check the contiguous status of.
     * @return The list of indexes that have been deleted and are <b>not</b> contiguous to the given point index.
     */
    public ArrayList<Integer> getDeletedPointsNotContig(int pntIdx) {
        ArrayList<Integer> possibleOrphanPoints = new ArrayList<>();
        for (Integer otherIdx : _contigs) {
            // Each entry is compared to pntIdx, not as pairs, so a point shows up once for every
            // pair it belongs to.
            if (pntIdx != otherIdx && !_tinPoints.get(pntIdx).isContiguous(otherIdx)) {
                possibleOrphanPoints.add(otherIdx);
            }
        }
        return possibleOrphanPoints;
    }

    /**
     * Determine if the given point pair are contigs that were removed.
     *
     * @param pntaIdx index of a point
     * @param pntbIdx index of a point
     * @return true if delete array contains integers indexed by the input points in pairs, false otherwise
     */
    public boolean deleteArrayContains(int pntaIdx, int pntbIdx) {
        for (int iCur = 0; iCur < _contigs.size(); iCur++) {
            if (_contigs.get(iCur) == pntaIdx) {
                // Check the next or previous array entry indexing because we want to make sure the function returns true even if the user reverses the order of the pnts in the hypothetical deleted pair.
                int iVal = (iCur % 2) == 1 ? -1 : 1;
                // Relies on the even size; Integer unboxing makes == compare values here.
                if (_contigs.get(iCur + iVal) == pntbIdx) {
                    return true;
                } else if (iVal == 1) {
                    // if instant index is even we advance the index once, because the next element
                    // to check will be another pair.
                    iCur++;
                }
            }
        }
        return false;
    }

    /**
     * Removes all the recorded contiguities from the points and clears the list of changes.
     */
    public void deleteContiguityPoints() {
        for (int i = 0; i < _contigs.size(); i += 2) {
            // Each stored pair is removed from the points in the order it was added.
            TINPoint.contigRemove(_tinPoints, _contigs.get(i), _contigs.get(i + 1));
        }
        // Clears the list so the same pairs are not removed again later.
        clear();
    }

    /**
     * Add a new pair of points to the list of changes
     *
     * @param pntaIdx index of a point
     * @param pntbIdx index of a point
     * @return true if add was successful
     */
    public boolean add(int pntaIdx, int pntbIdx) {
        _contigs.add(pntaIdx);
        _contigs.add(pntbIdx);
        // Always true; duplicate pairs are stored again.
        return true;
    }

    public void clear() {
        _contigs.clear();
    }
}

package hec.watershed.model;

import hec.map.streamAlignment.StreamAlignmentIfc;

/**
 * The data list of a workspace's studies: the study open and the stream alignment its projects lie on.
 */
public interface StudyContainer {
    StudyIfc getOpenStudy();

    /**
     * Study and Project both treat a null alignment as none.
     */
    StreamAlignmentIfc getAlignment();
}

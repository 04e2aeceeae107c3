package hec.metvue.annotation.primitive.nb.node;

import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.util.List;

import org.openide.nodes.AbstractNode;

/**
 * This class is responsible for holding a group of annotation shapes in a
 * NetBeans view. This node will have AnnotationNode instances as its children.
 *
 */
public class AnnotationGroupNode extends AbstractNode {

    /**
     * Package-private, so only code in this package builds group nodes. The name becomes both the
     * display name and the single key the children look up.
     */
    AnnotationGroupNode(String groupName, List<IAnnotationShape> shapeList) {
        super(new AnnotationNodeContainer(groupName, shapeList));
        setDisplayName(groupName);
    }
}

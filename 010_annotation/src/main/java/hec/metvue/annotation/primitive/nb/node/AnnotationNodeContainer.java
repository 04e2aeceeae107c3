/*
 * Supplies the children of one annotation group node. A single key, the group name, is registered
 * when the children are first needed, and the shape list is then filtered into one leaf
 * AnnotationNode for each shape whose group name matches that key.
 */
package hec.metvue.annotation.primitive.nb.node;

import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * This class is responsible for holding a group of annotation shapes.
 *
 * This implementation loads the shapes by group.
 *
 */
public class AnnotationNodeContainer extends Children.Keys<String> {

    String _name;
    List<IAnnotationShape> _annotationShapes;

    public AnnotationNodeContainer(String name, List<IAnnotationShape> annotationShapes) {
        this._name = name;
        this._annotationShapes = annotationShapes;
    }

    @Override
    protected void addNotify() {
        setKeys(new String[]{_name});
        super.addNotify();
    }

    @Override
    protected Node[] createNodes(String groupName) {
        List<Node> nodeList = new ArrayList<>();
        for (IAnnotationShape shape : _annotationShapes) {
            // Every shape must have a non-null group name, because equals is called on it; a list
            // with no matching shapes yields no children.
            if (shape.getGroupName().equals(groupName)) {
                nodeList.add(new AnnotationNode(shape));
            }
        }
        return nodeList.toArray(new Node[0]);
    }

}

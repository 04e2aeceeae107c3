/*
 * Builds the top level of the annotation tree: one AnnotationGroupNode for each distinct group
 * name among the shapes. Each group node is handed its own sublist, from which
 * AnnotationNodeContainer makes the leaf nodes. A single fixed key makes createNodes run once for
 * the whole list.
 */
package hec.metvue.annotation.primitive.nb.node;

import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * This class is responsible for holding a the root categories of annotation
 * shapes. Each child element is an annotation group.
 *
 * <p>
 * See AnnotationNodeContainer
 *
 */
public class AnnotationRootContainer extends Children.Keys<String> {

    List<IAnnotationShape> _annotationShapes;

    public AnnotationRootContainer(List<IAnnotationShape> annotationShapes) {
        this._annotationShapes = annotationShapes;
    }

    @Override
    protected void addNotify() {
        // createNodes ignores the key value; the key only makes the framework call createNodes
        // once.
        setKeys(new String[]{"root"});
    }

    @Override
    protected Node[] createNodes(String key) {
        java.util.Map<String, List<IAnnotationShape>> groupedShapes = new HashMap<>();
        // HashMap keeps no order, so this list records group names in first-seen order; shapes in
        // groups A, B, A give nodes A (first and third shapes) then B.
        List<String> groupNames = new ArrayList<>();

        for (IAnnotationShape shape : _annotationShapes) {
            if (!groupedShapes.containsKey(shape.getGroupName())) {
                groupedShapes.put(shape.getGroupName(), new ArrayList<>());
                groupNames.add(shape.getGroupName());
            }
            List<IAnnotationShape> shapeList = groupedShapes.get(shape.getGroupName());
            shapeList.add(shape);
        }
        List<Node> nodeList = new ArrayList<>();
        for (String groupName : groupNames) {
            List<IAnnotationShape> shapeList = groupedShapes.get(groupName);
            AnnotationGroupNode agn = new AnnotationGroupNode(groupName, shapeList);
            nodeList.add(agn);
        }
        return nodeList.toArray(new Node[0]);
    }

}

/*
 * Leaf node for one polygon under a settings object, named by the polygon and showing its
 * shapefile path as the tooltip.
 */
package hec.metvue.nb.nodes;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IPolygon;

import java.awt.SystemColor;
import java.util.Objects;

import org.openide.nodes.Children;

public class PolygonNode extends MetVueNode<ICommonWorkspaceSettings>
{

   /**
    * Compared in equals, so two nodes on the same settings differ when their polygons differ.
    */
   private final IPolygon polygon;

   public PolygonNode(IPolygon polygon, ICommonWorkspaceSettings settings)
   {
      super(Children.LEAF, settings);
      this.polygon = polygon;

      setIconBaseWithExtension("hec/metvue/nb/resources/icons/Polygon.png");
   }

   @Override
   public String getShortDescription()
   {
      return polygon.getShapefilePath();
   }

   @Override
   public String getHtmlNameContent()
   {
      return polygon.getName();
   }

   @Override
   public String getHtmlDisplayName()
   {
      // Same HTML as the base node, greyed when the settings are inactive, but never adds the
      // modified-data asterisk; returns null when the polygon has no name.
      String retval = null;
      String content = getHtmlNameContent();
      if (content != null)
      {
         StringBuilder sb = new StringBuilder();

         sb.append("<html>");

         if (!getSettings().isActive())
         {
            sb.append("<font color=\"#")
                    .append(Integer.toHexString(SystemColor.textInactiveText.getRGB() & 0xFFFFFF))
                    .append("\">");
         }

         sb.append(content);

         sb.append("</html>");
         retval = sb.toString();
      }
      return retval;
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      if (!super.equals(o)) return false;
      PolygonNode that = (PolygonNode)o;
      return Objects.equals(polygon, that.polygon);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(super.hashCode(), polygon);
   }
}

package hec.metvue.util.conversion;

import hec.metvue.util.conversion.ICoordinateConversion.PROJECTION;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;

/**
 * Turns the text a converter's toString writes back into a converter.
 */
public class CoordinateConversionFactory
{
  private CoordinateConversionFactory()
  {
  }

  /**
   * The first comma-separated token names the projection (enum name or friendly name); any other
   * text is taken as well known text.
   *
   * @return the converter, or null for null or empty text
   */
  public static ICoordinateConversion getCoordinateConverter(String text)
  {
    if (text == null || text.trim().isEmpty())
    {
      return null;
    }
    // Only the first token is matched. The whole text goes to the chosen constructor.
    String first = text.split(",")[0].trim();
    for (PROJECTION p : PROJECTION.values())
    {
      // Both the enum name and its friendly name match, ignoring case.
      if (first.equalsIgnoreCase(p.name()) || first.equalsIgnoreCase(p.toString()))
      {
        switch (p)
        {
          case Geographic:
            return new Geographic(text);
          case Stereographic:
            return new Stereographic(text);
          case Lfm:
            return new Lfm(text);
          case Utm:
            return new Utm(text);
          case AlbersEqualArea:
            return new AlbersEqualArea(text);
          case StandardHydrologicGrid:
            return new StandardHydrologicGrid(text);
          // A projection with no case here keeps the search going and ends up at the well known
          // text reader.
          default:
            break;
        }
      }
    }
    // Any text whose first token names none of the projections above is read as well known text.
    return GeotoolsCoordinateConverter.getCoordinateConverter(text.trim());
  }
}

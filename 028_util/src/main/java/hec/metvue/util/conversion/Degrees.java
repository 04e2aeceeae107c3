package hec.metvue.util.conversion;

/**
 * Angle helpers: packed degrees-minutes-seconds (DDD.MMSS), text forms, and compass azimuths
 * (clockwise from north) against mathematical angles (counter-clockwise from east).
 */
public class Degrees
{
  private Degrees()
  {
  }

  /**
   * Packed DDD.MMSS to decimal degrees, e.g. 105.3000 gives 105.5 and 0.001 gives 10 seconds.
   */
  public static double DmsToDegrees(double dms)
  {
    double sign = dms < 0 ? -1.0 : 1.0;
    double a = Math.abs(dms);
    double deg = Math.floor(a);
    double rest = (a - deg) * 100.0;
    // The 1e-9 keeps 105.30, stored as 105.2999…, from flooring to 29 minutes.
    double min = Math.floor(rest + 1e-9);
    double sec = (rest - min) * 100.0;
    // The nudge can leave seconds a hair below zero, which is clamped to 0.
    if (sec < 0)
      sec = 0;
    return sign * (deg + min / 60.0 + sec / 3600.0);
  }

  /**
   * Decimal degrees to packed DDD.MMSS (seconds may carry a fraction).
   */
  public static double DegreesToDms(double degrees)
  {
    double sign = degrees < 0 ? -1.0 : 1.0;
    double a = Math.abs(degrees);
    double deg = Math.floor(a);
    double minutes = (a - deg) * 60.0;
    double min = Math.floor(minutes + 1e-9);
    double sec = (minutes - min) * 60.0;
    if (sec < 0)
      sec = 0;
    // Seconds within 0.0005 of 60 roll into the next minute, and 60 minutes into the next degree.
    // So the packed value never holds 60 in either field.
    if (sec >= 59.9995)
    {
      sec = 0;
      min += 1;
    }
    if (min >= 60)
    {
      min -= 60;
      deg += 1;
    }
    return sign * (deg + min / 100.0 + sec / 10000.0);
  }

  /**
   * Packed DDD.MMSS as text, e.g. 105.3015 gives "105d30'15.00\"".
   */
  public static String DmsToString(double dms)
  {
    String sign = dms < 0 ? "-" : "";
    double a = Math.abs(dms);
    int deg = (int) Math.floor(a);
    double rest = (a - deg) * 100.0;
    int min = (int) Math.floor(rest + 1e-9);
    double sec = Math.max(0, (rest - min) * 100.0);
    // The sign is written apart from the degrees so values between -1 and 0 keep it, e.g. -0.3
    // gives "-0d30'00.00\"".
    return String.format("%s%dd%02d'%05.2f\"", sign, deg, min, sec);
  }

  /**
   * Reads a longitude or latitude: either decimal degrees ("-105.5") or degrees, minutes and
   * seconds separated by letters or symbols ("105D30M00S", "105d30'00\"", "105:30:00"). A trailing
   * or leading W or S makes the value negative.
   */
  public static double decodeLL(String s)
  {
    String t = s.trim();
    try
    {
      return Double.parseDouble(t);
    }
    catch (NumberFormatException e)
    {
      // not plain decimal degrees
    }
    String upper = t.toUpperCase();
    // A final S is south except as the seconds marker after an M field. "105D30M00S" stays
    // positive, while "30D10M5SS" is negative.
    boolean negative = upper.startsWith("-") || upper.endsWith("W")
        || (upper.endsWith("S") && !upper.matches(".*\\dM[0-9.]+S"))
        || upper.startsWith("W") || upper.startsWith("S");
    // One hemisphere letter is dropped from each end before splitting on runs of other characters.
    // A leading "-" leaves an empty first part, which is skipped.
    String[] parts = upper.replaceAll("^[WSEN]|[WSEN]$", "").split("[^0-9.]+");
    double value = 0;
    double div = 1;
    int used = 0;
    for (String p : parts)
    {
      if (p.isEmpty())
        continue;
      // At most degrees, minutes and seconds are used, each divided by a further 60, so
      // "105:30:00" gives 105.5.
      if (used == 3)
        break;
      value += Double.parseDouble(p) / div;
      div *= 60;
      used++;
    }
    if (used == 0)
      throw new NumberFormatException("Cannot read a longitude or latitude from '" + s + "'");
    return negative ? -value : value;
  }

  /**
   * Compass azimuth (degrees clockwise from north) to an angle counter-clockwise from east, in
   * [0, 360).
   */
  public static double AzimuthToCC(double azimuth)
  {
    // North (0) gives 90, east (90) gives 0 and south (180) gives 270.
    return normalize(90.0 - azimuth);
  }

  /**
   * Angle counter-clockwise from east to a compass azimuth (clockwise from north), in [0, 360).
   */
  public static double CCToAzimuth(double cc)
  {
    // The same formula serves both ways because the mapping is its own inverse.
    return normalize(90.0 - cc);
  }

  private static double normalize(double a)
  {
    // Java's % keeps the sign of the dividend, so -90 % 360 is -90 and needs 360 added.
    double r = a % 360.0;
    if (r < 0)
      r += 360.0;
    return r;
  }
}

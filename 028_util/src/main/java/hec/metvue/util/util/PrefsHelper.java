/*
 * Converts preference strings to and from colors, line dash patterns and booleans, and adjusts
 * colors. Colors are named through the parallel tables ColorNames and ColorValues, matched by
 * index. ParseColor and ColorAsString use these tables in opposite directions: unnamed colors are
 * written as 0x hex, and an optional [hex] suffix carries alpha. Line styles work the same way
 * with LineStyleNames and LineStyleValues and fall back to dash-separated numbers. isLineSolid
 * decides which patterns count as solid when formatting and comparing.
 */
package hec.metvue.util.util;

import java.awt.Color;
import java.util.ArrayList;

import rma.util.RmaDrawConst;

public class PrefsHelper
{
  // Cannot show / \ , in the name, but *.* is ok.
  public static final String REGEXDISALLOWEDNAMEPATTERN = "[\\S\\s]*?[\\,\\\\\\/]+[\\s\\S]*";
  /**
   * Colors are packed as 0xRRGGBB with no alpha byte.
   */
  public static final int COLOR_BLACK = 0x0;
  public static final int COLOR_BLUE = 0x0000ff;
  public static final int COLOR_RED = 0xff0000;
  public static final int COLOR_PINK = 0xff00ff;
  public static final int COLOR_GREEN = 0x00ff00;
  public static final int COLOR_CYAN = 0x00ffff;
  public static final int COLOR_YELLOW = 0xffff00;
  public static final int COLOR_WHITE = 0xffffff;
  public static final int COLOR_DARKGRAY = 0x808080;
  public static final int COLOR_DARKBLUE = 0x000080;
  public static final int COLOR_DARKRED = 0x800000;
  public static final int COLOR_DARKPINK = 0x800080;
  public static final int COLOR_DARKGREEN = 0x008000;
  public static final int COLOR_DARKCYAN = 0x008080;
  public static final int COLOR_BROWN = 0x808000;
  public static final int COLOR_PALEGRAY = 0xc0c0c0;

  /**
   * Entry i names the color at index i of ColorValues. Order matters for ParseColor, which takes
   * the first name the input starts with.
   */
  public static final String[] ColorNames = { "black", "blue", "red", "pink", "green", "cyan", "yellow", "white", 
    "darkgray", "darkblue", "darkred", "darkpink", "darkgreen", "darkcyan", "brown", "palegray" };
  public static final int[] ColorValues = { COLOR_BLACK, COLOR_BLUE, COLOR_RED, COLOR_PINK, COLOR_GREEN,
    COLOR_CYAN, COLOR_YELLOW, COLOR_WHITE, COLOR_DARKGRAY, COLOR_DARKBLUE, COLOR_DARKRED,
    COLOR_DARKPINK, COLOR_DARKGREEN, COLOR_DARKCYAN, COLOR_BROWN, COLOR_PALEGRAY };
  public static final String[] LineStyleNames = { "Solid", "Dash", "Dot", "DashDot", "DashDotDot" };
  /**
   * Filled in the static block in the same order as LineStyleNames; index 0 is the solid pattern
   * that parsing falls back to.
   */
  public static final ArrayList<float[]> LineStyleValues = new ArrayList<float[]>();
  static
  {
    LineStyleValues.add(RmaDrawConst.SOLID_STYLE_PATTERN);
    LineStyleValues.add(RmaDrawConst.DASH_STYLE_PATTERN);
    LineStyleValues.add(RmaDrawConst.DOT_STYLE_PATTERN);
    LineStyleValues.add(RmaDrawConst.DASHDOT_STYLE_PATTERN);
    LineStyleValues.add(RmaDrawConst.DASHDOTDOT_STYLE_PATTERN);

    // These checks run only when assertions are enabled.
    assert (ColorNames.length == ColorValues.length) : "Fix PropertiesHelper class.";
    assert (LineStyleNames.length == LineStyleValues.size()) : "Fix PropertiesHelper class.";
  }

  /**
   * splitter is a regular expression. Example: " a , ,b " split on "," gives "a", "", "b"; the
   * empty part is then dropped, leaving "a", "b".
   */
  public static String[] PropertySplit(String s, String splitter)
  {
    String[] sParts = s.split(splitter);
    boolean copyNonEmpty = false;
    int emptyCount = 0;
    for (int i = 0; i < sParts.length; ++i)
    {
      sParts[i] = sParts[i].trim();
      if ((sParts[i]).length() == 0)
      {
        copyNonEmpty = true;
        ++emptyCount;
      }
    }

    if (copyNonEmpty)
    {
      // Sized exactly to the non-empty parts counted above.
      String[] sParts2 = new String[sParts.length - emptyCount];
      int idx = 0;
      for (int i = 0; i < sParts.length; ++i)
      {
        if (sParts[i].length() > 0)
        {
          sParts2[idx++] = sParts[i];
        }
      }
      sParts = sParts2;
    }

    return sParts;
  }

  public static Color ParseColor(String s)
  {
    // Matching is by prefix, so "red[80]" takes red and leaves the bracket for the alpha step.
    s = s.toLowerCase();
    boolean found = false;
    int color = COLOR_WHITE;
    int alpha = 255;
    for (int i = 0; i < ColorNames.length; ++i)
    {
      if (s.startsWith(ColorNames[i]))
      {
        color = ColorValues[i];
        found = true;
        break;
      }
    }

    if (!found)
    {
      if (s.startsWith("0x"))
      {
        // Parsed as a long so that eight-digit values with the top bit set, such as 80ff0000, fit
        // before the cast back to int keeps the bits.
        color = (int) Long.parseLong(s.substring(2), 16);
      }
      else
      {
        // Decimal input such as 16711680 gives red; text that is neither a name nor a number
        // throws NumberFormatException.
        color = Integer.parseInt(s);
      }
      // A top byte of zero is read as opaque, so 0xff0000 gives opaque red while 0x80ff0000 gives
      // alpha 128.
      alpha = ((color >> 24) & 0xff);
      if (alpha == 0)
      {
        alpha = 255;
      }
    }

    // Get Alpha if exists.
    int alphaOffsetBeg = s.indexOf('[');
    if (alphaOffsetBeg >= 0)
    {
      ++alphaOffsetBeg;
      int alphaOffsetEnd = s.indexOf(']', alphaOffsetBeg);
      // Example: in "red[7f]" the bracket is at 3 and the digits run from 4 to 6, giving alpha
      // 127; with no closing bracket the end index is -1 and this is skipped.
      if (alphaOffsetEnd > 1)
      {
        alpha = Integer.parseInt(s.substring(alphaOffsetBeg, alphaOffsetEnd), 0x10);
      }
    }

    return new Color((color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff, alpha);
  }

  public static String ColorAsString(Color c)
  {
    // getRGB includes alpha, so the unnamed form is the full ARGB value; for example, opaque (1,
    // 2, 3) gives 0xff010203.
    int color = c.getRGB();
    String sColor = "0x" + Integer.toHexString(color);
    for (int i = 0; i < ColorValues.length; ++i)
    {
      // Alpha is masked off for the table lookup. A named color that is not opaque gets a [hex]
      // suffix, so red at alpha 128 gives red[80], which ParseColor reads back.
      if ((color & 0x00ffffff) == ColorValues[i])
      {
        sColor = ColorNames[i];
        if (c.getAlpha() != 255)
        {
          sColor += "[" + Integer.toHexString(c.getAlpha()) + "]";
        }
        break;
      }
    }
    return sColor;
  }

  public static float[] ParseLineStyle(String s)
  {
    // Names match case-insensitively; otherwise dash-separated numbers such as "10-5" give {10,
    // 5}.
    s = s.trim();
    for (int i = 0; i < LineStyleNames.length; ++i)
    {
      if (s.equalsIgnoreCase(LineStyleNames[i]))
      {
        return LineStyleValues.get(i);
      }
    }
    try
    {
      String[] sTokens = PropertySplit(s, "-");
      if (sTokens.length == 0)
      {
        // Blank input ends here, because PropertySplit drops the lone empty part.
        return LineStyleValues.get(0);
      }
      float[] fLine = new float[sTokens.length];
      for (int i = 0; i < sTokens.length; ++i)
      {
        fLine[i] = Float.parseFloat(sTokens[i]);
      }
      return fLine;
    }
    catch (Exception ex)
    {
    }
    // Any number that fails to parse falls back to the solid pattern.
    return LineStyleValues.get(0);
  }

  public static String LineStyleAsString(float[] lineStyle)
  {
    String sStyle = PrefsHelper.LineStyleNames[0];
    // Every solid form, including null, is written as Solid.
    if (isLineSolid(lineStyle))
    {
      return sStyle;
    }
    boolean found = false;
    for (int i = 0; (!found) && (i < LineStyleValues.size()); ++i)
    {
      float[] fTest = LineStyleValues.get(i);
      if (isLineSolid(fTest))
      {
        // Solid presets are skipped, since solid input has already returned.
        continue;
      }
      if (fTest.length == lineStyle.length)
      {
        for (int j = 0; j < fTest.length; ++j)
        {
          if (fTest[j] != lineStyle[j])
          {
            break;
          }
          else if (j == fTest.length - 1)
          {
            // The name is taken only after every element through the last one has matched.
            sStyle = LineStyleNames[i];
            found = true;
            break;
          }
        }
      }
    }
    if (!found)
    {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < lineStyle.length; ++i)
      {
        // Elements are truncated to ints, so {6.5, 3} is written as 6-3.
        sb.append((int) lineStyle[i]).append('-');
      }
      // Drops the trailing dash.
      sb.setLength(sb.length() - 1);
      sStyle = sb.toString();
    }
    return sStyle;
  }

  public static boolean isLineSolid(float[] line)
  {
    // Null, a single dash length, or a zero gap all draw a continuous line.
    return (line == null) || line.length == 1 || (line.length == 2 && line[1] == 0.0f);
  }

  public static boolean areLinesEqual(float[] lineStyle1, float[] lineStyle2)
  {
    // Solid forms compare equal whatever their arrays hold; for example, null and {4, 0} are
    // equal.
    if (isLineSolid(lineStyle1))
    {
      if (isLineSolid(lineStyle2))
      {
        return true;
      }
      return false;
    }
    if (isLineSolid(lineStyle2))
    {
      return false;
    }

    if (lineStyle1.length != lineStyle2.length)
    {
      return false;
    }
    for (int i = 0; i < lineStyle1.length; ++i)
    {
      if (lineStyle1[i] != lineStyle2[i])
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses a string value into a boolean value with a lax set of acceptable values.
   * 
   * @param s Acceptable values:
   *          <ul>
   *            <li>True values: "true" "yes" "on" "1" or "t"
   *            <li>False values: "false" "no" "off" "0" or "f"
   *          </ul>
   * @return Boolean value indicated by string.
   * @throws Exception Thrown if string value does not represent a recognized boolean value.
   */
  public static boolean ParseBooleanLax(String s) throws Exception
  {
    // Comparison ignores case but not surrounding spaces, so " yes" throws.
    if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("on") || s.equalsIgnoreCase("1")
        || s.equalsIgnoreCase("t"))
      return true;
    if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("no") || s.equalsIgnoreCase("off") || s.equalsIgnoreCase("0")
        || s.equalsIgnoreCase("f"))
      return false;
    throw new Exception("Cannot parse value '" + s + "' to a boolean.");
  }

  public static Color invertColor(Color c, boolean useAlpha)
  {
    // ~x & 0xff equals 255 - x, so (10, 20, 30) becomes (245, 235, 225).
    return new Color(~c.getRed() & 0xff, ~c.getGreen() & 0xff, ~c.getBlue() & 0xff, useAlpha ? c.getAlpha() : 255);
  }

  public static Color switchBlackAndWhite(Color c, boolean includeGrays)
  {
    // With includeGrays, every gray is inverted, not only black and white; for example, 128
    // becomes 127, and alpha is kept.
    if (includeGrays && (c.getRed() == c.getGreen()) && (c.getRed() == c.getBlue()))
    {
      return new Color(~c.getRed() & 0xff, ~c.getGreen() & 0xff, ~c.getBlue() & 0xff, c.getAlpha());
    }
    else if ((c.getRGB() & 0x00ffffff) == (Color.black.getRGB() & 0x00ffffff))
    {
      // Alpha is preserved; opaque input returns the shared Color constant.
      if (c.getAlpha() != 255)
      {
        return new Color(255, 255, 255, c.getAlpha());
      }
      return Color.white;
    }
    else if ((c.getRGB() & 0x00ffffff) == (Color.white.getRGB() & 0x00ffffff))
    {
      if (c.getAlpha() != 255)
      {
        return new Color(0, 0, 0, c.getAlpha());
      }
      return Color.black;
    }
    return c;
  }
}

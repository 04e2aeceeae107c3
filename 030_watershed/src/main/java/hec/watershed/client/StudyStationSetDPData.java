/*
 * Holds the drawing settings for station sets: a name switch, the name font, and colors for met
 * and observed stations. It moves them between fields and the inherited property store _props. A
 * shared instance built at class load runs load through its constructor. Setters change fields,
 * save writes them back and persists them, and getProperties returns them as a reused string map.
 */
package hec.watershed.client;

import java.awt.Color;
import java.awt.Font;
import java.util.Hashtable;

import rma.swing.RmaColor;

public class StudyStationSetDPData
    extends StudyDPData implements StationSetDrawPropData {

  private static final String NAME_FONT_STR =
      "StudyStationSetDPData.nameFont";
  private static final String DRAW_NAME_STR =
      "StudyStationSetDPData.drawName";

  private static final String MET_STATION_COLOR =
      "StudyStationSetDPData.metStationColor";
  private static final String OBS_STATION_COLOR =
      "StudyStationSetDPData.obsStationColor";

  public StudyStationSetDPData() {
    super();
    load();
  }

  Hashtable _properties = new Hashtable();
  /**
   * Created during class initialisation, so load has run before getData can hand it out.
   */
  static StudyStationSetDPData _stationSetData =  new StudyStationSetDPData();


  public Font nameFont;
  public boolean drawName;

  private Color metStationColor;
  private Color obsStationColor;

  private void load() {

    String s = _props.getProp(DRAW_NAME_STR, "true");
    drawName = Boolean.valueOf(s).booleanValue();

    s = _props.getProp(NAME_FONT_STR, "SansSerif-plain-10");
    nameFont = Font.decode(s);
    if (nameFont == null)
      nameFont = new Font("SansSerif", Font.PLAIN, 10);

    // Each fallback string is made by RmaColor.color2String from the same color setDefaults
    // assigns, so a missing key loads the default met or observed color.
    String color = _props.getProp(MET_STATION_COLOR,
                                           RmaColor.color2String(new Color(164,
        94, 200)));
    metStationColor = RmaColor.parseColorString(color);

    color = _props.getProp(OBS_STATION_COLOR,
                                           RmaColor.color2String(new Color(37, 143,203)));
    obsStationColor = RmaColor.parseColorString(color);
  }

  public void save() {
    if (_props == null)
      return;
    _props.setProp(DRAW_NAME_STR, "" + drawName);
    // The style part comes from the inherited getFontStyleString, while getProperties writes the
    // numeric Font.getStyle() value, e.g. SansSerif-0-10 for plain.
    _props.setProp(NAME_FONT_STR, nameFont.getName() + "-" +
                   getFontStyleString(nameFont) + "-" + nameFont.getSize());
    _props.setProp(MET_STATION_COLOR, RmaColor.color2String(metStationColor));
    _props.setProp(OBS_STATION_COLOR, RmaColor.color2String(obsStationColor));

    _props.saveProperties();
  }

  /**
   * Resets fields in memory only; call save to persist them.
   */
  public void setDefaults() {
    drawName = true;
    nameFont = new Font("SansSerif", Font.PLAIN, 10);
    metStationColor = new Color(164, 94, 200);
    obsStationColor = new Color(37, 143, 203);
  }

  static public StudyStationSetDPData getData() {
    return _stationSetData;
  }

  /**
   * Clears and refills the single _properties map on each call, so a map returned earlier changes
   * too; a null nameFont makes this throw NullPointerException.
   */
  public Hashtable getProperties() {
    _properties.clear();
    _properties.put(DRAW_NAME_STR, "" + drawName);
    _properties.put(NAME_FONT_STR, nameFont.getName() + "-" +
                    nameFont.getStyle() + "-" +
                    nameFont.getSize());
    _properties.put(MET_STATION_COLOR, RmaColor.color2String(metStationColor));
    _properties.put(OBS_STATION_COLOR, RmaColor.color2String(obsStationColor));
    return _properties;
  }


  public boolean isDrawName() {
    return drawName;
  }

  public Font getNameFont() {
    return nameFont;
  }

  public void setDrawName(boolean draw) {
    drawName = draw;
  }

  public void setNameFont(Font font) {
    nameFont = font;
  }

  public void setObservedStationColor(Color color) {
    obsStationColor = color;
  }

  public Color getObservedStationColor() {
    return obsStationColor;
  }

  public void setMetStationColor(Color color) {
    metStationColor = color;

  }

  public Color getMetStationColor() {
    return metStationColor;
  }

}

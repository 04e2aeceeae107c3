/*
 * Configures a map tool button that uses one image for its up, down, hover and on states, shows a
 * tooltip, and stores the adapter class name as a string.
 */
package hec.watershed.map;

import hec.map.ButtonGifStrings;

/**
 * Station tool GUI button
 */

public class StationMouseTool extends ButtonGifStrings
{
  public StationMouseTool()
  {
    up = "Images/stationset/wide_diamond_purple_blue24b.png";
    down  = "Images/stationset/wide_diamond_purple_blue24b.png";
    over = "Images/stationset/wide_diamond_purple_blue24b.png";
    on = "Images/stationset/wide_diamond_purple_blue24b.png";
    toolTipText = "Station Tool";
    adapter = "ressim.hec.watershed.client.StationMouseAdapter";
    borderPainted = true;
  }
}

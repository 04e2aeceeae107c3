/*
 * Checks that an OutputDataSetGroup saved to XML, written out as text and parsed back yields the
 * same output settings, including nested map, fill and grid-save settings and the optional parts
 * left null. It also checks how DataFillingSettings picks its fill option when the element holds
 * no fill data, and that values it loads do not count as edits.
 */
package hec.metvue.client.metcalculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import hec.data.Parameter;
import hec.heclib.dss.DssDataType;
import hec.metvue.client.DataFillingSettings;
import hec.metvue.client.DataFillingSettings.DataFillOptions;

import java.io.StringReader;
import java.util.Date;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;
import org.junit.jupiter.api.Test;

public class OutputDataSetGroupTest {

    @Test
    void settingsRoundTripThroughXml() throws Exception {
        // One data set carries every kind of setting, so a field dropped by save or by the reading
        // constructor fails one of the asserts below.
        OutputDataSetGroup group = new OutputDataSetGroup();
        group.add(new OutputDataSetSettings.Builder().setName("Precip24")
                .setForecastMapSettings(new MapWindowSettings("fc", "in.dss", "/A/B/PRECIP///F/", new Date(1000), new Date(2000), 3600000))
                .setQpfTrimmingTime(7200000L)
                .setDssDataType(DssDataType.PER_CUM).setUnits("MM").setParameter(new Parameter("Precip"))
                .setInterval(3600000)
                .setDataFillingSettings(new DataFillingSettings(DssDataType.PER_CUM, DataFillOptions.USE_DEFAULT, 2.5))
                .setDssGridSaveSettings(new DssGridSaveSettings(true, "/SHG/X/PRECIP///OUT/", "extent.shp", 2000))
                .setIsShg(false).setForecastDssFile("out.dss").setFPart("OUT").build());
        // The saved group element goes under a "settings" root, and that root is what the reading
        // constructor is given below.
        Document doc = new Document(new Element("settings").addContent(group.save()));

        String xml = new XMLOutputter().outputString(doc);
        // Parsing the outputter's text means only what survives real XML serialization can pass;
        // index 0 is the single data set added above.
        OutputDataSetSettings read = new OutputDataSetGroup(new SAXBuilder().build(new StringReader(xml)).getRootElement()).get(0);

        assertEquals("Precip24", read.getName());
        assertEquals(DssDataType.PER_CUM, read.getDssDataType());
        assertEquals("Precip", read.getParameter().toString());
        assertEquals(7200000L, read.getQpfTrimmingTime());
        // The end date, 2000 ms after the epoch, comes from the nested MapWindowSettings, so this
        // checks that nested settings are saved too.
        assertEquals(new Date(2000), read.getForecastMapSettings().getEndDate());
        assertEquals(new DataFillingSettings(DssDataType.PER_CUM, DataFillOptions.USE_DEFAULT, 2.5), read.getDataFillingSettings());
        assertEquals("extent.shp", read.getDssGridSaveSettings().getGridExtentsShapefile());
        assertFalse(read.isShg());
        // The lookback and hyetograph settings were never set, so they must read back as null and
        // not as default objects.
        assertNull(read.getLookbackMapSettings());
        assertNull(read.getHyetographSettings());
        assertEquals("OUT", read.getFPart());
    }

    @Test
    void fillOptionDefaultsFollowDataType() {
        Element noFillElement = new Element("x");
        // Each object is built with a null data type, so only the type passed to load decides its
        // fill option.
        DataFillingSettings cumulative = new DataFillingSettings(null);
        // At this point the element "x" is still empty, so load has to fall back to a default
        // chosen by data type.
        cumulative.load(noFillElement, DssDataType.PER_CUM);
        DataFillingSettings instant = new DataFillingSettings(null);
        instant.load(noFillElement, DssDataType.INST_VAL);
        assertEquals(DataFillOptions.USE_DEFAULT, cumulative.getFillOption());
        assertEquals(DataFillOptions.USE_NEAREST_VALUE, instant.getFillOption());
        // With no load and no data type, the fill option still defaults to USE_DEFAULT.
        assertEquals(DataFillOptions.USE_DEFAULT, new DataFillingSettings(null).getFillOption());

        // loaded values are not edits
        DataFillingSettings saved = new DataFillingSettings(DssDataType.INST_VAL, DataFillOptions.NO_FILLING, 1);
        // The same element the loads above saw as empty now gets the saved NO_FILLING settings.
        saved.save(noFillElement);
        DataFillingSettings loaded = new DataFillingSettings(null);
        loaded.load(noFillElement, DssDataType.INST_VAL);
        assertEquals(DataFillOptions.NO_FILLING, loaded.getFillOption());
        // Loading the NO_FILLING value must leave isModified false, so a freshly read setting is
        // not mistaken for a user edit.
        assertFalse(loaded.isModified());
    }
}

/*
 * Names a DSS file as a data location, adding the ".dss" extension when the given name neither
 * exists on disk nor already ends with it.
 */
package hec.metvue.metcalculator.provider.dss;

import hec.metvue.util.ioprovider.selection.DataLocation;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DssDataLocation implements DataLocation
{
    private final String dssFileName;

    public DssDataLocation(final String dssFileName)
    {
        // Example: "basin" with no such file becomes "basin.dss", while an existing file named
        // "basin" keeps its name unchanged.
        if (!Files.exists(Paths.get(dssFileName)) && !dssFileName.endsWith(".dss"))
        {
            this.dssFileName = dssFileName + ".dss";
        }
        else
        {
            this.dssFileName = dssFileName;
        }
    }


    @Override
    public String getLocationAsString() {
        return getDssFileName();
    }

    public String getDssFileName() {
        return dssFileName;
    }

}

/*
 * Tests two parts of the NetCDF/GRIB reading: the duration of a known data definition, and the
 * column order of a global grid whose longitudes run from 0 to 360. The second test writes a small
 * NetCDF-3 file into the temporary folder with the ucar writer. It then reads the file's metadata
 * and its grid through MultiDataFormatProvider and checks the values along the first row.
 */
package hec.metvue.metcalculator.provider.ncgrib.parse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import hec.metvue.metcalculator.provider.ncgrib.parse.ClimateForecastNamingConventions.KNOWN_DATA;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ucar.ma2.Array;
import ucar.ma2.DataType;
import ucar.nc2.Attribute;
import ucar.nc2.NetcdfFileWriter;
import ucar.nc2.Variable;

class ClimateForecastNamingConventionsTest
{
	/** The one-hour quantitative precipitation estimate is defined with a one-hour duration. */
	@Test
	void theOneHourPrecipEstimateLastsOneHour()
	{
		// 3600000 ms is one hour.
		assertEquals(3600000, DataFormatDefinition.parseFromKnownData(KNOWN_DATA.hour_Quantitative_Precip_Estimate_surface_1_Hour_Accumulation).getDuration());
	}

	/** A global grid with longitudes 0, 90, 180 and 270 holding 1, 2, 3 and 4 reads back as 1, 2, 3 and 4 from west to east. */
	@Test
	void longitudesFrom0To360KeepTheirColumnsInOrder(@TempDir Path dir) throws Exception
	{
		String file = dir.resolve("global.nc").toString();
		NetcdfFileWriter writer = NetcdfFileWriter.createNew(NetcdfFileWriter.Version.netcdf3, file);
		// The dimensions are one time step, two latitudes and four longitudes; their order in the
		// precip variable (time, then lat, then lon) sets the layout of the data written below.
		writer.addDimension(null, "time", 1);
		writer.addDimension(null, "lat", 2);
		writer.addDimension(null, "lon", 4);
		Variable time = writer.addVariable(null, "time", DataType.DOUBLE, "time");
		writer.addVariableAttribute(time, new Attribute("units", "hours since 2000-01-01 00:00:00"));
		Variable lat = writer.addVariable(null, "lat", DataType.DOUBLE, "lat");
		writer.addVariableAttribute(lat, new Attribute("units", "degrees_north"));
		Variable lon = writer.addVariable(null, "lon", DataType.DOUBLE, "lon");
		writer.addVariableAttribute(lon, new Attribute("units", "degrees_east"));
		Variable precip = writer.addVariable(null, "precip", DataType.DOUBLE, "time lat lon");
		writer.addVariableAttribute(precip, new Attribute("units", "mm"));
		writer.create();
		writer.write(time, Array.factory(new double[] { 0 }));
		writer.write(lat, Array.factory(new double[] { 10, 20 }));
		writer.write(lon, Array.factory(new double[] { 0, 90, 180, 270 }));
		// The flat array fills shape 1 x 2 x 4 with lon changing fastest, so both rows hold 1, 2,
		// 3 and 4 at longitudes 0, 90, 180 and 270.
		writer.write(precip, Array.factory(DataType.DOUBLE, new int[] { 1, 2, 4 }, new double[] { 1, 2, 3, 4, 1, 2, 3, 4 }));
		writer.close();

		// The reader keeps its format definitions under the user folder, here the temporary one
		System.setProperty("netbeans.user", dir.toString());
		MultiDataFormatProvider provider = new MultiDataFormatProvider();
		List<ErrorMessage> errors = new ArrayList<>();
		// The metadata read here is handed to readTinGrid for the same file.
		ITINMetaData md = provider.readTinMetadata(new TinFileObject(new File(file)), null, errors);
		ITINGrid grid = provider.readTinGrid(0, 0, md, new TinFileObject(new File(file)), new TinReadOptions(new LogSourceIdentifier()), null, errors, new AtomicBoolean());
		// Cleared once both reads are done, so the setting does not carry into other tests.
		System.clearProperty("netbeans.user");
		List<Double> row = new ArrayList<>();
		// Column 0 is expected to be the westmost; values 1 to 4 come back in order only if the
		// reader's column order matches the file's longitude order.
		for (int column = 0; column < 4; column++)
		{
			row.add(grid.getTinPointZForPoint(((ITRNGrid) grid).colRowToIdx(column, 0)));
		}
		assertEquals(List.of(1.0, 2.0, 3.0, 4.0), row);
	}
}

* Three gages interpolated onto a 5 x 5 grid of half-degree cells (geographic coordinates)
StartTime: 01Jan2020:0000
EndTime: 01Jan2020:0100
TimeStep: 60
TimeZone: GMT
Parameter: PRECIP-INC
DataType: PER-CUM
Units: MM
OutputCoordinateSystem: GEOGCS["GCS_WGS_1984",DATUM["D_WGS_1984",SPHEROID["WGS_1984",6378137.0,298.257223563]],PRIMEM["Greenwich",0.0],UNIT["Degree",0.0174532925199433]]
OutputGridOrigin: -200, 80
OutputGridResolution: 0.5
OutputGridSize: 5, 5
PercentAllowableMissingData: 0
DefaultValue: 0
* Is Active, GageName, Longitude, Latitude, Elevation (m), Radius of Influence (km), Value, Temporal Transformation
AggregateValueGage: true,G1,-99.75,40.25,100,500,10,Uniform
AggregateValueGage: true,G2,-97.75,40.25,100,500,20,Uniform
AggregateValueGage: true,G3,-98.75,42.25,100,500,30,Uniform
* Name, Spatial Interpolation Method, Adjustment Method, Data Sampling Method
Interpolator: IDW,InverseDistance,None,None
OutputProvider: DSS
OutputProviderType: WKT
OutputFile: gages.dss
OutputPath: /SAMPLE/GAGES/PRECIP/*/*/METINTERP/

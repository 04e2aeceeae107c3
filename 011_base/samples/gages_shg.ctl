* Four hourly precipitation gages (series in gages.dss) interpolated to 10 km SHG grids in DSS
TimeStart: 01JAN2020 0000
TimeEnd: 01JAN2020 0200
TimeStep: 60
GridType: shg
CellSize: 10000
GridBounds: -100.0, 40.0, -99.0, 41.0
OutPath: /SHG/TEST/PRECIP///G2T/
OutFile: g2t.dss
DssFile: gages.dss
Gage: G1, -100.0, 40.0
Path: /TEST/G1/PRECIP-INC/01JAN2020/1HOUR/OBS/
Gage: G2, -99.0, 40.0
Path: /TEST/G2/PRECIP-INC/01JAN2020/1HOUR/OBS/
Gage: G3, -100.0, 41.0
Path: /TEST/G3/PRECIP-INC/01JAN2020/1HOUR/OBS/
Gage: G4, -99.0, 41.0
Path: /TEST/G4/PRECIP-INC/01JAN2020/1HOUR/OBS/

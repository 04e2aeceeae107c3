* Four hourly precipitation gages (series in gages.dss) interpolated to one TIN per hour
TimeStart: 01JAN2020 0000
TimeEnd: 01JAN2020 0200
TimeStep: 60
GridType: tin
OutFile: g2t_%s:yyyyMMddHHmm%.tin
DssFile: gages.dss
Gage: G1, -100.0, 40.0
Path: /TEST/G1/PRECIP-INC/01JAN2020/1HOUR/OBS/
Gage: G2, -99.0, 40.0
Path: /TEST/G2/PRECIP-INC/01JAN2020/1HOUR/OBS/
Gage: G3, -100.0, 41.0
Path: /TEST/G3/PRECIP-INC/01JAN2020/1HOUR/OBS/
Gage: G4, -99.0, 41.0
Path: /TEST/G4/PRECIP-INC/01JAN2020/1HOUR/OBS/

/*
 * Gathers everything for one output dataset: optional lookback and required forecast map window
 * settings, an optional trimming time, data type, units, parameter, interval, filling options,
 * optional grid and hyetograph output settings, and forecast file details. Instances come either
 * from the Builder or from a JDOM element whose tag is the dataset name. save writes an element of
 * the same shape, with nested child elements for map windows and output settings and attributes
 * for scalar values. Optional parts are left out of the element when null, and load leaves them
 * null when their child or attribute is absent.
 */
package hec.metvue.client.metcalculator;

import hec.data.Parameter;
import hec.heclib.dss.DssDataType;
import hec.metvue.client.DataFillingSettings;

import org.jdom2.Element;

public class OutputDataSetSettings {
    /**
     * Attribute names for the SHG flag and forecast file; the FPART attribute is written as a
     * literal.
     */
    private static final String IS_SHG = "isShg";
    private static final String FORECASTDSSFILE = "forecastDssFile";

    private String name;
    private MapWindowSettings lookbackMapSettings;
    private MapWindowSettings forecastMapSettings;
    /**
     * Null means no trimming time was set; save then omits the tin_carry_forward_time attribute,
     * and load turns its absence back into null.
     */
    private Long qpfTrimmingTime;
    private DataFillingSettings dataFillingSettings;
    private DssDataType dssDataType;
    private String units;
    private Parameter parameter;
    private long interval;
    private DssGridSaveSettings dssGridSaveSettings;
    private HyetographSettings hyetographSettings;
    private String forecastDssFile;
    private String fPart;
    /**
     * save always writes this flag, so elements it produced never fall back to the default.
     */
    private boolean isShg;

    /**
     * Copies each builder field as is, with no checks. Later changes to the builder do not reach
     * this object, though the referenced settings objects are shared.
     */
    private OutputDataSetSettings(Builder builder) {
        isShg = true;
        this.name = builder.name;
        this.lookbackMapSettings = builder.lookbackMapSettings;
        this.forecastMapSettings = builder.forecastMapSettings;
        this.qpfTrimmingTime = builder.qpfTrimmingTime;
        this.dataFillingSettings = builder.dataFillingSettings;
        this.dssDataType = builder.dssDataType;
        this.units = builder.units;
        this.parameter = builder.parameter;
        this.interval = builder.interval;
        this.dssGridSaveSettings = builder.dssGridSaveSettings;
        this.hyetographSettings = builder.hyetographSettings;
        this.isShg = builder.isShg;
        this.forecastDssFile = builder.forecastDssFile;
        this.fPart = builder.fPart;
    }

    public boolean isShg() {
        return this.isShg;
    }

    public OutputDataSetSettings(Element element) {
        this.isShg = true;
        load(element);
    }

    public String getName() {
        return name;
    }

    public DataFillingSettings getDataFillingSettings() {
        return dataFillingSettings;
    }

    public MapWindowSettings getLookbackMapSettings() {
        return lookbackMapSettings;
    }

    public MapWindowSettings getForecastMapSettings() {
        return forecastMapSettings;
    }

    public Long getQpfTrimmingTime() {
        return qpfTrimmingTime;
    }

    public DssDataType getDssDataType() {
        return dssDataType;
    }

    public String getUnits() {
        return units;
    }

    public Parameter getParameter() {
        return parameter;
    }

    public long getInterval() {
        return interval;
    }

    public DssGridSaveSettings getDssGridSaveSettings() {
        return dssGridSaveSettings;
    }

    public HyetographSettings getHyetographSettings() {
        return hyetographSettings;
    }

    /**
     * Children and attributes are looked up by name, so their order within the element does not
     * matter.
     */
    private void load(Element element) {
        // The tag itself is the dataset name, matching save, which creates an element named after
        // it.
        name = element.getName();

        Element lookbackMapPanelElement = element.getChild("lookbackmappanel");
        if (lookbackMapPanelElement != null) {
            lookbackMapSettings = new MapWindowSettings(lookbackMapPanelElement);
        }
        // The forecast panel is required: it is passed to MapWindowSettings without a null check,
        // while the lookback panel may be absent.
        Element forecastMapPanelElement = element.getChild("forecastmappanel");
        forecastMapSettings = new MapWindowSettings(forecastMapPanelElement);

        String trimmingElement = element.getAttributeValue("tin_carry_forward_time");
        if (trimmingElement == null) {
            qpfTrimmingTime = null;
        } else {
            // For example tin_carry_forward_time="3600" gives 3600L; a non-numeric value throws
            // NumberFormatException.
            qpfTrimmingTime = Long.parseLong(trimmingElement);
        }

        // The data type is parsed before the filling settings, because DataFillingSettings is both
        // constructed with it and loaded against it.
        dssDataType = DssDataType.fromString(element.getAttributeValue("DssDataType"));
        units = element.getAttributeValue("zunits");
        // output_time_interval is required: Long.parseLong throws NumberFormatException when the
        // attribute is absent.
        interval = Long.parseLong(element.getAttributeValue("output_time_interval"));
        parameter = new Parameter(element.getAttributeValue("type"));
        dataFillingSettings = new DataFillingSettings(dssDataType);
        // Filling settings are loaded from the dataset element itself, and save likewise hands
        // them the dataset element.
        dataFillingSettings.load(element, dssDataType);

        Element dssGridSaveSettingsElement = element.getChild("dss_grid_save_settings");
        if (dssGridSaveSettingsElement != null)
            dssGridSaveSettings = new DssGridSaveSettings(dssGridSaveSettingsElement);
        Element hyetographSettingsElement = element.getChild("hyetograph_output_settings");
        if (hyetographSettingsElement != null) {
            hyetographSettings = new HyetographSettings(hyetographSettingsElement);
        }
        // Only an explicit attribute changes isShg; when it is absent, the true set by the
        // constructor before load is kept.
        String isShgStr = element.getAttributeValue(IS_SHG);
        if (isShgStr != null) {
            isShg = Boolean.parseBoolean(isShgStr);
        }

        // Absent forecast file or FPART attributes load as null.
        forecastDssFile = element.getAttributeValue(FORECASTDSSFILE);
        fPart = element.getAttributeValue("FPART");
    }

    public Element save() {
        // The element takes the dataset name as its tag, so name must be set and must be a legal
        // XML element name.
        Element element = new Element(name);

        if (lookbackMapSettings != null) {
            element.addContent(lookbackMapSettings.save(new Element("lookbackmappanel")));
        }

        // Forecast settings are written unconditionally, matching load, which requires them.
        element.addContent(forecastMapSettings.save(new Element("forecastmappanel")));
        if (qpfTrimmingTime != null) {
            element.setAttribute("tin_carry_forward_time", Long.toString(qpfTrimmingTime));
        }
        element.setAttribute("DssDataType", dssDataType.toString());
        element.setAttribute("zunits", units);
        element.setAttribute("output_time_interval", Long.toString(interval));
        element.setAttribute("type", parameter.toString());

        // Filling settings are handed the dataset element itself, so whatever they write sits
        // beside these attributes rather than in a child.
        dataFillingSettings.save(element);
        if (dssGridSaveSettings != null)
            element.addContent(dssGridSaveSettings.save(new Element("dss_grid_save_settings")));
        if (hyetographSettings != null) {
            element.addContent(hyetographSettings.save(new Element("hyetograph_output_settings")));
        }
        element.setAttribute(IS_SHG, Boolean.toString(isShg));
        // A null forecast file or FPART is left out, as load reads an absent attribute as null.
        if (forecastDssFile != null) {
            element.setAttribute(FORECASTDSSFILE, forecastDssFile);
        }
        if (fPart != null) {
            element.setAttribute("FPART", fPart);
        }
        return element;
    }

    /**
     * Unset fields stay null, 0 or false. save later needs the name, forecast settings, data type,
     * units, parameter and filling settings.
     */
    public static class Builder {
        private String name;
        private MapWindowSettings lookbackMapSettings;
        private MapWindowSettings forecastMapSettings;
        private Long qpfTrimmingTime;
        private DataFillingSettings dataFillingSettings;
        private DssDataType dssDataType;
        private String units;
        private Parameter parameter;
        private long interval;
        private DssGridSaveSettings dssGridSaveSettings;
        private HyetographSettings hyetographSettings;
        /**
         * These three fields are public, unlike the rest, and can be set directly as well as
         * through their setters.
         */
        public boolean isShg;
        public String forecastDssFile;
        public String fPart;

        public Builder() {
        }


        public Builder setName(String name1) {
            name = name1;
            return this;
        }

        public Builder setIsShg(boolean isShg1) {
            isShg = isShg1;
            return this;
        }

        public Builder setLookbackMapSettings(MapWindowSettings lookbackMapSettings) {
            this.lookbackMapSettings = lookbackMapSettings;
            return this;
        }

        public Builder setForecastMapSettings(MapWindowSettings forecastMapSettings) {
            this.forecastMapSettings = forecastMapSettings;
            return this;
        }

        public Builder setQpfTrimmingTime(Long qpfTrimmingTime1) {
            this.qpfTrimmingTime = qpfTrimmingTime1;
            return this;
        }

        public Builder setDataFillingSettings(DataFillingSettings dataFillingSettings) {
            this.dataFillingSettings = dataFillingSettings;
            return this;
        }

        public Builder setDssDataType(DssDataType dssDataType) {
            this.dssDataType = dssDataType;
            return this;
        }

        public Builder setUnits(String units) {
            this.units = units;
            return this;
        }

        public Builder setParameter(Parameter par) {
            this.parameter = par;
            return this;
        }

        public Builder setInterval(long interval1) {
            this.interval = interval1;
            return this;
        }

        public Builder setDssGridSaveSettings(DssGridSaveSettings dssGridSaveSettings1) {
            this.dssGridSaveSettings = dssGridSaveSettings1;
            return this;
        }

        public Builder setHyetographSettings(HyetographSettings hyetographSettings1) {
            this.hyetographSettings = hyetographSettings1;
            return this;
        }

        public Builder setForecastDssFile(String file) {
            forecastDssFile = file;
            return this;
        }

        public Builder setFPart(String fpart) {
            fPart = fpart;
            return this;
        }

        /**
         * Each call makes a new settings object from the builder's current values, so one builder
         * can produce several.
         */
        public OutputDataSetSettings build() {
            return new OutputDataSetSettings(this);
        }
    }

    public String getForecastDssFile() {
        return forecastDssFile;
    }

    public String getFPart() {
        return this.fPart;
    }
}

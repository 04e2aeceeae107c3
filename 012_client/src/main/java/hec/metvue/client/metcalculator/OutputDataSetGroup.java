/*
 * Keeps an ordered list of output dataset settings and maps it to one "outputdatasetgroup"
 * element, with one child per entry in list order.
 */
package hec.metvue.client.metcalculator;

import java.util.ArrayList;

import org.jdom2.Element;

/**
 * list of OutputDataSetSettings, stored under an "outputdatasetgroup" element
 */
public class OutputDataSetGroup extends ArrayList<OutputDataSetSettings> {

    public OutputDataSetGroup(Element settings) {
        load(settings);
    }

    public OutputDataSetGroup() {
    }

    public void load(Element settings) {
        clear();
        // The group is read as a child of settings, but save returns the group element itself, so
        // it needs a parent before it can load back; the clear above makes reloading replace
        // entries.
        Element outputGroupElement = settings.getChild("outputdatasetgroup");

        for (Element child : outputGroupElement.getChildren()) {
            add(new OutputDataSetSettings(child));
        }

    }

    public Element save() {
        Element outputdatasetgroup = new Element("outputdatasetgroup");
        for (OutputDataSetSettings settings : this) {
            outputdatasetgroup.addContent(settings.save());
        }
        return outputdatasetgroup;
    }
}

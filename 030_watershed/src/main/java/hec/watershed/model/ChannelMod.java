/*
 * Models a channel modification project: the reach index, bank, start and end stations and stream
 * name of the change. Each setter marks the project modified, getLength and isOnReach work from
 * the two stations in either order, and copyInto copies the fields from another ChannelMod.
 */
package hec.watershed.model;

import hec.model.StreamElement;

/**
 * A channel modification along a reach between two stations (on one bank or the channel itself).
 */
public class ChannelMod extends Project {
    private static final long serialVersionUID = 1L;
    public static final String MENU_NAME = "Channel Modification";
    /**
     * Starts at -1 until an index is set.
     */
    private int _startStreamElementIndex = -1;
    private int _bank;
    private double _startStation;
    private double _endStation;
    private String _streamName;

    public ChannelMod() {
    }

    @Override
    public String getLabelName() {
        return MENU_NAME;
    }

    @Override
    public String getUserDisplayedType() {
        return "Channel Mod";
    }

    public int getStartStreamElementIndex() {
        return _startStreamElementIndex;
    }

    public void setStartStreamElementIndex(int idx) {
        _startStreamElementIndex = idx;
        setModified(true);
    }

    public int getBank() {
        return _bank;
    }

    public void setBank(int bank) {
        _bank = bank;
        setModified(true);
    }

    public double getStartStation() {
        return _startStation;
    }

    public void setStartStation(double s) {
        _startStation = s;
        setModified(true);
    }

    public double getEndStation() {
        return _endStation;
    }

    public void setEndStation(double s) {
        _endStation = s;
        setModified(true);
    }

    public String getStreamName() {
        return _streamName;
    }

    public void setStreamName(String s) {
        _streamName = s;
        setModified(true);
    }

    /** The length of the modification along the reach. */
    public double getLength() {
        // Uses the absolute difference, so station order does not matter: start 120 and end 80
        // give 40.
        return Math.abs(_endStation - _startStation);
    }

    /** Whether the reach holds both stations. */
    public boolean isOnReach(StreamElement reach) {
        if (reach == null) {
            return false;
        }
        // The reach spans from its downstream station to that plus its length; both stations must
        // lie inside, within 1e-6. Downstream 100 and length 50 accept stations 120 and
        // 150.0000005.
        double lo = reach.getDownstreamStation();
        double hi = lo + reach.getLength();
        return Math.min(_startStation, _endStation) >= lo - 1e-6 && Math.max(_startStation, _endStation) <= hi + 1e-6;
    }

    @Override
    public void copyInto(Project source) {
        super.copyInto(source);
        // Own fields are copied only from another ChannelMod and assigned directly, so the
        // setters' setModified calls do not run here.
        if (source instanceof ChannelMod) {
            ChannelMod c = (ChannelMod) source;
            _startStreamElementIndex = c._startStreamElementIndex;
            _bank = c._bank;
            _startStation = c._startStation;
            _endStation = c._endStation;
            _streamName = c._streamName;
        }
    }
}

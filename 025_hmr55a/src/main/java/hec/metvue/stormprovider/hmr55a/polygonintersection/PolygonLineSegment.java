/*
 * Represents one polygon edge for a sweep-line intersection search. Each segment is tagged subject
 * or clip and stores its endpoints top-down. Segments compare by the x where they cross the shared
 * finder's current sweep y, so their order changes as the sweep moves.
 */
package hec.metvue.stormprovider.hmr55a.polygonintersection;

import hec.metvue.util.util.MathUtil;

/**
 * A line segment within a polygon. created using the nodes.
 * The line segment created has either a subject or clip designation
 * <p>
 * Each polygon line segment needs to be comparable; the ordering is taken
 * along the current sweep line of the intersection finder.
 */
public class PolygonLineSegment implements Comparable<PolygonLineSegment>{
    
    public enum PolygonLineSegmentType {SUBJECT,CLIP};

    /**
     * Shared finder that supplies the current sweep y used by every comparison.
     */
    private final IntersectionFinder _intersectionFinder;

    private final PolygonNode _start;
    private final PolygonNode _end;
    private PolygonLineSegmentType _polygonLineSegmentType;

    public PolygonLineSegment(IntersectionFinder intersectionFinder, PolygonNode first, PolygonNode second) {
        _intersectionFinder = intersectionFinder;
        // The type is taken from the first node when it is subject or clip, and otherwise from the
        // second node.
        switch (first.getPolygonNodeType()){
            case CLIP:{
                _polygonLineSegmentType = PolygonLineSegmentType.CLIP;
                break;
            }
            case SUBJECT:{
                _polygonLineSegmentType = PolygonLineSegmentType.SUBJECT;
                break;
            }
            default:{
                switch (second.getPolygonNodeType()){
                    case CLIP:{
                        _polygonLineSegmentType = PolygonLineSegmentType.CLIP;
                        break;
                    }
                    case SUBJECT:{
                        _polygonLineSegmentType = PolygonLineSegmentType.SUBJECT;
                        break;
                    }
                }
                break;
            }
        }
        // The start is the endpoint with higher y, or the lower-x one when y ties. For example,
        // (3,2) and (0,5) give start (0,5) and end (3,2).
        if (first.getY() > second.getY()) {
            _start = first;
            _end = second;
        }
        else if (first.getY() < second.getY()){
            _start = second;
            _end = first;
        }
        else if (first.getX() <= second.getX()){
            _start = first;
            _end = second;
        }
        else{
            _start = second;
            _end = first;
        }
    }

    /**
     * A, B and C give the line A·x + B·y = C. For start (0,5) and end (3,2), A = -3, B = -3 and C
     * = -15.
     */
    public double getA(){
        return _end.getY() - _start.getY();
    }

    public double getB(){
        return _start.getX() - _end.getX() ;
    }

    public double getC(){
        return getA()*_start.getX() + getB()*_start.getY();
    }

    private int comp(PolygonLineSegment other){
        double x = _start.getX();
        double otherX = other._start.getX();
        double y = _intersectionFinder.getSweepY();
        // Solves the line for x at the sweep y. In the example, y = 4 gives x = (-15 + 12) / -3 =
        // 1. A horizontal segment (A = 0) keeps its start x.
        if (getA() != 0){
            x = ( getC() - getB()*y)/getA();
        }
        if (other.getA() != 0){
            otherX = ( other.getC() - other.getB()*y)/other.getA();
        }
        if (!MathUtil.equalWithinTolerance(x,otherX)){
            return Double.valueOf(x).compareTo(otherX);
        }
        else if (MathUtil.equalWithinTolerance(getA(), 0)){
            if (MathUtil.equalWithinTolerance(other.getA(), 0)){
                return Double.compare(_end.getX(), other._end.getX());
            }
            else{
                return 1; // horizontal segments sort after non-horizontal ones
            }
        }
        else if (MathUtil.equalWithinTolerance(other.getA(), 0)){
            return -1;
        }
        else if (MathUtil.equalWithinTolerance(_start.getX(), other._start.getX())){
            return Double.valueOf(getB()/getA()).compareTo(other.getB()/other.getA());
        }
        else{
            return -(Double.valueOf(getB()/getA()).compareTo(other.getB()/other.getA()));
        }
    }
    
    @Override
    public int compareTo(PolygonLineSegment other) {
        // these are the same object
        if (this == other) {
            return 0;
        }
        int r = comp(other);
        // A tie is broken by type, so that a subject segment and a clip segment do not compare as
        // equal.
        if (r==0){// they are for all intents and purposes the same
            if (_polygonLineSegmentType == PolygonLineSegmentType.SUBJECT){
                return -1;
            }
            else {
                return 1;
            }
        }
        else {
            return r;
        }
    }
    /**
     * @return a string representation.
     */
    @Override
    public String toString(){
        return _polygonLineSegmentType + " (" + _start.getX()+ " , " + _start.getY()+ 
                ") -  ("+ _end.getX()+" , "+_end.getY()+")";
    }

    public PolygonLineSegmentType getPolygonLineSegmentType(){
        return _polygonLineSegmentType;
    }

    public PolygonNode getStart() {
        return _start;
    }

    public PolygonNode getEnd() {
        return _end;
    }
}

/*
 * Tracks the smallest axis-aligned box around the points fed to expandToInclude, and answers
 * whether a point or another box lies inside it, edges included. The four bounds are the only
 * state. The copy constructor gives a separate box with the same bounds, and min and max hand the
 * bounds out as new coordinates.
 */
package hec.metvue.metinterp.spatial;

import hec.metvue.util.geometry.Coordinate;

/**
 * Axis-aligned bounding box in output coordinates. A new envelope holds no coordinate until it is
 * expanded; an empty envelope contains nothing.
 */
public class Envelope
{
    /**
     * Starting min at positive infinity and max at negative infinity makes a new box empty and
     * lets the first point set all four bounds.
     */
    private double minX = Double.POSITIVE_INFINITY;
    private double minY = Double.POSITIVE_INFINITY;
    private double maxX = Double.NEGATIVE_INFINITY;
    private double maxY = Double.NEGATIVE_INFINITY;

    public Envelope()
    {
    }

    public Envelope(Envelope other)
    {
        minX = other.minX;
        minY = other.minY;
        maxX = other.maxX;
        maxY = other.maxY;
    }

    public void expandToInclude(Coordinate coordinate)
    {
        expandToInclude(coordinate.getX(), coordinate.getY());
    }

    public void expandToInclude(double x, double y)
    {
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
    }

    /**
     * A single point makes min equal max, which is a zero-size box that still counts as non-empty.
     */
    public boolean isEmpty()
    {
        return minX > maxX || minY > maxY;
    }

    /** Points on the edge are inside. */
    public boolean contains(Coordinate coordinate)
    {
        double x = coordinate.getX();
        double y = coordinate.getY();
        return !isEmpty() && x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    public boolean contains(Envelope other)
    {
        return !isEmpty() && !other.isEmpty() && other.minX >= minX && other.maxX <= maxX && other.minY >= minY && other.maxY <= maxY;
    }

    public Coordinate min()
    {
        return new Coordinate(minX, minY);
    }

    public Coordinate max()
    {
        return new Coordinate(maxX, maxY);
    }

    @Override
    public String toString()
    {
        return "Envelope[" + min() + " - " + max() + "]";
    }
}

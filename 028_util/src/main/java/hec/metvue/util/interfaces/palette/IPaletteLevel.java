package hec.metvue.util.interfaces.palette;

/**
 * One level (colour band) of a palette; palettes and colour scales hold and hand these on.
 */
public interface IPaletteLevel
{
}

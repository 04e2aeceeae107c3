/* Stand-in for the map library's WorldLineHolder: an object drawn as one or more world lines. */
package hec.map;

public interface WorldLineHolder {
    int getLineCount();

    WorldLine getLine(int idx);

    String getLineName(int idx);

    String getLineDescription(int idx);
}

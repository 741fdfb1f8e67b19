/*
 * Immutable key of two node ids, a port and a direction flag, with value equality and a matching
 * hash so it can key hash maps and sets.
 */
package app.color;

public final class EdgeKey {
  public final int connectionPort;

  public final int destination;

  public final boolean isDirected;

  public final int source;

  public EdgeKey(int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean) {
    source = paramInt1;
    destination = paramInt2;
    connectionPort = paramInt3;
    isDirected = paramBoolean;
  }

  @Override
  public final boolean equals(Object paramObject) {
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof EdgeKey))
      return false;
    EdgeKey other = (EdgeKey)paramObject;
    // Equal only when all four fields match; any other kind of object is unequal.
    if (source != other.source)
      return false;
    if (destination != other.destination)
      return false;
    if (connectionPort != other.connectionPort)
      return false;
    return isDirected == other.isDirected;
  }

  @Override
  public final int hashCode() {
    // Polynomial hash with factor 31, for example source 1, destination 2, port 3 and false: 31,
    // then (2+31)*31=1023, then (3+1023)*31=31806, plus Boolean.hashCode(false)=1237 gives 33043;
    // int overflow simply wraps.
    int i = Integer.hashCode(source) * 31;
    int j = (Integer.hashCode(destination) + i) * 31;
    i = (Integer.hashCode(connectionPort) + j) * 31;
    j = Boolean.hashCode(isDirected);
    return i + j;
  }

  @Override
  public final String toString() {
    // Ids print as unsigned, so -1 shows as 4294967295; isDirected prints under the label
    // "active".
    String str2 = Integer.toUnsignedString(source);
    String str3 = Integer.toUnsignedString(destination);
    String str4 = Integer.toUnsignedString(connectionPort);
    return new StringBuilder("Edge(source=").append(str2).append(", destination=").append(str3)
        .append(", connectionPort=").append(str4).append(", active=").append(isDirected).append(")").toString();
  }
}

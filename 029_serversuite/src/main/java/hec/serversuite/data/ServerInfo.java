package hec.serversuite.data;

/**
 * DataTransfer class holding Server properties.
 */
public class ServerInfo implements Cloneable {
    /**
     * _toolTip takes no part in equals, hashCode or clone.
     */
    private String _displayName;
    private String _toolTip;
    private String _host;
    private String _port;
    private String _serverName;
    private String _extraColumn1;

    /**
     * Generates and returns a deep clone of this server info
     *
     * @return deep clone of this server info
     */
    @Override
    public ServerInfo clone() throws CloneNotSupportedException {
        // All fields are immutable Strings, so the shallow copy from super.clone() already acts as
        // a deep one; the reassignments change nothing.
        ServerInfo serverInfo = (ServerInfo) super.clone();
        serverInfo._displayName = this._displayName;
        serverInfo._host = this._host;
        serverInfo._port = this._port;
        serverInfo._serverName = this._serverName;
        serverInfo._extraColumn1 = this._extraColumn1;

        return serverInfo;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_displayName == null) ? 0 : _displayName.hashCode());
        result = prime * result + ((_host == null) ? 0 : _host.hashCode());
        result = prime * result + ((_port == null) ? 0 : _port.hashCode());
        result = prime * result + ((_serverName == null) ? 0 : _serverName.hashCode());
        result = prime * result + ((_extraColumn1 == null) ? 0 : _extraColumn1.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        ServerInfo other = (ServerInfo) obj;
        if (_displayName == null) {
            if (other._displayName != null) return false;
        } else if (!_displayName.equals(other._displayName))
            return false;
        if (_host == null) {
            if (other._host != null) return false;
        } else if (!_host.equals(other._host))
            return false;
        if (_port == null) {
            if (other._port != null) return false;
        } else if (!_port.equals(other._port))
            return false;
        if (_serverName == null) {
            if (other._serverName != null) return false;
        } else if (!_serverName.equals(other._serverName))
            return false;
        if (_extraColumn1 == null) {
            if (other._extraColumn1 != null) return false;
        } else if (!_extraColumn1.equals(other._extraColumn1))
            return false;
        return true;
    }

    /**
     * Returns host and the port if a non-empty port has been set. Format is //{host}:{port}
     *
     * @return host and port
     */
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("//");
        sb.append(_host);
        if (_port != null && !_port.isEmpty()) {
            sb.append(":");
            sb.append(_port);
        }
        return sb.toString();
    }

    /**
     * Returns the host, or a string combining {@code _host} and {@code _port} if a port is set, when the tooltip
     * hasn't been set.
     *
     * @return a tooltip string.
     */
    public String getTooltip() {
        if (_toolTip == null) {
            // An empty, non-null port still gives the "Host:... Port:" form.
            if (_port == null) {
                return _host;
            } else {
                return "Host:" + _host + " Port:" + _port;
            }
        }
        return _toolTip;
    }

    public void setTooltip(String toolTip) {
        this._toolTip = toolTip;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public void setDisplayName(String displayName) {
        this._displayName = displayName;
    }

    public String getHost() {
        return _host;
    }

    public void setHost(String host) {
        this._host = host;
    }

    /**
     * Returns server port.
     *
     * @return server port, or null if it is not set or not an integer
     */
    public Integer getPort() {
        if (_port != null && !_port.isEmpty()) {
            try {
                return Integer.parseInt(_port);
            } catch (NumberFormatException e) { /* not an integer */ }
        }
        return null;
    }

    /**
     * Sets server port. If the port string is empty or not an integer, {@link #getPort()} returns null.
     *
     * @param port new server port
     */
    public void setPort(String port) {
        this._port = port;
    }

    public String getServerName() {
        return _serverName;
    }

    public void setServerName(String serverName) {
        this._serverName = serverName;
    }

    public String getExtraColumn1() {
        return _extraColumn1;
    }

    public void setExtraColumn1(String extraColumn1) {
        this._extraColumn1 = extraColumn1;
    }

    @Override
    public String toString() {
        String name = getDisplayName();
        if (name != null && !name.isEmpty()) {
            return name;
        }
        // With no display name and unset fields this gives "null:null".
        return _host + ":" + _port;
    }

    /**
     *	Returns display name and url concatenated together
     * @return  String representation of this server info
     */
    public String toSerializeString(){
        // No separator is added, so "A" + "//h:1" becomes "A//h:1".
        StringBuilder sb = new StringBuilder();
        sb.append(getDisplayName());
        sb.append(getUrl());

        return sb.toString();
    }
    
}

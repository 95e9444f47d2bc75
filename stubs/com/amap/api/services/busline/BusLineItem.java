// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): one bus line in one direction,
// named "line(first stop--last stop)".
package com.amap.api.services.busline;

import com.amap.standin.SerialParcelable;

public class BusLineItem extends SerialParcelable {
    public static final Creator<BusLineItem> CREATOR = creator(BusLineItem.class);
    private String busLineName;
    private String originatingStation;
    private String terminalStation;

    public String getBusLineName() { return busLineName; }

    public void setBusLineName(String busLineName) { this.busLineName = busLineName; }

    public String getOriginatingStation() { return originatingStation; }

    public void setOriginatingStation(String originatingStation) { this.originatingStation = originatingStation; }

    public String getTerminalStation() { return terminalStation; }

    public void setTerminalStation(String terminalStation) { this.terminalStation = terminalStation; }
}

/*
 * A plain data holder with public fields and no parse method; callers fill the fields directly.
 */
package com.garrorix.wifi86.sandglass.model;

public class Timing {

    public String label;
    public long startTime;
    public long endTime;
    public int count;
    public int type;
    // a download record (DownloadDao)
    public long downloadId;
    public int appStatus;
    public String packageName;
    public long logTime;

}

/*
 * Version info: Name, Version, MinVersion, Notice and Url strings plus an int forceUpdate.
 */
package com.pelrilix.xltx.model;

public class VersionUpdateEntity {

    public String Name;
    public String Version;
    public int forceUpdate;
    public String Notice;
    public String Url;
    public String MinVersion;

}

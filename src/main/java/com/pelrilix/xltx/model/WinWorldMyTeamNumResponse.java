/*
 * Holds one member record with a team count; WinworldMyTeamResponse.ListBean has the same seven
 * fields but is a separate class.
 */
package com.pelrilix.xltx.model;

public class WinWorldMyTeamNumResponse {

    public int customerId;
    public String customerName;
    public String headSculpture;
    public int id;
    public long lastUpdateTime;
    public int recommendCustomerId;
    public int teamNumber;


}

/*
 * Holds a user's profile and session token as public fields; isvip is a String while isshare is an
 * int.
 */
package com.pelrilix.xltx.model;

public class WinWorldUserInfo {


    public int sex;
    public String url;
    public double rmb;
    public int isshare;
    public String token;
    public String phone;
    public int recommendMember;
    public String head;
    public int score;
    public String isvip;
    public int memberId;
    public String nick;
    public FireWoodMemberInfo chww;


}

/*
 * Plain holder of a lobby's name, type and waiting count, all kept as Strings.
 */
package com.quaralia.wssb.models;

//办事人员大厅model
public class BsrsLobbyModel
{
    public String WaitCount;
    public String LobbyType;
    public String LobbyName;
}

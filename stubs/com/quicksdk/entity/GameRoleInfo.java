// Stand-in for the SDK's role entity: keeps the role id and name, the other setters are accepted and dropped.
package com.quicksdk.entity;

public class GameRoleInfo {
	private String roleid;
	private String rolename;
	public void setGameRoleID(String roleid){ this.roleid=roleid; }
	public void setGameRoleName(String rolename){ this.rolename=rolename; }
	/**
	 * These setters drop their values, unlike the SDK entity, which keeps them.
	 */
	public void setServerID(String serverid){}
	public void setServerName(String servername){}
	public void setGameUserLevel(String level){}
	public void setVipLevel(String viplevel){}
	public void setGameBalance(String balance){}
	public void setPartyName(String partyname){}
	@Override
	public String toString(){
		return "role[id="+roleid+" name="+rolename+"]";
	}
}

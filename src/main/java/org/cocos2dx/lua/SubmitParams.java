/*
 * Holds the server and role details that script sends with a submit-extra request. parseParams
 * builds an instance from JSON text and overwrites a default field only when its key is present.
 * The field defaults therefore stand for any key the sender leaves out. A parse failure is caught,
 * so the caller still receives an object.
 */
package org.cocos2dx.lua;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitParams {

    /**
     * Values meant for dataType. The comment on dataType lists five steps, which match 1 to 5 in
     * order, and CREATE_ORDER adds 6. parseParams stores any int it reads without checking it
     * against these.
     */
    public static final int SELECT_SERVER = 1;
    public static final int CREATE_ROLE = 2;
    public static final int ENTER_GAME = 3;
    public static final int LEVEL_UP = 4;
    public static final int EXIT_GAME = 5;

    public static final int CREATE_ORDER = 6;

    /**
     * serverId and vip have no default, so they stay null unless the JSON supplies them. Every
     * other String field starts non-null.
     */
    private String serverId;
    private String serverName = "";
    private String roleId = "1";
    private String roleName = "";
    private String roleLevel = "1";
    private String vip;
    private String union = "";  //玩家公会名称
    /**
     * Filled from the JSON key "coinNum", not "moneyNum". It stays 0 when that key is absent.
     */
    private int moneyNum;
    /**
     * A fixed default that is kept whenever the JSON has no createRoleTime key.
     */
    private int createRoleTime = 1473141432;
    private int unionId = 1;     //玩家公会编号
    private String gender = "男";
    /**
     * The default of 1 equals SELECT_SERVER.
     */
    private int dataType = 1;     //select_server、create_role、enter game 、level_up、quit_game

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(int createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public int getUnionId() {
        return unionId;
    }

    public void setUnionId(int unionId) {
        this.unionId = unionId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUnion() {
        return union;
    }

    public void setUnion(String union) {
        this.union = union;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;   //select_server、create_role、enter game 、level_up、quit_game
    }

    /**
     * Each field is read in the order written, inside one try block. If one read throws, for
     * example getInt on a value that is not a number, the fields read before it keep their parsed
     * values. That field and every later one keep their defaults. Example:
     * {"dataType":3,"unionId":"x"} gives dataType 3, unionId 1, createRoleTime at its default and
     * moneyNum 0.
     */
    public static SubmitParams parseParams(String data) {
        SubmitParams params = new SubmitParams();
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("dataType"))
                params.setDataType(json.getInt("dataType"));
            if (json.has("serverId"))
                params.setServerId(json.getString("serverId"));
            if (json.has("serverName"))
                params.setServerName(json.getString("serverName"));
            if (json.has("roleId"))
                params.setRoleId(json.getString("roleId"));
            if (json.has("roleName"))
                params.setRoleName(json.getString("roleName"));
            if (json.has("roleLevel"))
                params.setRoleLevel(json.getString("roleLevel"));
            if (json.has("vip"))
                params.setVip(json.getString("vip"));
            if (json.has("union"))
                params.setUnion(json.getString("union"));
            if (json.has("unionId"))
                params.setUnionId(json.getInt("unionId"));
            if (json.has("createRoleTime"))
                params.setCreateRoleTime(json.getInt("createRoleTime"));
            if (json.has("coinNum"))
                params.setMoneyNum(json.getInt("coinNum"));
            if (json.has("gender"))
                params.setGender(json.getString("gender"));

        } catch (JSONException e) {
            // The exception is only printed, and the partly filled object is still returned, so
            // the caller cannot tell that parsing failed.
            e.printStackTrace();
        }
        return params;
    }
}

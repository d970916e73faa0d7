/*
 * Links a user to a station, both by string id, with no id of its own. Each instance is one
 * user-station pair.
 */
package com.misaza.gwmange.pojo;

public class UserRtu {
    private String userId;

    private String stationId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}

/*
 * Holds two lists of HomeEntity, either of which is null when the JSON lacks it. It is reached as
 * NavigateResponse.getData().getData().
 */
package com.belsario.newxjjc.mvp.model.entity;

import java.util.List;

// Stored as "navigateList"; fastjson reads it back through the setters.
public class NavigateData {
    /**
     * The setters exist so a setter-based reader can refill both lists.
     */
    private List<HomeEntity> roleNavigate;
    private List<HomeEntity> userNavigate;

    public List<HomeEntity> getRoleNavigate() {
        return roleNavigate;
    }

    public void setRoleNavigate(List<HomeEntity> roleNavigate) {
        this.roleNavigate = roleNavigate;
    }

    public List<HomeEntity> getUserNavigate() {
        return userNavigate;
    }

    public void setUserNavigate(List<HomeEntity> userNavigate) {
        this.userNavigate = userNavigate;
    }
}

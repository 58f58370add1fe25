/*
 * A mutable bean: six String fields, each with a getter and a setter, so setter-based JSON readers
 * can fill it. Instances fill NavigateData's two lists.
 */
package com.belsario.newxjjc.mvp.model.entity;

// A navigation item: dhmc name, dhurl page, tbdz icon, xzdz selected icon, dhlx type ("2" = not badged).
public class HomeEntity {
    private String id;
    private String dhmc;
    private String dhurl;
    private String tbdz;
    private String xzdz;
    /**
     * Compared as a String, not a number.
     */
    private String dhlx;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDhmc() {
        return dhmc;
    }

    public void setDhmc(String dhmc) {
        this.dhmc = dhmc;
    }

    public String getDhurl() {
        return dhurl;
    }

    public void setDhurl(String dhurl) {
        this.dhurl = dhurl;
    }

    public String getTbdz() {
        return tbdz;
    }

    public void setTbdz(String tbdz) {
        this.tbdz = tbdz;
    }

    public String getXzdz() {
        return xzdz;
    }

    public void setXzdz(String xzdz) {
        this.xzdz = xzdz;
    }

    public String getDhlx() {
        return dhlx;
    }

    public void setDhlx(String dhlx) {
        this.dhlx = dhlx;
    }
}

/*
 * Single-field holder for a floorid string, which stays null until setFloorid is called.
 */
package com.nordalin.sxyp.model;

public class EventBusActivitymodle {
    private String floorid;

    public String getFloorid() {
        return floorid;
    }

    public void setFloorid(String floorid) {
        this.floorid = floorid;
    }
}

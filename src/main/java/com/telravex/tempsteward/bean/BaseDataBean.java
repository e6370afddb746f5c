/*
 * Pairs a time and a temperature, both fixed by the constructor, with x and y coordinates. The
 * coordinates stay at 0f until setX and setY are called.
 */
package com.telravex.tempsteward.bean;

/** One point of the live temperature chart. */
public class BaseDataBean {

    private long time;
    private float temperature;
    /**
     * x and y start at 0f, so reading them cannot tell an unset position from a real origin point.
     */
    private float x;
    private float y;

    public BaseDataBean(long time, float temperature) {
        this.time = time;
        this.temperature = temperature;
    }

    public long getTime() {
        return time;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}

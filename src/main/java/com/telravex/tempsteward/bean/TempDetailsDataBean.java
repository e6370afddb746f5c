package com.telravex.tempsteward.bean;

/** The times and temperatures plotted by the record details chart. */
public class TempDetailsDataBean {

    private String[] timeDates;
    private float[] tempDates;

    public String[] getTimeDates() {
        return timeDates;
    }

    public void setTimeDates(String[] timeDates) {
        this.timeDates = timeDates;
    }

    public float[] getTempDates() {
        return tempDates;
    }

    public void setTempDates(float[] tempDates) {
        this.tempDates = tempDates;
    }
}

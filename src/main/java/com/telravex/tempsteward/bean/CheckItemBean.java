/*
 * Models a nested reply: a success flag, then result, then data, then reportArray, a list of
 * reports. Each report has a reportId and an indexArray of index definitions with name, unit,
 * reference value, code and unit list. Reaching an index means calling
 * getResult().getData().getReportArray() and then getIndexArray() on one report. Nothing here
 * initialises these fields, so any level may be null when absent.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The index catalogue of one check. */
public class CheckItemBean {

    private boolean success;
    private ResultBean result;

    /**
     * Check this before walking into result. The class itself does not tie success to result being
     * present.
     */
    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private List<ReportArrayBean> reportArray;

            public List<ReportArrayBean> getReportArray() {
                return reportArray;
            }

            public static class ReportArrayBean {

                private String reportId;
                private List<IndexArrayBean> indexArray;

                public String getReportId() {
                    return reportId;
                }

                public List<IndexArrayBean> getIndexArray() {
                    return indexArray;
                }

                public static class IndexArrayBean {

                    private String indexName;
                    private String unit;
                    private String referenceValue;
                    private String indexCode;
                    /**
                     * unitList is a single String, not a list, and this class defines no format
                     * for it.
                     */
                    private String unitList;

                    public String getIndexName() {
                        return indexName;
                    }

                    public String getUnit() {
                        return unit;
                    }

                    public String getReferenceValue() {
                        return referenceValue;
                    }

                    public String getIndexCode() {
                        return indexCode;
                    }

                    public String getUnitList() {
                        return unitList;
                    }
                }
            }
        }
    }
}

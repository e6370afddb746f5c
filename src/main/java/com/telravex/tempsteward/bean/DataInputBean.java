/*
 * Carries a lab report through several nesting levels. result holds the reportId, the photo names
 * and data. data holds a message and ocrResult, which holds the hospital, the check time and a
 * list of checks. Each check holds its name, a report id, a size string and its index rows. Every
 * class implements Serializable, so the tree can be written by Java serialization as long as the
 * list instances in it are serializable too. Setters exist only where the tree is edited in place.
 */
package com.telravex.tempsteward.bean;

import java.io.Serializable;
import java.util.List;

/** OCR result of a lab report; passed between screens and posted back. */
public class DataInputBean implements Serializable {

    /**
     * This is the only field of the root. A reply without result leaves it null, and every getter
     * chain below must check for that.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The nested classes are static, so each one serialises without dragging in an enclosing
     * instance.
     */
    public static class ResultBean implements Serializable {

        /**
         * reportId has a setter, so a tree built without an id can be given one later.
         */
        private String reportId;
        private String photoName;  // names joined by ';'
        private DataBean data;

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        /**
         * Returns the names still joined. Splitting on ';' separates them; for example,
         * "a.jpg;b.jpg" gives two names.
         */
        public String getPhotoName() {
            return photoName;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String msg;
            private OcrResultBean ocrResult;

            public String getMsg() {
                return msg;
            }

            public OcrResultBean getOcrResult() {
                return ocrResult;
            }

            /**
             * Only hospitalName and checkTime can be replaced here. The list of checks is reached
             * through its getter and changed in place.
             */
            public static class OcrResultBean implements Serializable {

                private String hospitalName;
                private String checkTime;
                private List<IndexDetailArrayBean> indexDetailArray;

                public String getHospitalName() {
                    return hospitalName;
                }

                public void setHospitalName(String hospitalName) {
                    this.hospitalName = hospitalName;
                }

                public String getCheckTime() {
                    return checkTime;
                }

                public void setCheckTime(String checkTime) {
                    this.checkTime = checkTime;
                }

                /**
                 * Returns the stored list itself, not a copy, so adding or removing checks through
                 * it changes this tree.
                 */
                public List<IndexDetailArrayBean> getIndexDetailArray() {
                    return indexDetailArray;
                }

                public static class IndexDetailArrayBean implements Serializable {

                    private String checkName;
                    /**
                     * basReportId is stored per check, apart from the reportId in result. Nothing
                     * here keeps the two equal.
                     */
                    private String basReportId;
                    /**
                     * indexArraySize is a String kept apart from indexArray, and nothing keeps it
                     * equal to indexArray.size(). After editing the list, set it again, for
                     * example with setIndexArraySize(String.valueOf(list.size())).
                     */
                    private String indexArraySize;
                    private List<IndexArrayBean> indexArray;

                    public String getCheckName() {
                        return checkName;
                    }

                    public String getBasReportId() {
                        return basReportId;
                    }

                    public String getIndexArraySize() {
                        return indexArraySize;
                    }

                    public void setIndexArraySize(String indexArraySize) {
                        this.indexArraySize = indexArraySize;
                    }

                    public List<IndexArrayBean> getIndexArray() {
                        return indexArray;
                    }

                    /**
                     * One index row. Its values stay strings, so a value like "5.6" must be parsed
                     * before any numeric comparison with its reference value.
                     */
                    public static class IndexArrayBean implements Serializable {

                        private String name;
                        private String unit;
                        private String value;
                        private String referenceValue;
                        /**
                         * text and the fields below it have setters but no getters, so within this
                         * class they are written but never read.
                         */
                        private String text;
                        private String originName;
                        /**
                         * index_id and error_tip keep their underscores, so any mapping by field
                         * name has to use those exact spellings.
                         */
                        private String index_id;
                        private String type;
                        private String unitList;
                        private String indexAnomaly;
                        private String sort;
                        private String error_tip;
                        private String sequence;
                        private String score;

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }

                        public String getUnit() {
                            return unit;
                        }

                        public void setUnit(String unit) {
                            this.unit = unit;
                        }

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getReferenceValue() {
                            return referenceValue;
                        }

                        public void setReferenceValue(String referenceValue) {
                            this.referenceValue = referenceValue;
                        }

                        public void setText(String text) {
                            this.text = text;
                        }

                        public void setOriginName(String originName) {
                            this.originName = originName;
                        }

                        public void setIndex_id(String index_id) {
                            this.index_id = index_id;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                        public void setUnitList(String unitList) {
                            this.unitList = unitList;
                        }

                        public void setIndexAnomaly(String indexAnomaly) {
                            this.indexAnomaly = indexAnomaly;
                        }

                        public void setSort(String sort) {
                            this.sort = sort;
                        }

                        public void setError_tip(String error_tip) {
                            this.error_tip = error_tip;
                        }

                        public void setSequence(String sequence) {
                            this.sequence = sequence;
                        }

                        public void setScore(String score) {
                            this.score = score;
                        }
                    }
                }
            }
        }
    }
}

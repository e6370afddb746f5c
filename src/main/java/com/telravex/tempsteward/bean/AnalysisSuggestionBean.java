/*
 * Holds a list of AdviseArrayBean entries, each describing one measured index: its name, value,
 * unit, reference range, prompt text, advice and clinical significance, plus promptFlag and
 * promptState. There are only getters and setters, and adviseArray stays null until it is set. The
 * sample shows indexValue "44" against referenceValue "1-5", both kept as strings, so any
 * comparison or parsing happens outside this class.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

public class AnalysisSuggestionBean {

    private List<AdviseArrayBean> adviseArray;

    public List<AdviseArrayBean> getAdviseArray() {
        return adviseArray;
    }

    public void setAdviseArray(List<AdviseArrayBean> adviseArray) {
        this.adviseArray = adviseArray;
    }

    /**
     * One index entry; the commented sample shows its field names with example values, such as
     * promptState "high".
     */
    public static class AdviseArrayBean {

        /**
         * indexId : 1
         * indexValue : 44
         * advise : 没有问题
         * referenceValue : 1-5
         * prompt : 血象全自动动分析检测异常，需要检查
         * name : PLCC
         * indexUnit : L
         * promptState : high
         * promptFlag : true
         * clinicalSignificance : 手动哦手动哦所所所所所所所所所
         */
        private String clinicalSignificance;
        private String advise;
        /**
         * Defaults to false when never set.
         */
        private boolean promptFlag;
        private String name;
        private String indexUnit;

        /**
         * The only numeric field of the entry; it defaults to 0 when unset.
         */
        private int indexId;
        private String prompt;
        /**
         * Value and range are plain strings, such as "44" and "1-5", so a range like "1-5" is not
         * split into bounds here.
         */
        private String indexValue;
        private String referenceValue;
        private String promptState;

        public String getClinicalSignificance() {
            return clinicalSignificance;
        }

        public void setClinicalSignificance(String clinicalSignificance) {
            this.clinicalSignificance = clinicalSignificance;
        }

        public String getAdvise() {
            return advise;
        }

        public void setAdvise(String advise) {
            this.advise = advise;
        }

        public boolean isPromptFlag() {
            return promptFlag;
        }

        public void setPromptFlag(boolean promptFlag) {
            this.promptFlag = promptFlag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIndexUnit() {
            return indexUnit;
        }

        public void setIndexUnit(String indexUnit) {
            this.indexUnit = indexUnit;
        }

        public int getIndexId() {
            return indexId;
        }

        public void setIndexId(int indexId) {
            this.indexId = indexId;
        }

        public String getPrompt() {
            return prompt;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        public String getIndexValue() {
            return indexValue;
        }

        public void setIndexValue(String indexValue) {
            this.indexValue = indexValue;
        }

        public String getReferenceValue() {
            return referenceValue;
        }

        public void setReferenceValue(String referenceValue) {
            this.referenceValue = referenceValue;
        }

        public String getPromptState() {
            return promptState;
        }

        public void setPromptState(String promptState) {
            this.promptState = promptState;
        }
    }
}

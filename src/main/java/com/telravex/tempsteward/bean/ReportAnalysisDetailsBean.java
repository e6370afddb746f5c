/*
 * Models the analysis reply: a success flag, then result, then data. data holds three parts.
 * templateList rows pair a template, an index and advice text. checkedOverview groups list index
 * names under each template. adviseArray is kept as raw text. Every part is reached through
 * getResult().getData() first, and each level is null when absent.
 */
package com.telravex.tempsteward.bean;

import java.util.List;

/** The analysis of a lab report. */
public class ReportAnalysisDetailsBean {

    private boolean success;
    private ResultBean result;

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

            private List<TemplateListBean> templateList;
            private List<CheckedOverviewBean> checkedOverview;
            private String adviseArray;  // the text of a JSON array of AnalysisSuggestionBean.AdviseArrayBean

            public List<TemplateListBean> getTemplateList() {
                return templateList;
            }

            public List<CheckedOverviewBean> getCheckedOverview() {
                return checkedOverview;
            }

            /**
             * Returns the raw text unchanged. Nothing in this class parses it.
             */
            public String getAdviseArray() {
                return adviseArray;
            }

            public static class TemplateListBean {

                private String templateName;
                private String indexName;
                private String advise;

                public String getTemplateName() {
                    return templateName;
                }

                public String getIndexName() {
                    return indexName;
                }

                public String getAdvise() {
                    return advise;
                }
            }

            /**
             * A template name may appear both here and in templateList, and nothing here links the
             * two lists.
             */
            public static class CheckedOverviewBean {

                private String templateName;
                private List<IndexNamesBean> indexNames;

                public String getTemplateName() {
                    return templateName;
                }

                public List<IndexNamesBean> getIndexNames() {
                    return indexNames;
                }

                /**
                 * Wraps a single name, so a group's names are read as
                 * getIndexNames().get(i).getIndexName().
                 */
                public static class IndexNamesBean {

                    private String indexName;

                    public String getIndexName() {
                        return indexName;
                    }
                }
            }
        }
    }
}

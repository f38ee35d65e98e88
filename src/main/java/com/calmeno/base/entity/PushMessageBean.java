/*
 * Serializable model of a push message: title and content text plus a nested TransmissionBean,
 * which holds an action string and a ParamsBean of string identifiers. The three levels have only
 * getters, setters and toString, with no checks or parsing. Each toString embeds the next level's
 * toString, so printing the outer bean prints the whole tree. Every nested type also implements
 * Serializable, which Java serialization needs for each non-transient field type reachable from
 * the outer bean.
 */
package com.calmeno.base.entity;

import java.io.Serializable;

public class PushMessageBean implements Serializable {

    private String title;
    private String content;

    /**
     * Nested payload; stays null until setTransmission is called.
     */
    private TransmissionBean transmission;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public TransmissionBean getTransmission() {
        return transmission;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransmission(TransmissionBean transmission) {
        this.transmission = transmission;
    }

    @Override
    public String toString() {
        // String concatenation calls transmission.toString() implicitly, or inserts the text null
        // when it is null, so printing never throws on a missing part.
        return "PushMessageBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", transmission=" + transmission +
                '}';
    }

    /**
     * Holds the action name and its parameter bean. It is static, so it can be created and
     * deserialized without an outer PushMessageBean instance.
     */
    public static class TransmissionBean implements Serializable {
        /**
         * Kept as a raw string; nothing here checks it against known values.
         */
        private String action;

        /**
         * May be null; toString then prints params=null.
         */
        private ParamsBean params;

        public String getAction() {
            return action;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "TransmissionBean{" +
                    "action='" + action + '\'' +
                    ", params=" + params +
                    '}';
        }

        /**
         * Flat set of optional string identifiers, any of which may be null; ids are kept as
         * strings, so any numeric use needs parsing by the caller.
         */
        public static class ParamsBean implements Serializable {
            /**
             * Field names use snake_case and the accessors copy them (getUser_id, setUser_id);
             * renaming a field should keep its getter and setter in step.
             */
            private String user_id;
            private String link;
            private String linkid;
            private String lost_id;
            private String lost_type;
            private String question_id;
            private String top_id;
            private String pet_id;
            private String report_id;
            private String productid;
            private String order_sn;
            private String order_id;
            private String trial_status;
            private String atwo_type;
            private String aurl;
            private String aurl_type;
            private String arelation_id;

            /**
             * The a-prefixed fields get the same plain get and set pair as the rest, with no
             * conversion.
             */
            public String getArelation_id() {
                return arelation_id;
            }

            public void setArelation_id(String arelation_id) {
                this.arelation_id = arelation_id;
            }

            public String getAtwo_type() {
                return atwo_type;
            }

            public void setAtwo_type(String atwo_type) {
                this.atwo_type = atwo_type;
            }

            public String getAurl_type() {
                return aurl_type;
            }

            public void setAurl_type(String aurl_type) {
                this.aurl_type = aurl_type;
            }

            public String getAurl() {
                return aurl;
            }

            public void setAurl(String aurl) {
                this.aurl = aurl;
            }

            public String getTrial_status() {
                return trial_status;
            }

            public void setTrial_status(String trial_status) {
                this.trial_status = trial_status;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getPet_id() {
                return pet_id;
            }

            public void setPet_id(String pet_id) {
                this.pet_id = pet_id;
            }

            public String getReport_id() {
                return report_id;
            }

            public void setReport_id(String report_id) {
                this.report_id = report_id;
            }

            public String getTop_id() {
                return top_id;
            }

            public void setTop_id(String top_id) {
                this.top_id = top_id;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(String question_id) {
                this.question_id = question_id;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getLinkid() {
                return linkid;
            }

            public void setLinkid(String linkid) {
                this.linkid = linkid;
            }

            public String getLost_id() {
                return lost_id;
            }

            public void setLost_id(String lost_id) {
                this.lost_id = lost_id;
            }

            public String getLost_type() {
                return lost_type;
            }

            public void setLost_type(String lost_type) {
                this.lost_type = lost_type;
            }

            @Override
            public String toString() {
                // Every value except trial_status is wrapped in single quotes, and a null field
                // prints as the text null.
                return "ParamsBean{" +
                        "user_id='" + user_id + '\'' +
                        ", link='" + link + '\'' +
                        ", linkid='" + linkid + '\'' +
                        ", lost_id='" + lost_id + '\'' +
                        ", lost_type='" + lost_type + '\'' +
                        ", question_id='" + question_id + '\'' +
                        ", top_id='" + top_id + '\'' +
                        ", pet_id='" + pet_id + '\'' +
                        ", report_id='" + report_id + '\'' +
                        ", productid='" + productid + '\'' +
                        ", order_sn='" + order_sn + '\'' +
                        ", order_id='" + order_id + '\'' +
                        ", trial_status=" + trial_status +
                        '}';
            }
        }
    }
}

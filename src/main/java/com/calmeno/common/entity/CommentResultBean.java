/*
 * Holds a response envelope: an int result code, with data, msg and desc kept as strings through
 * plain accessors. The nested DescBean holds paging figures: counts and currentPage as ints and
 * totalPages as an Object.
 */
package com.calmeno.common.entity;

public class CommentResultBean {

    /**
     * result is a primitive int, so it reads 0 when never set, and that cannot be told apart from
     * a real code of 0.
     */
    private int result;
    private String data;
    private String msg;
    private String pageInfo;

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * desc is a plain String, not a DescBean, so any paging figures it holds come back as raw
     * text.
     */
    private String desc;


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static class DescBean {

        /**
         * counts and currentPage are primitive ints that default to 0 when unset.
         */
        private int counts;
        /**
         * totalPages is typed Object, so it may hold a number, a string or null; check its type
         * before casting.
         */
        private Object totalPages;
        private int currentPage;

        public int getCounts() {
            return counts;
        }

        public Object getTotalPages() {
            return totalPages;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public void setTotalPages(Object totalPages) {
            this.totalPages = totalPages;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }
    }
}

/*
 * Describes a network request as a method, a path, a nested DataBean payload and a noToken flag.
 * Both classes override toString, so printing the outer object includes the payload's fields.
 */
package com.calmeno.common.entity;

public class NetworkRequestBean {

    private String method;
    private String path;
    private DataBean data;
    /**
     * Defaults to false, which is also the value when it is never set.
     */
    private boolean noToken;

    public DataBean getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public boolean isNoToken() {
        return noToken;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNoToken(boolean noToken) {
        this.noToken = noToken;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "NetworkRequestBean{" +
                "method='" + method + '\'' +
                ", path='" + path + '\'' +
                ", data=" + data +
                ", noToken=" + noToken +
                '}';
    }

    /**
     * Static nested payload: id and act as strings, plus an int p.
     */
    public static class DataBean {

        private String id;
        private String act;
        /**
         * An int that defaults to 0, so an unset p reads the same as a p set to 0.
         */
        private int p;

        public String getAct() {
            return act;
        }

        public String getId() {
            return id;
        }

        public int getP() {
            return p;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setP(int p) {
            this.p = p;
        }

        /**
         * Called when the outer toString concatenates data. A null data prints as null and never
         * reaches this method.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", act='" + act + '\'' +
                    ", p=" + p +
                    '}';
        }
    }
}

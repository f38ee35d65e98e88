/*
 * Request holder with method, path, a noToken flag and a nested DataBean payload of act, phone and
 * password strings. toString renders the outer four fields.
 */
package com.calmeno.common.entity;

public class ToLoginRequestBean {

    private String method;
    private String path;
    private DataBean data;
    /**
     * Defaults to false until setNoToken is called.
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

    /**
     * DataBean does not override toString, so data appears in Object's class-name-and-hash form
     * rather than as its act, phone and password values. A null data prints as null.
     */
    @Override
    public String toString() {
        return "ToLoginRequestBean{" +
                "method='" + method + '\'' +
                ", path='" + path + '\'' +
                ", data=" + data +
                ", noToken=" + noToken +
                '}';
    }

    /**
     * Plain holder of three strings; nothing here checks or transforms them.
     */
    public static class DataBean {

        private String act;
        private String phone;
        private String password;

        public String getAct() {
            return act;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
